/*
 * Edits a build held in BuildViewModel, and render redraws the whole screen from it after every
 * change. Each slot opens its picker fragment in one shared container, which is visible only while
 * a picker is open, and the back key closes an open picker first. The view model's changes stream
 * drives the item flow by stepping on to the next empty slot, while selectionMade and a chosen
 * hero close the picker. export checks that every part is set, then passes the build as JSON
 * together with its might.
 */
package com.renmemex.wildrift_hero_build.screens.build

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.export.TrackedActivity
import app.export.build.BuildViewModel
import app.ui.common.AddIconLoader
import app.ui.common.BackgroundLoader
import app.ui.common.click
import app.ui.common.databinding.ActivityBuildBinding
import app.ui.herodata.HeroDataFragment
import app.ui.itemdata.ItemDataFragment
import app.ui.runedata.RuneDataFragment
import app.ui.talentdata.TalentDataFragment
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.BuildSet
import com.renmemex.wildrift_hero_build.models.Hero
import com.renmemex.wildrift_hero_build.screens.export.BuildExportActivity
import com.google.gson.Gson
import org.jetbrains.anko.doAsync
import unnamed.ItemSlotClickAction

/**
 * Makes a build: a hero, six items (the last an enchantment), two talents and four runes, each
 * chosen in a picker over the screen; shows the build's might and leads on to the export screen.
 */
class BuildActivity : TrackedActivity(), HeroDataFragment.HeroSelectListener {
    private val viewModel by lazy { ViewModelProvider(this).get(BuildViewModel::class.java) }
    private val viewCache = HashMap<Int, View?>()
    private val itemSlotHandler = ItemSlotHandler(this)
    /**
     * Order matters: index 0 to 5 is the position in itemSlots, and index 5 is
     * ENCHANTMENT_POSITION.
     */
    private val slotIds = intArrayOf(
        R.id.build_hero_item_slot_2, R.id.build_hero_item_slot_3, R.id.build_hero_item_slot_4,
        R.id.build_hero_item_slot_5, R.id.build_hero_item_slot_6, R.id.build_hero_item_slot_7
    )
    /**
     * Index 0 to 3 stands for rune levels 1 to 4, both in the pickers and in render.
     */
    private val runeIds = intArrayOf(R.id.build_rune_1, R.id.build_rune_2, R.id.build_rune_3, R.id.build_rune_4)

    /**
     * The target of ItemSlotClickAction, which reaches this screen through activity.
     */
    class ItemSlotHandler(@JvmField val activity: BuildActivity)

    /**
     * A null lookup is not remembered, because getOrPut treats a stored null as absent; an id
     * missing from the layout is searched for again on every call.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set first because every lookup below needs the layout; each !! fails at
        // startup if an id is missing.
        DataBindingUtil.setContentView<ActivityBuildBinding>(this, R.layout.activity_build)
        findCachedViewById(R.id.build_hero)!!.click { openPicker(HeroDataFragment()) }
        slotIds.forEachIndexed { position, id ->
            findCachedViewById(id)!!.click {
                // A filled slot opens on its item's category, an empty one on the category last chosen.
                val category = viewModel.itemSlots.value!![position]?.category ?: viewModel.selectedCategory?.second
                // The picker gets the slot position and whether it is the enchantment slot, so the
                // sixth slot passes 5 and true. If neither the filled item nor the last choice
                // gives a category, null is passed.
                openPicker(ItemDataFragment.newInstance(category, position, position == ENCHANTMENT_POSITION))
            }
        }
        // Talent pickers are numbered from 0, unlike rune pickers, which get 1 to 4.
        findCachedViewById(R.id.build_talent_1)!!.click { openPicker(TalentDataFragment.newInstance(0)) }
        findCachedViewById(R.id.build_talent_2)!!.click { openPicker(TalentDataFragment.newInstance(1)) }
        // index + 1 turns the array position into the rune level, so build_rune_1 opens level 1.
        runeIds.forEachIndexed { index, id ->
            findCachedViewById(id)!!.click { openPicker(RuneDataFragment.newInstance(index + 1)) }
        }
        findCachedViewById(R.id.build_export)!!.click { export() }

        // After an item is stored the picker moves on to the first empty slot, or closes.
        viewModel.changes.observe(this) {
            // render runs before the next slot is looked up, so the stored item is shown even
            // while the picker stays open.
            render()
            // indexOfFirst gives -1 when all six slots hold items. With slots 0 and 1 filled and
            // slot 2 empty, it gives 2.
            val next = viewModel.itemSlots.value!!.indexOfFirst { it == null }
            // The slot index and handler go to ItemSlotClickAction; with -1 the picker closes
            // instead.
            if (next >= 0) ItemSlotClickAction(next, itemSlotHandler).invoke() else closePicker()
        }
        // A selection reported through selectionMade closes the picker before the redraw.
        viewModel.selectionMade.observe(this) {
            closePicker()
            render()
        }
        render()
    }

    override fun onHeroSelected(hero: Hero) {
        // viewModel.hero is not observed in this activity, so the picker is closed and the screen
        // redrawn here.
        viewModel.hero.value = hero
        closePicker()
        render()
    }

    override fun onBackPressed() {
        // Back only closes the picker while the container is visible; otherwise the activity
        // handles it as usual.
        if (findCachedViewById(R.id.build_picker_container)!!.visibility == View.VISIBLE) closePicker() else super.onBackPressed()
    }

    private fun openPicker(fragment: Fragment) {
        // replace keeps a single picker in the container by dropping any fragment already there.
        supportFragmentManager.beginTransaction().replace(R.id.build_picker_container, fragment).commit()
        findCachedViewById(R.id.build_picker_container)!!.visibility = View.VISIBLE
    }

    private fun closePicker() {
        // A closed container may hold no fragment; in that case only the visibility changes.
        supportFragmentManager.findFragmentById(R.id.build_picker_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        findCachedViewById(R.id.build_picker_container)!!.visibility = View.GONE
    }

    /**
     * Redraws every part from the view model's current values, not just the part that changed, so
     * it is correct to call after any event.
     */
    private fun render() {
        val hero = viewModel.hero.value
        // With no hero chosen, the name and background keep whatever they showed before.
        if (hero != null) {
            (findCachedViewById(R.id.build_hero_name) as TextView).text = hero.name
            (findCachedViewById(R.id.build_hero_background) as ImageView).doAsync(task = BackgroundLoader(hero.landscapeBackground))
        }
        slotIds.forEachIndexed { position, id ->
            val image = (findCachedViewById(id) as ViewGroup).getChildAt(0) as ImageView
            // Each slot's image is its container's first child; an empty slot still starts a load,
            // with an empty string in place of an id.
            image.doAsync(task = AddIconLoader(viewModel.itemSlots.value!![position]?.imageId ?: ""))
        }
        (findCachedViewById(R.id.build_talent_1) as TextView).text = viewModel.firstTalent.value?.name ?: getString(R.string.build_talent)
        (findCachedViewById(R.id.build_talent_2) as TextView).text = viewModel.secondTalent.value?.name ?: getString(R.string.build_talent)
        // The runes are listed in level order so that runes[index] lines up with runeIds; an unset
        // rune shows build_rune formatted with its 1-based level.
        val runes = listOf(viewModel.runeSkillLevel1, viewModel.runeSkillLevel2, viewModel.runeSkillLevel3, viewModel.runeSkillLevel4)
        runeIds.forEachIndexed { index, id ->
            (findCachedViewById(id) as TextView).text = runes[index].value?.name ?: getString(R.string.build_rune, index + 1)
        }
        (findCachedViewById(R.id.build_might) as TextView).text = getString(R.string.build_might, viewModel.might())
    }

    // Opens the export screen with the build, once every part of it is chosen.
    private fun export() {
        // itemSlots must already hold a list, in which each empty slot is null.
        val items = viewModel.itemSlots.value!!
        val buildSet = with(viewModel) {
            // Each missing part returns from export at once through toastIncomplete, so the first
            // gap found shows one toast and opens no screen; for example, a chosen hero with no
            // first talent stops there. requireNoNulls runs only after the all-check passes.
            BuildSet(
                hero.value ?: return toastIncomplete(),
                firstTalent.value ?: return toastIncomplete(),
                secondTalent.value ?: return toastIncomplete(),
                if (items.all { it != null }) items.requireNoNulls() else return toastIncomplete(),
                runeSkillLevel1.value ?: return toastIncomplete(),
                runeSkillLevel2.value ?: return toastIncomplete(),
                runeSkillLevel3.value ?: return toastIncomplete(),
                runeSkillLevel4.value ?: return toastIncomplete()
            )
        }
        // The build goes as a Gson JSON string under BUILD, and the might goes as a separate
        // extra, computed again here.
        startActivity(
            Intent(this, BuildExportActivity::class.java)
                .putExtra(BuildExportActivity.BUILD, Gson().toJson(buildSet))
                .putExtra(BuildExportActivity.MIGHT, viewModel.might())
        )
    }

    /**
     * Returns Unit, so it can stand as the return value of export.
     */
    private fun toastIncomplete() = Toast.makeText(this, R.string.build_incomplete, Toast.LENGTH_SHORT).show()

    companion object {
        // The sixth item slot, last in slotIds.
        const val ENCHANTMENT_POSITION = 5
    }
}
