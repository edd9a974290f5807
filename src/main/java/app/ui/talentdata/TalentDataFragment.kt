/*
 * Lists talents and stores the tapped one in the first or second talent slot of the activity-wide
 * build. newInstance puts the slot in the arguments, and onCreate reads it to build a
 * fragment-scoped view model. onViewCreated hands each loaded talent list to the adapter, whose
 * callback writes the choice into the shared build view model.
 */
package app.ui.talentdata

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
import app.ui.common.databinding.FragmentTalentDataBinding
import com.renmemex.wildrift_hero_build.R

class TalentDataFragment : Fragment() {

    companion object {
        /**
         * Create the fragment through this, because onCreate needs the "slot" argument and
         * requireArguments throws when no arguments were set.
         */
        fun newInstance(slot: Int): TalentDataFragment {
            val talentDataFragment = TalentDataFragment()
            FirebaseCrashlytics.getInstance().setCustomKey("CURRENT_FRAGMENT", "HeroDataFragment")
            val bundle = Bundle()
            bundle.putInt("slot", slot)
            talentDataFragment.arguments = bundle
            return talentDataFragment
        }
    }

    private lateinit var buildViewModel : BuildViewModel
    private lateinit var talentDataViewModel : TalentDataViewModel
    private lateinit var binding : FragmentTalentDataBinding

    private var adapter = TalentAdapter {
        // Slot 0 fills firstTalent, and any other value, e.g. 1 or -1, fills secondTalent.
        if(talentDataViewModel.slot != 0)
            buildViewModel.secondTalent.value = it
        else
            buildViewModel.firstTalent.value = it
        // Set after the talent, so anything reacting to selectionMade already sees it.
        buildViewModel.selectionMade.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildViewModel = ViewModelProvider(requireActivity()).get(BuildViewModel::class.java)
        val application = requireActivity().application
        val slot = requireArguments().getInt("slot")
        // Built by the factory only when this fragment has none yet, so a retained view model
        // keeps its slot.
        talentDataViewModel = ViewModelProvider(this, TalentDataViewModel.Factory(application, slot))
            .get(TalentDataViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_talent_data, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.talent_data_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.talent_data_recycler_view).apply {
            adapter = this@TalentDataFragment.adapter
        }
        // Observed with the view lifecycle. Each emitted list replaces the adapter's rows with a
        // copy and redraws all rows.
        talentDataViewModel.talents.observe(viewLifecycleOwner, { value -> run{adapter.talents.clear() ; adapter.talents.addAll(value.toList()); } ; adapter.notifyDataSetChanged() })
    }
}
