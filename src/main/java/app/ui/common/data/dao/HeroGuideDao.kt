/*
 * Watches all hero guides as LiveData and writes guides in batches.
 */
package app.ui.common.data.dao

import androidx.lifecycle.LiveData
import com.renmemex.wildrift_hero_build.models.HeroGuide

interface HeroGuideDao {
    fun getHeroGuides(): LiveData<List<HeroGuide>>
    fun insertAll(heroGuides: List<HeroGuide>)
}
