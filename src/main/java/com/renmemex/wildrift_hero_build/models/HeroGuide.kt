/*
 * Guide type that adds nothing to BaseGuide, passing title and HTML content straight up.
 */
package com.renmemex.wildrift_hero_build.models

class HeroGuide(title: String = "", htmlContent: String = "") : BaseGuide(title, htmlContent)
