/*
 * Pairs a row id with a version code; printing shows only the version code.
 */
package com.renmemex.wildrift_hero_build.models

data class DatabaseInfo(val id: Int = 1, val versionCode: Int = -1) {

    override fun toString() = versionCode.toString()
}
