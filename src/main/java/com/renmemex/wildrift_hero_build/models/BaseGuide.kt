/*
 * Mutable guide holding a title and HTML body, both empty by default.
 */
package com.renmemex.wildrift_hero_build.models

open class BaseGuide(var title: String = "", var htmlContent: String = "") {
    var id: Int = 0
}
