/*
 * Runs once per process start and sets up app-wide services in a fixed order: Stetho, a shared
 * click MediaPlayer, Crashlytics collection with build keys, the Mobile Ads SDK, and last
 * AppInitializer, which can rely on everything before it.
 */
package com.renmemex.wildrift_hero_build

import app.ui.common.data.AppInitializer

import android.app.Application
import android.media.MediaPlayer

import com.facebook.stetho.Stetho
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        Stetho.initializeWithDefaults(this)

        clickSound = MediaPlayer.create(applicationContext, R.raw.click)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        FirebaseCrashlytics.getInstance().setCustomKey("BUILD_TYPE", "release")
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION_CODE", 6.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION_NAME", "1.6")

        MobileAds.initialize(this)

        AppInitializer(this).initialize()
    }

    companion object {
        /**
         * Set only in onCreate, so it is null before then, or if MediaPlayer.create could not
         * build the player.
         */
        var clickSound: MediaPlayer? = null
    }
}
