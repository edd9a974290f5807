/*
 * Gson model of one hero ability; each property reads the JSON key named in its annotation.
 */
package com.renmemex.wildrift_hero_build.models.lolegacy

import com.google.gson.annotations.SerializedName

/**
 * costType, typed Any?, keeps whatever JSON value arrives there, null included.
 */
data class Ability
(
        @SerializedName("cooldown")
        val cooldown: String = "",
        @SerializedName("cost")
        val cost: String = "",
        @SerializedName("costType")
        val costType: Any? = Any(),
        @SerializedName("description")
        val description: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = ""
)
