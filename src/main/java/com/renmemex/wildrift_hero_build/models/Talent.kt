/*
 * Holds talent data; toString shows only name and description, separated by a space.
 */
package com.renmemex.wildrift_hero_build.models

data class Talent(var id: String = "", var name: String = "", var description: String = "", var imageId: String = "") {
    override fun toString(): String {
        return "$name $description"
    }
}
