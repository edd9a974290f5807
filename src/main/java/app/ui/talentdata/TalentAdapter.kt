/*
 * Binds a mutable list of talents to rows and passes a tapped row's talent to onItemClick. The
 * owner fills talents and triggers the redraws.
 */
package app.ui.talentdata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.click
import app.ui.common.databinding.ItemTalentBinding
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.Talent

class TalentAdapter(private val onItemClick: (Talent) -> Unit) : RecyclerView.Adapter<TalentViewHolder>() {
    var talents: MutableList<Talent> = mutableListOf()

    override fun getItemCount() = talents.size

    override fun onBindViewHolder(holder: TalentViewHolder, position: Int) {
        val item = talents[position]
        holder.binding.talent = item
        // Rebound on each bind, so a recycled row reports the talent it now shows, not the one it
        // held before.
        holder.layout.click { onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalentViewHolder {
        // The row is not attached to parent here, because the RecyclerView adds it itself.
        val binding: ItemTalentBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_talent,
                parent,
                false
            )
        return TalentViewHolder(binding)
    }
}
