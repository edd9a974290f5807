/*
 * Keeps a talent row's binding and its clickable layout, which is found once per holder instead of
 * on each bind.
 */
package app.ui.talentdata

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.databinding.ItemTalentBinding
import com.renmemex.wildrift_hero_build.R

class TalentViewHolder(val binding: ItemTalentBinding)
    : RecyclerView.ViewHolder(binding.root) {
    val layout: View = itemView.findViewById(R.id.item_talent_layout)
}
