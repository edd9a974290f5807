// Stands in for the Kotlin Android Extensions synthetic accessors of fragment_item_data.
package kotlinx.android.synthetic.main.fragment_item_data

import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renmemex.wildrift_hero_build.R

/**
 * One checkbox per item category; BuildScreenTest reads them in the order physical, magical,
 * defense, boots, enchantment.
 */
val Fragment.item_data_rb_physical get() = requireView().findViewById<CheckBox>(R.id.item_data_rb_physical)!!
val Fragment.item_data_rb_magical get() = requireView().findViewById<CheckBox>(R.id.item_data_rb_magical)!!
val Fragment.item_data_rb_defense get() = requireView().findViewById<CheckBox>(R.id.item_data_rb_defense)!!
val Fragment.item_data_rb_boots get() = requireView().findViewById<CheckBox>(R.id.item_data_rb_boots)!!
val Fragment.item_data_rb_enchantment get() = requireView().findViewById<CheckBox>(R.id.item_data_rb_enchantment)!!
/**
 * Looked up through requireView on each read, so it throws before the view exists or after it is
 * destroyed, and always returns the current view.
 */
val Fragment.item_data_recycler_view get() = requireView().findViewById<RecyclerView>(R.id.item_data_recycler_view)!!
