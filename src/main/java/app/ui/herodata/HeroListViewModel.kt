/*
 * Loads all heroes from the database on a background thread when created. It also holds the search
 * text that the fragment filters them with.
 */
package app.ui.herodata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ui.common.data.AppDatabase
import com.renmemex.wildrift_hero_build.models.Hero
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class HeroListViewModel(application: Application) :
    AndroidViewModel(application) {
    private val repository: AppDatabase =
        AppDatabase(application)

    var heroes = listOf<Hero>()

    /**
     * Starts empty, so the first observer shows every hero in heroes, and that list is empty until
     * loading finishes.
     */
    var searchText = MutableLiveData("")

    init {
        doAsync {
            heroes = repository.heroDao.getHeroes()
            uiThread {
                // Re-emit the current search text so observers filter the loaded heroes
                searchText.value = searchText.value ?: ""
            }
        }
    }
}
