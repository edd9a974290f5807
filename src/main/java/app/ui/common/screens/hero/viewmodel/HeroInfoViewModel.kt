/*
 * Holds the hero for the info screen. ActivityHeroInfoBinding observes heroLiveData, which is
 * empty until a hero is set.
 */
package app.ui.common.screens.hero.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.renmemex.wildrift_hero_build.models.Hero

class HeroInfoViewModel(application: Application) : AndroidViewModel(application) {
    val heroLiveData = MutableLiveData<Hero>()
}
