package app.ui.itemdata

import com.renmemex.wildrift_hero_build.models.Item
import java.util.Comparator

// Orders items from the most to the least expensive
object ItemCostComparator : Comparator<Item> {

    /**
     * Higher cost returns -1 so it sorts first. Null items throw.
     * Equal costs return 0.
     */
    override fun compare(t: Item?, t2: Item?): Int {
        return if (t!!.cost > t2!!.cost) {
            -1
        } else if (t.cost < t2.cost) {
            1
        } else
            0
    }
}
