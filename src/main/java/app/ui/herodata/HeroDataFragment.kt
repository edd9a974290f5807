/*
 * Hosts a searchable three-column grid of heroes. The ViewModel's searchText LiveData drives the
 * filtering: the text field writes to it, and its observer rebuilds the adapter's list from
 * viewModel.heroes. Taps are passed on to the hosting context if it implements HeroSelectListener.
 */
package app.ui.herodata

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.common.databinding.FragmentHeroDataBinding
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.Hero
import kotlinx.android.synthetic.main.fragment_hero_data.*

class HeroDataFragment : Fragment() {

    private lateinit var heroListAdapter: HeroAdapter
    private lateinit var binding: FragmentHeroDataBinding
    // Scoped to this fragment, so the search text survives configuration changes and is not shared
    // with other screens.
    val viewModel: HeroListViewModel by lazy {
        ViewModelProvider(this).get(HeroListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once in onCreate, so the same adapter and its list outlive view recreation. If
        // the context does not implement HeroSelectListener, taps do nothing.
        heroListAdapter = HeroAdapter() {
            (requireContext() as? HeroSelectListener)?.onHeroSelected(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_hero_data,
            container,
            false
        )

        binding.let {
            it.lifecycleOwner = this@HeroDataFragment
            // Exposes the ViewModel to the layout's binding expressions.
            it.viewModel = this@HeroDataFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hero_data_recycler_view.layoutManager =
            GridLayoutManager(requireContext(), 3)
        hero_data_recycler_view.adapter = heroListAdapter


        viewModel.searchText.observe(viewLifecycleOwner, Observer { searchText ->
            val filterHero = arrayListOf<Hero>()
            viewModel.heroes.forEach {
                // Case-insensitive substring match: the search text "ar" keeps a hero named
                // "Mara", and empty text keeps every hero.
                if (searchText.isEmpty() || it.name.contains(searchText, true)) {
                    filterHero.add(it)
                }
            }
            // Contents are swapped inside the adapter's own list, then a full refresh redraws
            // every item.
            heroListAdapter.heroes.clear()
            heroListAdapter.heroes.addAll(filterHero)
            heroListAdapter.notifyDataSetChanged()
        })

        hero_data_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // A null Editable becomes "", which the observer treats as show-all.
                viewModel.searchText.value = p0?.toString() ?: ""
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })
    }

    // Implemented by the hosting context to receive the hero that was tapped.
    interface HeroSelectListener {
        fun onHeroSelected(hero: Hero)
    }
}
