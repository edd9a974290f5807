/*
 * Shows a four-column grid of items for one build slot and writes the tapped item into that slot
 * of the activity-wide BuildViewModel. Five checkboxes act as a radio group. Checking one filters
 * the cached item list by that box's tag on a background thread, sorts it by cost, and publishes
 * it through itemsLiveData. The observer then copies it into the adapter. Arguments flow from
 * newInstance through onCreate into the per-fragment ItemDataViewModel. In onViewCreated the
 * listeners and observer are attached before the initial box is checked, so that check loads the
 * first list.
 */
package app.ui.itemdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.export.build.BuildViewModel
import app.ui.common.databinding.FragmentItemDataBinding
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.ItemCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.android.synthetic.main.fragment_item_data.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.uiThread

class ItemDataFragment : Fragment() {

    private lateinit var binding: FragmentItemDataBinding
    private lateinit var itemDataViewModel: ItemDataViewModel
    private lateinit var buildViewModel: BuildViewModel
    private lateinit var itemListAdapter: ItemListAdapter
    private lateinit var itemCheckboxes: Array<CheckBox>

    companion object {

        // The slot position and enchantment flag go into the arguments bundle, which onCreate
        // reads back to build the view model.
        fun newInstance(category: String?, position: Int, enchantment: Boolean): ItemDataFragment {
            val fragment = ItemDataFragment()
            FirebaseCrashlytics.getInstance().setCustomKey("CURRENT_FRAGMENT", "HeroDataFragment")
            Bundle().apply {
                putString("category", category)
                putInt("position", position)
                putBoolean("enchantment", enchantment)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the keys are missing, the defaults are position 0, the PHYSICAL category and no
        // enchantment.
        val position = requireArguments().getInt("position", 0)
        val category = requireArguments().getString("category", ItemCategory.PHYSICAL)
        val enchantment = requireArguments().getBoolean("enchantment", false)
        val application = requireActivity().application
        // This view model is scoped to this fragment, so each slot's fragment gets its own, built
        // by the factory from the arguments.
        itemDataViewModel = ViewModelProvider(
            this,
            ItemDataViewModel.Factory(application, category, position, enchantment)
        ).get(ItemDataViewModel::class.java)
        // BuildViewModel is scoped to the activity, so this fragment shares it with any other
        // fragment of the same activity.
        buildViewModel = ViewModelProvider(requireActivity()).get(BuildViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentItemDataBinding>(
            inflater, R.layout.fragment_item_data, container, false
        ).also {
            it.lifecycleOwner = this
            it.enchantment = itemDataViewModel.enchantment
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tapped item replaces the entry at this slot's position. Assigning the same list back
        // to value makes itemSlots observers fire. If the list is null, nothing is stored.
        itemListAdapter = ItemListAdapter(onItemClick = { item ->
            buildViewModel.itemSlots.apply {
                value = value?.apply {
                    this[itemDataViewModel.position] = item
                }
            }
            buildViewModel.changes.value = null
        })
        itemCheckboxes = arrayOf(
            item_data_rb_physical,
            item_data_rb_magical,
            item_data_rb_defense,
            item_data_rb_boots,
            item_data_rb_enchantment
        )

        // The checkboxes behave like a radio group: checking one clears the others and reloads the list
        itemCheckboxes.forEach {
            it.onCheckedChange { b, checked ->
                if (checked) {
                    itemCheckboxes.forEach {
                        // Boxes are told apart by tag, and the same tag string is the category
                        // name used to filter below.
                        if (it.tag != b?.tag) {
                            it.isChecked = false
                        }
                    }
                    val category = b!!.tag.toString()
                    // If the cache is still empty, it is loaded synchronously on this background
                    // thread. Items are then matched by exact category and sorted most expensive
                    // first; for example, costs 2500, 3000, 2500 become 3000, 2500, 2500. The
                    // result is only posted to LiveData on the UI thread.
                    itemDataViewModel.doAsync {
                        if (itemDataViewModel.items.isEmpty()) {
                            itemDataViewModel.loadItems()
                        }
                        val filteredList =
                            itemDataViewModel.items.filter { it.category == category }.toMutableList()
                        filteredList.apply {
                            if (size > 1) {
                                sortWith(ItemCostComparator)
                            }
                        }
                        uiThread {
                            itemDataViewModel.itemsLiveData.value = filteredList
                        }
                    }
                    buildViewModel.selectedCategory = Pair(itemDataViewModel.position, category)
                    // The checked box is disabled so tapping it again cannot uncheck it and leave
                    // no category selected. It is re-enabled in the else branch once another box
                    // clears it.
                    b.isEnabled = false
                } else {
                    b?.isEnabled = true
                }
            }
        }

        item_data_recycler_view.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = itemListAdapter
        }

        // The adapter's list is refilled and fully redrawn on each emission, and observing with
        // viewLifecycleOwner stops this when the view is destroyed.
        itemDataViewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { itemList ->
            itemListAdapter.apply {
                items.clear()
                items.addAll(itemList)
                notifyDataSetChanged()
            }
        })

        // The enchantment flag always wins. Otherwise a null, empty or ENCHANTMENT category falls
        // back to PHYSICAL; for example, enchantment=false with category ENCHANTMENT resolves to
        // PHYSICAL.
        var category = itemDataViewModel.category
        if (itemDataViewModel.enchantment){
            category = ItemCategory.ENCHANTMENT
        } else if (category.isNullOrEmpty() || category == ItemCategory.ENCHANTMENT) {
            category = ItemCategory.PHYSICAL
        }
        buildViewModel.selectedCategory = Pair(itemDataViewModel.position, category)
        // Checking the box fires its listener above, which loads the first list. Any category not
        // matched here selects the enchantment box.
        when (category) {
            ItemCategory.PHYSICAL -> item_data_rb_physical
            ItemCategory.BOOTS -> item_data_rb_boots
            ItemCategory.MAGICAL -> item_data_rb_magical
            ItemCategory.DEFENSE -> item_data_rb_defense
            else -> item_data_rb_enchantment
        }.isChecked = true
    }

}
