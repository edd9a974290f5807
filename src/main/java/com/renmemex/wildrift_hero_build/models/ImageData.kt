/*
 * Mutable pair of an id and a data string, whose toString yields just the id.
 */
package com.renmemex.wildrift_hero_build.models

data class ImageData(var id: String = "", var data: String = "") {

    override fun toString() = id
}
