/*
 * Holds one item's data; every parameter has a default, so it can be built with no arguments.
 */
package com.renmemex.wildrift_hero_build.models

data class Item(var id: String = "",
                var name: String = "",
                var description: String = "",
                var category: String = "",
                var imageId: String = "",
                var cost: Int = 0,
                var attributes: Attributes = Attributes(),
                var passives: List<Passive>? = ArrayList()) {
    /**
     * Joins name, cost, category and description, separated by spaces.
     */
    override fun toString(): String {
        return name + " " + cost + " " + category + " " + description
    }
}
