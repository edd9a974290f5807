/*
 * Gson model of one hero record, holding stat numbers, text fields and nested Ability and Build
 * lists, with each property bound to its annotated JSON key. Every parameter has a default, so
 * Kotlin generates a no-argument constructor and keys missing from the JSON keep the defaults
 * shown.
 */
package com.renmemex.wildrift_hero_build.models.lolegacy

import com.google.gson.annotations.SerializedName

/**
 * The snake_case keys blue_mote and wild_core map to camelCase properties. Only attackSpeed is a
 * Double, so Gson fails on a fractional value sent for any Int stat, healthRegen and manaRegen
 * included.
 */
data class LegacyHero
(
        @SerializedName("abilities")
        val abilities: List<Ability> = emptyList(),
        @SerializedName("armor")
        val armor: Int = 0,
        @SerializedName("attackDamage")
        val attackDamage: Int = 0,
        @SerializedName("attackSpeed")
        val attackSpeed: Double = 0.0,
        @SerializedName("blue_mote")
        val blueMote: Int = 0,
        @SerializedName("builds")
        val builds: List<Build> = emptyList(),
        @SerializedName("damage")
        val damage: Int = 0,
        @SerializedName("difficulty")
        val difficulty: Int = 0,
        @SerializedName("health")
        val health: Int = 0,
        @SerializedName("healthRegen")
        val healthRegen: Int = 0,
        @SerializedName("id")
        val id: String = "",
        @SerializedName("key")
        val key: String = "",
        @SerializedName("magicResist")
        val magicResist: Int = 0,
        @SerializedName("mana")
        val mana: Int = 0,
        @SerializedName("manaRegen")
        val manaRegen: Int = 0,
        @SerializedName("movementSpeed")
        val movementSpeed: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("partType")
        val partType: String = "",
        @SerializedName("region")
        val region: String = "",
        @SerializedName("role")
        val role: String = "",
        @SerializedName("tags")
        val tags: String = "",
        @SerializedName("toughness")
        val toughness: Int = 0,
        @SerializedName("utility")
        val utility: Int = 0,
        @SerializedName("wild_core")
        val wildCore: Int = 0
)
