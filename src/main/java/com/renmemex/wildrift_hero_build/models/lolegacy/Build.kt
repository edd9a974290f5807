/*
 * Gson model of one hero build, with each property tied to its JSON name by annotation.
 */
package com.renmemex.wildrift_hero_build.models.lolegacy

import com.google.gson.annotations.SerializedName

/**
 * Items, runes, skills and spells are each held as one raw string, not as a list.
 */
data class Build
(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("items")
        val items: String = "",
        @SerializedName("role")
        val role: String = "",
        @SerializedName("runes")
        val runes: String = "",
        @SerializedName("skills")
        val skills: String = "",
        @SerializedName("spells")
        val spells: String = ""
)
