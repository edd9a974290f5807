/*
 * Shows hero info through a data-bound layout backed by HeroInfoViewModel. As a
 * HeroSelectListener, onHeroSelected writes the chosen hero into the view model's heroLiveData.
 * Setting the binding's lifecycle owner lets bound views observe that LiveData and refresh.
 */
package com.renmemex.wildrift_hero_build.screens.legacy.hero

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.common.databinding.ActivityHeroInfoBinding
import app.ui.herodata.HeroDataFragment
import app.ui.common.screens.BaseActivity
import app.ui.common.screens.hero.viewmodel.HeroInfoViewModel
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.Hero

class HeroInfoActivity : BaseActivity(), HeroDataFragment.HeroSelectListener {

    override fun onSettingChanged(showBigSkin: Boolean) {
    }

    /**
     * The view model is created on first use; ViewModelProvider keeps the same instance for this
     * activity across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(HeroInfoViewModel::class.java)
    }

    override fun onHeroSelected(hero: Hero) {
        viewModel.heroLiveData.value = hero
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityHeroInfoDataBinding = DataBindingUtil.setContentView<ActivityHeroInfoBinding>(
            this, R.layout.activity_hero_info
        )
        // Without a lifecycle owner, the binding would not react to LiveData changes.
        activityHeroInfoDataBinding.lifecycleOwner = this
        activityHeroInfoDataBinding.setViewModel(viewModel)
    }
}
