/*
 * ViewHolder that keeps the item's binding and the clickable layout the adapter attaches taps to.
 */
package app.ui.herodata

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.databinding.ItemHeroBinding
import com.renmemex.wildrift_hero_build.R

class HeroViewHolder(val binding: ItemHeroBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val layout = itemView.findViewById<View>(R.id.item_hero_layout)

}
