/*
 * RecyclerView adapter that shows each Hero through a data-bound item view and reports taps
 * through onItemClick. Its list is filled from outside, and whoever changes heroes must notify the
 * adapter.
 */
package app.ui.herodata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.databinding.ItemHeroBinding
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.Hero
import app.ui.common.click

class HeroAdapter(val onItemClick: (Hero) -> Unit) :
    RecyclerView.Adapter<HeroViewHolder>() {

    /**
     * Mutated in place by its owner; the adapter never makes its own copy.
     */
    var heroes = mutableListOf<Hero>()

    override fun getItemCount(): Int = heroes.size

    override fun onBindViewHolder(holder: HeroViewHolder, position: Int) {
        val hero = heroes[position]

        holder.binding.hero = hero

        // Set again on every bind so the listener captures the hero now at this position.
        holder.layout.click {
            onItemClick(hero)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeroViewHolder {
        val bindingHolder = DataBindingUtil.inflate<ItemHeroBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_hero,
            parent,
            false
        )
        return HeroViewHolder(
            bindingHolder
        )
    }
}
