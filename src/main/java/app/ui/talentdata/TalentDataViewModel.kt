/*
 * Holds the live talent list from the database and the slot it was built for, which the fragment
 * reads to pick where a tap is stored. The factory supplies both constructor arguments.
 */
package app.ui.talentdata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.common.data.AppDatabase
import com.renmemex.wildrift_hero_build.models.Talent

class TalentDataViewModel(application: Application, val slot: Int) : AndroidViewModel(application) {
    private val repository = AppDatabase(application)

    val talents : LiveData<List<Talent>>

    class Factory(private val application: Application, private val slot: Int) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TalentDataViewModel(application, slot) as T
        }
    }

    init {
        // The query takes no slot, so both slots list the same talents.
        talents = repository.talentDao.getTalents()
    }
}
