/*
 * Binds a mutable list of rune skills to rows and reports a tapped row's skill back to its owner
 * through onItemClick. The owner fills runeSkills and must trigger the redraw itself.
 */
package app.ui.runedata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.click
import app.ui.common.databinding.ItemRuneSkillBinding
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.RuneSkill

class RuneSkillAdapter(private val onItemClick: (RuneSkill) -> Unit) : RecyclerView.Adapter<RuneSkillViewHolder>() {
    var runeSkills: MutableList<RuneSkill> = mutableListOf()

    override fun getItemCount() = runeSkills.size

    override fun onBindViewHolder(holder: RuneSkillViewHolder, position: Int) {
        val item = runeSkills[position]
        holder.binding.runeSkill = item
        // Levels 3 and 4 set highLevel to true, and levels 1 and 2 set it to false.
        holder.binding.highLevel = item.level > 2
        // Set again on every bind, so a recycled row reports the skill it now shows.
        holder.layout.click { onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuneSkillViewHolder {
        val binding: ItemRuneSkillBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_rune_skill,
                parent,
                false
            )
        return RuneSkillViewHolder(binding)
    }
}
