/*
 * Mutable hero record of an id, name, icon and background strings and two attribute lists, all
 * empty by default.
 */
package com.renmemex.wildrift_hero_build.models

class Hero(
    var id: String = "",
    var name: String = "",
    var iconId: String = "",
    var portraitBackground: String = "",
    var landscapeBackground: String = "",
    var primaryAttributes: List<String> = ArrayList(),
    var secondaryAttributes: List<String> = ArrayList(),
) {

    /**
     * Returns only the name, so BuildSet's text shows heroes by name.
     */
    override fun toString(): String {
        return name
    }
}
