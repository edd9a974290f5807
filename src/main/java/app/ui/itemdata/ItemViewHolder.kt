/*
 * Holds an item row's binding and the inner layout view the adapter uses as its tap target.
 */
package app.ui.itemdata

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.databinding.ItemItemBinding
import com.renmemex.wildrift_hero_build.R

class ItemViewHolder(val binding: ItemItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val layout = binding.root.findViewById<View>(R.id.item_item_layout)
}
