/*
 * Holds the live list of rune skills for one level, read from the database. The nested factory
 * passes the application and level in, since the default provider cannot supply constructor
 * arguments.
 */
package app.ui.runedata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.common.data.AppDatabase
import com.renmemex.wildrift_hero_build.models.RuneSkill

class RuneDataViewModel(private val app: Application, private val level: Int) : AndroidViewModel(app) {
    private val repository = AppDatabase(app)

    val runeSkills : LiveData<List<RuneSkill>>

    class Factory(private val application: Application, private val level: Int) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RuneDataViewModel(application, level) as T
        }
    }

    init {
        // Queried once at construction, so the list always follows the level given to the factory.
        runeSkills = repository.runeSkillDao.getRuneSkillsFromLevel(level)
    }
}
