/*
 * Holds rune skill data; toString shows id, name and description only.
 */
package com.renmemex.wildrift_hero_build.models

class RuneSkill(var id: String = "", var name: String = "", var description: String = "", var level: Int = 1, var imageId: String = "") {
    override fun toString(): String {
        return "$id $name $description"
    }
}
