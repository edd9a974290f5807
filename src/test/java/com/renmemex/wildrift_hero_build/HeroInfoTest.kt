/*
 * Tests open HeroInfoActivity from the main screen's hero button, then check its three-column
 * grid, the name search and the tap that shows one hero. `open` sets `grid`, so it must run before
 * `shown`. `shown` waits until every adapter item has a child view, so the names read back are the
 * full filtered list in order.
 */
package com.renmemex.wildrift_hero_build

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmemex.wildrift_hero_build.screens.legacy.hero.HeroInfoActivity
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hero button of the main screen opens the hero browser; search; tap shows a hero. */
@RunWith(RobolectricTestRunner::class)
class HeroInfoTest {
    /**
     * Set by `open` and read by `shown` and the tests.
     */
    private lateinit var grid: RecyclerView

    /** Main screen -> main_hero -> HeroInfoActivity, waiting for the grid's background load. */
    private fun open(): HeroInfoActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_hero).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HeroInfoActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(HeroInfoActivity::class.java, intent).setup().get()
        grid = activity.findViewById(R.id.hero_data_recycler_view)
        waitUntil { grid.adapter!!.itemCount > 0 }
        return activity
    }

    /** The names the grid's rows show, once laid out. */
    private fun shown(): List<String> {
        // The grid is complete once each item has a child view; all five heroes fit, so this is
        // reached.
        waitUntil { grid.childCount == grid.adapter!!.itemCount }
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.item_hero_name).text.toString() }
    }

    /**
     * The full list in grid order, as the search shows it when cleared.
     */
    private val allHeroes = listOf("Aria", "Borin", "Cyra", "Dax", "Elow")

    @Test
    fun heroButtonOpensGridOfAllHeroesInThreeColumns() {
        open()
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(allHeroes, shown())
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndClearingShowsAll() {
        val activity = open()
        val search = activity.findViewById<EditText>(R.id.hero_data_search)
        // A case-ignoring match on "A" keeps the names containing a or A: Aria, Cyra and Dax.
        // Borin and Elow have none.
        search.setText("A")
        assertEquals(listOf("Aria", "Cyra", "Dax"), shown())
        // Each change refilters from the full list, not from the previous result.
        search.setText("bo")
        assertEquals(listOf("Borin"), shown())
        // An empty query shows the whole list again.
        search.setText("")
        assertEquals(allHeroes, shown())
    }

    @Test
    fun tappingAFoundHeroShowsIt() {
        val activity = open()
        // "cY" matches only Cyra, ignoring case.
        activity.findViewById<EditText>(R.id.hero_data_search).setText("cY")
        assertEquals(listOf("Cyra"), shown())
        grid.getChildAt(0).findViewById<View>(R.id.item_hero_layout).performClick()
        // The tap first sets the view model's hero; the name view then shows it after posted work,
        // hence the two waits.
        waitUntil { activity.viewModel.heroLiveData.value?.name == "Cyra" }
        waitUntil { activity.findViewById<TextView>(R.id.hero_info_name).text.toString() == "Cyra" }
    }
}
