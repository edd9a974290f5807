/*
 * Binds each Item into an item_item row and calls onItemClick with that row's item when the row's
 * inner layout is tapped. The fragment replaces the items list wholesale.
 */
package app.ui.itemdata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.databinding.ItemItemBinding
import app.ui.common.click
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.Item

class ItemListAdapter(
    private val onItemClick: (Item) -> Unit = {}
) : RecyclerView.Adapter<ItemViewHolder>() {
    // Callers change this list directly and must notify the adapter afterwards.
    var items = mutableListOf<Item>()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.item = item
        // The click handler is set on every bind, so a recycled holder reports the item it now
        // shows.
        holder.layout.click {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: ItemItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_item, parent, false
        )
        return ItemViewHolder(binding)
    }
}
