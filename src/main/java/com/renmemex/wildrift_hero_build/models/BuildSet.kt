/*
 * Groups a hero with two talents, an item array and four rune skills into one immutable build.
 */
package com.renmemex.wildrift_hero_build.models

class BuildSet(
    val hero: Hero,
    val talent: Talent,
    val talent1: Talent,
    val items: Array<Item>,
    val runeSkill1: RuneSkill,
    val runeSkill2: RuneSkill,
    val runeSkill3: RuneSkill,
    val runeSkill4: RuneSkill
) {
    /**
     * Joins the parts with commas, using item and rune names, so the text ends with a trailing
     * comma and space.
     */
    override fun toString() = "$hero, $talent, $talent1, ${items.joinToString(", ") { it.name }}, ${runeSkill1.name}, ${runeSkill2.name}, ${runeSkill3.name}, ${runeSkill4.name}, "
}
