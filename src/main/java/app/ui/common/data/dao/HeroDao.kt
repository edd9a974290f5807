/*
 * Reads every hero at once and writes heroes in batches that replace rows sharing an id.
 */
package app.ui.common.data.dao

import com.renmemex.wildrift_hero_build.models.Hero

interface HeroDao {
    fun getHeroes(): List<Hero>
    fun insertAll(heroes: List<Hero>)
}
