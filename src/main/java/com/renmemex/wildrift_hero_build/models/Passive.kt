/*
 * Holds a passive; description and attributes may be null, and level starts at 1.
 */
package com.renmemex.wildrift_hero_build.models

class Passive (var id: String = "", var description: String? = null, var attributes: Attributes? = null, var level: Int = 1)
