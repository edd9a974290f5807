/*
 * Defines orientation codes as Int constants: landscape is 0, portrait 1.
 */
package com.renmemex.wildrift_hero_build.models

class Orientation {
    companion object {
        const val LANDSCAPE = 0
        const val PORTRAIT = 1
    }
}
