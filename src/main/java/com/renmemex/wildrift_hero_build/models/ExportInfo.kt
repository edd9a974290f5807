package com.renmemex.wildrift_hero_build.models

/**
 * All fields are mutable and defaulted: showMight true, orientation LANDSCAPE.
 */
class ExportInfo(
    var signature: String = "",
    var showMight: Boolean = true,
    var orientation: Int = Orientation.LANDSCAPE
)
