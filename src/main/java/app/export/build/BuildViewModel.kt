/*
 * Holds the hero, six item slots, two talents and four rune picks as LiveData, so every picker
 * observes and updates one shared copy of the build; might() derives a score from the hero and the
 * filled slots.
 */
package app.export.build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmemex.wildrift_hero_build.models.Attributes
import com.renmemex.wildrift_hero_build.models.Hero
import com.renmemex.wildrift_hero_build.models.Item
import com.renmemex.wildrift_hero_build.models.RuneSkill
import com.renmemex.wildrift_hero_build.models.Talent
import com.renmemex.wildrift_hero_build.models.calculateMight

/**
 * The build being made on the build screen, shared by its pickers (activity-scoped).
 */
class BuildViewModel : ViewModel() {
    val hero = MutableLiveData<Hero>()
    // Slot positions 0 to 5 are the screen's item slots 2 to 7.
    val itemSlots = MutableLiveData<Array<Item?>>(arrayOfNulls(6))
    // Set after an item is stored in itemSlots.
    val changes = MutableLiveData<Any?>()
    // Set after a talent or rune is picked.
    val selectionMade = MutableLiveData<Any?>()
    var selectedCategory: Pair<Int, String?>? = null
    val firstTalent = MutableLiveData<Talent>()
    val secondTalent = MutableLiveData<Talent>()
    val runeSkillLevel1 = MutableLiveData<RuneSkill>()
    val runeSkillLevel2 = MutableLiveData<RuneSkill>()
    val runeSkillLevel3 = MutableLiveData<RuneSkill>()
    val runeSkillLevel4 = MutableLiveData<RuneSkill>()

    /**
     * The summed attributes of the chosen items weighed for the hero, plus their passives. 0
     * without a hero.
     */
    fun might(): Float {
        val hero = hero.value ?: return 0f
        // The !! holds because itemSlots starts as six nulls. Empty slots are dropped, so a build
        // with items in two slots sums exactly two attribute sets.
        val items = itemSlots.value!!.filterNotNull()
        val attributes = Attributes()
        // All chosen items are folded into one Attributes object, so the hero weighs the totals
        // once rather than each item separately.
        items.forEach { attributes.sum(it.attributes) }
        // Passives of all items are scored together as one list; an item whose passives are null
        // adds nothing.
        return attributes.calculateMight(hero) + items.flatMap { it.passives ?: emptyList() }.calculateMight()
    }
}
