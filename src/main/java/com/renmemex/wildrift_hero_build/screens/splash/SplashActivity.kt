/*
 * Calls the RemoteConfig fetch and starts MainActivity in the same onCreate, without waiting here
 * for any fetch result.
 */
package com.renmemex.wildrift_hero_build.screens.splash

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.export.TrackedActivity
import app.ui.common.util.RemoteConfig
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.screens.main.MainActivity

/**
 * The launcher: fetches the remote settings, then opens MainActivity and closes itself.
 */
class SplashActivity : TrackedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_splash)
        RemoteConfig.instance.fetch(this)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        finish()
    }
}
