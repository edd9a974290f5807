/*
 * Converts between Kotlin lists and the JSON TEXT columns, with both converters sharing one Gson
 * instance.
 */
package app.ui.common.data.dao

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmemex.wildrift_hero_build.models.Passive

/**
 * A single Gson instance serves every conversion; Gson instances are thread-safe once built.
 */
private val gson = Gson()

/**
 * The JSON TEXT columns: Hero's attribute code lists, Item's attributes and passives. null stays
 * null, for the nullable passives column.
 */
class JsonConverter {
    fun toJson(value: Any?): String? = if (value == null) null else gson.toJson(value)

    // The parameterized type keeps String as the element type, which a bare List class would lose.
    fun toStrings(json: String): List<String> =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, String::class.java).type)
}

class PassivesConverter {
    /** A NULL or empty column reads as no passives. */
    fun toPassives(json: String?): List<Passive> =
        if (json.isNullOrEmpty()) emptyList()
        else gson.fromJson<List<Passive>>(json, TypeToken.getParameterized(List::class.java, Passive::class.java).type) ?: emptyList()
}
