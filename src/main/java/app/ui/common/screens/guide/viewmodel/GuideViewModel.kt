/*
 * Keeps one guide for a screen across configuration changes. The factory is needed because the
 * view model takes the guide as a constructor argument.
 */
package app.ui.common.screens.guide.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renmemex.wildrift_hero_build.models.BaseGuide

class GuideViewModel(application: Application, val guide: BaseGuide) : AndroidViewModel(application) {

    class Factory(private val application: Application, private val guide: BaseGuide) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a GuideViewModel, so this factory serves only that
         * class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GuideViewModel(application, guide) as T
    }
}
