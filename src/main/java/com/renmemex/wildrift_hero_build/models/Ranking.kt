/*
 * Maps rank names to Int codes, BRONZE 0 through MASTER 4.
 */
package com.renmemex.wildrift_hero_build.models

class Ranking {
    companion object {
        const val BRONZE = 0
        const val SILVER = 1
        const val PLATINUM = 2
        const val DIAMOND = 3
        const val MASTER = 4
    }
}
