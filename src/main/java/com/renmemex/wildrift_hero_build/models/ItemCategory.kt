/*
 * Groups five lowercase category strings as compile-time constants, read as ItemCategory.BOOTS and
 * so on.
 */
package com.renmemex.wildrift_hero_build.models

class ItemCategory {
    companion object {
        const val BOOTS = "boots"
        const val ENCHANTMENT = "enchantment"
        const val PHYSICAL = "physical"
        const val MAGICAL = "magical"
        const val DEFENSE = "defense"
    }
}
