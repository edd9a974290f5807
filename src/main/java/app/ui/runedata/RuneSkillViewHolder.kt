/*
 * Keeps a rune skill row's binding and its clickable layout, which is looked up once per holder
 * rather than on each bind.
 */
package app.ui.runedata

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.databinding.ItemRuneSkillBinding
import com.renmemex.wildrift_hero_build.R

class RuneSkillViewHolder(val binding: ItemRuneSkillBinding)
    : RecyclerView.ViewHolder(binding.root) {
    val layout: View = itemView.findViewById(R.id.item_rune_skill_layout)
}
