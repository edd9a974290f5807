/*
 * Drives the build screen end to end under Robolectric. The helpers open a picker by clicking its
 * slot, wait until a new picker fragment with a filled list is in place, and tap rows by adapter
 * position; makeBuild uses them to fill every slot with fixed picks. The tests follow hero search,
 * item categories and slot advance, talent and rune slots, the might total and its rules, and the
 * hand-off to BuildExportActivity.
 */
package com.renmemex.wildrift_hero_build

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.export.build.BuildViewModel
import app.ui.herodata.HeroAdapter
import app.ui.itemdata.ItemCostComparator
import app.ui.itemdata.ItemListAdapter
import app.ui.runedata.RuneSkillAdapter
import app.ui.talentdata.TalentAdapter
import com.renmemex.wildrift_hero_build.models.Attributes
import com.renmemex.wildrift_hero_build.models.Hero
import com.renmemex.wildrift_hero_build.models.Item
import com.renmemex.wildrift_hero_build.models.Passive
import com.renmemex.wildrift_hero_build.models.calculateMight
import com.renmemex.wildrift_hero_build.screens.build.BuildActivity
import com.renmemex.wildrift_hero_build.screens.export.BuildExportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** From MainActivity's start button to the build screen. */
fun startBuildScreen(): BuildActivity {
    val main = startMain()
    main.findViewById<View>(R.id.main_start).performClick()
    // The click only records an intent; BuildActivity is built from it so it receives what
    // MainActivity sent.
    val next = main.nextStarted()
    assertEquals(BuildActivity::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(BuildActivity::class.java, next).setup().get()
}

/**
 * ViewModelProvider on the same activity returns the instance the screen uses, so tests read what
 * it stored.
 */
val BuildActivity.build get() = ViewModelProvider(this).get(BuildViewModel::class.java)
/**
 * Null while no picker is open.
 */
fun BuildActivity.picker() = supportFragmentManager.findFragmentById(R.id.build_picker_container)
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
val SLOTS = listOf(R.id.build_hero_item_slot_2, R.id.build_hero_item_slot_3, R.id.build_hero_item_slot_4,
    R.id.build_hero_item_slot_5, R.id.build_hero_item_slot_6, R.id.build_hero_item_slot_7)
val RUNES = listOf(R.id.build_rune_1, R.id.build_rune_2, R.id.build_rune_3, R.id.build_rune_4)
/**
 * The add icon is 48 pixels wide and an item's image is 16.
 */
fun BuildActivity.slotImage(slot: Int) = (findViewById<ViewGroup>(SLOTS[slot]).getChildAt(0) as ImageView).drawable

/**
 * Any other adapter is taken to be a RuneSkillAdapter.
 */
fun RecyclerView.names() = when (val a = adapter) {
    is HeroAdapter -> a.heroes.map { it.name }
    is ItemListAdapter -> a.items.map { it.name }
    is TalentAdapter -> a.talents.map { it.name }
    else -> (a as RuneSkillAdapter).runeSkills.map { it.name }
}

fun RecyclerView.tap(row: Int) {
    // findViewHolderForAdapterPosition stays null until the row is laid out, so the tap waits for
    // it.
    waitUntil { findViewHolderForAdapterPosition(row) != null }
    findViewHolderForAdapterPosition(row)!!.itemView.performClick()
}

/** Waits for a new picker (after [action]) whose list [list] is filled. */
fun BuildActivity.awaitPicker(list: Int, action: () -> Unit): RecyclerView {
    val before = picker()
    action()
    // The identity check is needed because the item picker reopens for the next slot with the same
    // list id; without it, the old, still filled list would end the wait at once.
    waitUntil { picker() !== before && findViewById<RecyclerView>(list)?.names()?.isNotEmpty() == true }
    return findViewById(list)
}

fun BuildActivity.open(id: Int, list: Int) = awaitPicker(list) { findViewById<View>(id).performClick() }

/** Cyra, the dearest item in each picker as it moves on, Blink and Burn, each level's first rune. */
fun BuildActivity.makeBuild() {
    // Row 2 of Aria, Borin, Cyra is Cyra.
    open(R.id.build_hero, R.id.hero_data_recycler_view).tap(2)
    var list = open(SLOTS[0], R.id.item_data_recycler_view)
    // The lambda reads list before the assignment replaces it, so each pass taps row 0, the
    // dearest physical item, in the current picker and waits for the one opened on the next empty
    // slot; five passes leave Storm Cleaver in slots 0 to 4.
    for (slot in 0..4) list = awaitPicker(R.id.item_data_recycler_view) { list.tap(0) }
    // Slot 5 takes enchantments, so row 0 is Glory Charm.
    list.tap(0)
    open(R.id.build_talent_1, R.id.talent_data_recycler_view).tap(0)
    // Rows 0 and 1 of the talent list are Blink and Burn.
    open(R.id.build_talent_2, R.id.talent_data_recycler_view).tap(1)
    for (id in RUNES) open(id, R.id.rune_data_recycler_view).tap(0)
    // The fourth rune is the last pick; the wait ends once it is stored and the picker has closed.
    waitUntil { build.runeSkillLevel4.value != null && picker() == null }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class BuildScreenTest {
    @Test
    fun heroPickerSearchesByNameAndPicksTheHero() {
        val b = startBuildScreen()
        val list = b.open(R.id.build_hero, R.id.hero_data_recycler_view)
        val all = listOf("Aria", "Borin", "Cyra", "Dax", "Elow")
        assertEquals(all, list.names())
        val search = b.findViewById<EditText>(R.id.hero_data_search)
        search.setText("yR")
        // Matching ignores case and looks anywhere in the name, so "yR" finds Cyra.
        waitUntil { list.names() == listOf("Cyra") }
        search.setText("")
        waitUntil { list.names() == all }
        search.setText("d")
        waitUntil { list.names() == listOf("Dax") }
        list.tap(0)
        // The hero's landscape (32x18) replaces the default background (64x36).
        waitUntil { b.picker() == null && (b.findViewById<ImageView>(R.id.build_hero_background).drawable as BitmapDrawable).bitmap.width == 32 }
        assertEquals("Dax", b.text(R.id.build_hero_name))
        assertEquals(View.GONE, b.findViewById<View>(R.id.build_picker_container).visibility)
    }

    @Test
    fun itemPickerListsOneCategoryDearestFirstAndMovesToTheNextEmptySlot() {
        val b = startBuildScreen()
        val list = b.open(SLOTS[0], R.id.item_data_recycler_view)
        val boxes = listOf(R.id.item_data_rb_physical, R.id.item_data_rb_magical, R.id.item_data_rb_defense,
            R.id.item_data_rb_boots, R.id.item_data_rb_enchantment).map { b.findViewById<CheckBox>(it) }
        // The picker opens on physical, dearest first.
        assertEquals(listOf("Storm Cleaver", "Serrated Blade", "Long Sword"), list.names())
        assertEquals(listOf(true, false, false, false, false), boxes.map { it.isChecked })
        boxes[3].performClick()
        waitUntil { list.names() == listOf("Mage Slippers", "Steel Greaves", "Swift Boots") }
        assertEquals(listOf(false, false, false, true, false), boxes.map { it.isChecked })
        // Only the checked box is disabled.
        assertEquals(listOf(true, true, true, false, true), boxes.map { it.isEnabled })
        assertEquals(48, (b.slotImage(0) as BitmapDrawable).bitmap.width) // the add icon
        // The tap stores the item; ItemSlotClickAction opens the next empty slot (index 1) on the
        // category last chosen.
        val next = b.awaitPicker(R.id.item_data_recycler_view) { list.tap(1) }
        assertEquals("Steel Greaves", b.build.itemSlots.value!![0]!!.name)
        waitUntil { (b.slotImage(0) as BitmapDrawable).bitmap.width == 16 } // the item's image
        assertEquals(48, (b.slotImage(1) as BitmapDrawable).bitmap.width)
        assertEquals(listOf("Mage Slippers", "Steel Greaves", "Swift Boots"), next.names())
        assertTrue(b.findViewById<CheckBox>(R.id.item_data_rb_boots).isChecked)
        next.tap(2)
        waitUntil { b.build.itemSlots.value!![1]?.name == "Swift Boots" }
        // The last slot takes enchantments.
        val charms = b.open(SLOTS[5], R.id.item_data_recycler_view)
        assertEquals(listOf("Glory Charm", "Stasis Charm", "Quick Charm"), charms.names())
        assertTrue(b.findViewById<CheckBox>(R.id.item_data_rb_enchantment).isChecked)
    }

    @Test
    fun talentAndRunePickersFillTheirSlotsAndClose() {
        val b = startBuildScreen()
        // Rows 3 and 4 of the talent list are Barrier and Smite.
        b.open(R.id.build_talent_1, R.id.talent_data_recycler_view).tap(3)
        waitUntil { b.picker() == null }
        b.open(R.id.build_talent_2, R.id.talent_data_recycler_view).tap(4)
        waitUntil { b.picker() == null && b.text(R.id.build_talent_2) == "Smite" }
        // The first slot keeps its pick once the second is set.
        assertEquals("Barrier", b.build.firstTalent.value!!.name)
        assertEquals("Barrier", b.text(R.id.build_talent_1))
        assertEquals("Smite", b.build.secondTalent.value!!.name)
        // Each level's runes, in the order the picker lists them.
        val runes = listOf(listOf("Warpath", "Arcane Comet", "Iron Will"), listOf("Bone Plating", "Brutal"),
            listOf("Overgrowth", "Scorch"), listOf("Hunter", "Nimbus", "Sweet Tooth"))
        val picked = listOf(b.build.runeSkillLevel1, b.build.runeSkillLevel2, b.build.runeSkillLevel3, b.build.runeSkillLevel4)
        for (level in 0..3) {
            val list = b.open(RUNES[level], R.id.rune_data_recycler_view)
            assertEquals(runes[level], list.names())
            // Row 1 of each level is picked; both the shown name and the stored rune must match
            // it.
            list.tap(1)
            waitUntil { b.picker() == null && b.text(RUNES[level]) == runes[level][1] }
            assertEquals(runes[level][1], picked[level].value!!.name)
        }
    }

    @Test
    fun mightShownFollowsTheHeroAndItems() {
        val b = startBuildScreen()
        assertEquals(b.getString(R.string.build_might, 0f), b.text(R.id.build_might))
        b.makeBuild()
        // Cyra, 5 Storm Cleavers (attack 55 x10 x2, crit 20 x20 x1, speed 25 x25 x2, passive level 3
        // 1000; the other passive has attributes) and Glory Charm (hp 100 x0.5, passive level 3).
        assertEquals(b.getString(R.string.build_might, 19800f), b.text(R.id.build_might))
        // Changing the hero keeps the items and recomputes the might.
        b.open(R.id.build_hero, R.id.hero_data_recycler_view).tap(1)
        // Borin weighs none of the cleaver's attributes (0.5) and hp as primary (2).
        waitUntil { b.text(R.id.build_might) == b.getString(R.string.build_might, 10137.5f) }
    }

    @Test
    fun exportNeedsTheWholeBuildAndShowsIt() {
        val b = startBuildScreen()
        b.findViewById<View>(R.id.build_export).performClick()
        // With the slots empty, export only shows the build_incomplete toast and starts nothing.
        waitUntil { ShadowToast.getTextOfLatestToast() == b.getString(R.string.build_incomplete) }
        assertNull(shadowOf(b).nextStartedActivity)
        b.makeBuild()
        b.findViewById<View>(R.id.build_export).performClick()
        val next = b.nextStarted()
        assertEquals(BuildExportActivity::class.java.name, next.component!!.className)
        val e = Robolectric.buildActivity(BuildExportActivity::class.java, next).setup().get()
        assertEquals("Cyra", e.text(R.id.export_hero_name))
        // One item a line, in slot order.
        assertEquals("Storm Cleaver\n".repeat(5) + "Glory Charm", e.text(R.id.export_items))
        assertEquals("Blink\nBurn", e.text(R.id.export_talents))
        assertEquals("Warpath\nBone Plating\nOvergrowth\nHunter", e.text(R.id.export_runes))
        // The export screen shows the might it received in the MIGHT extra, the same figure as the
        // build screen.
        assertEquals(b.getString(R.string.build_might, 19800f), e.text(R.id.export_might))
    }

    @Test
    fun mightRulesAndDearestFirstOrder() {
        val hero = Hero(primaryAttributes = listOf("physicalAttack"), secondaryAttributes = listOf("speed"))
        // Weights: primary 2, secondary 1, other 0.5.
        assertEquals(200f, Attributes(physicalAttack = 10f).calculateMight(hero), 0.001f)
        assertEquals(100f, Attributes(speed = 10f).calculateMight(hero), 0.001f)
        // 10 magical attack at weight 0.5 gives 30, so each point counts 6.
        assertEquals(30f, Attributes(magicalAttack = 10f).calculateMight(hero), 0.001f)
        // Percents scale their flat value; pierce percent has its own factor.
        assertEquals(300f, Attributes(physicalAttack = 10f, physicalAttackPercent = 50f).calculateMight(hero), 0.001f)
        // hp 100 lifted 10 percent is 110, and times 0.5 that gives 55; magical pierce percent 10
        // at weight 0.5 gives 150.
        assertEquals(55f + 150f, Attributes(hp = 100f, hpPercent = 10f, magicalPiercePercent = 10f).calculateMight(hero), 0.001f)
        val sum = Attributes(hp = 100f)
        // sum adds into its receiver, leaving hp 150 and physical attack 10, so 75 + 200.
        sum.sum(Attributes(hp = 50f, physicalAttack = 10f))
        assertEquals(75f + 200f, sum.calculateMight(hero), 0.001f)
        // Passives: only those without attributes, 200/400/1000 by level, other levels 200.
        val passives = listOf(Passive(level = 1), Passive(level = 2), Passive(level = 3), Passive(level = 7),
            Passive(level = 3, attributes = Attributes()))
        // 200 + 400 + 1000 + 200; the level 3 passive with attributes adds nothing.
        assertEquals(1800f, passives.calculateMight(), 0f)
        assertEquals(0f, emptyList<Passive>().calculateMight(), 0f)
        // ItemCostComparator orders by cost, highest first.
        val items = listOf(400, 3200, 435, 1100).map { Item(cost = it) }.sortedWith(ItemCostComparator)
        assertEquals(listOf(3200, 1100, 435, 400), items.map { it.cost })
        // Equal costs compare equal, both ways, as a sort's contract needs.
        assertEquals(listOf(0, 0), listOf(ItemCostComparator.compare(items[2], Item(cost = 435)),
            ItemCostComparator.compare(Item(cost = 435), items[2])))
    }
}
