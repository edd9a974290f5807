/*
 * Lists the rune skills of one level and stores the tapped one in the activity-wide build.
 * newInstance puts the level in the arguments, and onCreate reads it back to build a
 * fragment-scoped view model that loads those skills. onViewCreated hands each loaded list to the
 * adapter, whose tap callback writes the choice into the shared build view model.
 */
package app.ui.runedata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.export.build.BuildViewModel
import app.ui.common.databinding.FragmentRuneDataBinding
import com.renmemex.wildrift_hero_build.R

class RuneDataFragment : Fragment() {

    companion object {
        /**
         * Create the fragment through this, because onCreate needs the "level" argument and
         * requireArguments throws when no arguments were set.
         */
        fun newInstance(level: Int): RuneDataFragment {
            val runeDataFragment = RuneDataFragment()
            FirebaseCrashlytics.getInstance().setCustomKey("CURRENT_FRAGMENT", "HeroDataFragment")
            val bundle = Bundle()
            bundle.putInt("level", level)
            runeDataFragment.arguments = bundle
            return runeDataFragment
        }
    }

    private lateinit var buildViewModel : BuildViewModel
    private lateinit var runeDataViewModel : RuneDataViewModel
    private lateinit var binding : FragmentRuneDataBinding

    /**
     * Runs only on a tap, after onCreate has set buildViewModel. Levels 1 to 3 pick their own
     * slot, and any other level, e.g. 0 or 5, fills slot 4.
     */
    private val adapter = RuneSkillAdapter {
        when(it.level) {
            1 -> buildViewModel.runeSkillLevel1.value = it
            2 -> buildViewModel.runeSkillLevel2.value = it
            3 -> buildViewModel.runeSkillLevel3.value = it
            else -> buildViewModel.runeSkillLevel4.value = it
        }
        // Set after the skill slot, so anything reacting to selectionMade already sees the new
        // skill.
        buildViewModel.selectionMade.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment there shares one build.
        buildViewModel = ViewModelProvider(requireActivity()).get(BuildViewModel::class.java)
        val application = requireActivity().application
        val level = requireArguments().getInt("level")
        // The factory runs only if this fragment has no view model yet, so a retained one keeps
        // the level it was built with.
        runeDataViewModel = ViewModelProvider(this, RuneDataViewModel.Factory(application, level)).get(
            RuneDataViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rune_data, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rune_data_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.rune_data_recycler_view).apply {
            adapter = this@RuneDataFragment.adapter
        }
        // Tied to the view lifecycle. Each emitted list replaces the adapter's rows with a copy
        // and redraws all of them.
        runeDataViewModel.runeSkills.observe(viewLifecycleOwner, { value -> adapter.runeSkills.run { clear() ; addAll(value.toList()) }; adapter.notifyDataSetChanged() })
    }
}
