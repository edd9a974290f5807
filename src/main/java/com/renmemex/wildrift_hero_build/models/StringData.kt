/*
 * Pairs a string id with its text; toString joins them with a space.
 */
package com.renmemex.wildrift_hero_build.models

data class StringData(val stringId: String = "", val string: String = "") {
    override fun toString(): String {
        return "$stringId $string"
    }
}
