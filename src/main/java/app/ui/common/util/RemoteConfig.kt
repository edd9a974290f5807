/*
 * Turns one bundled JSON asset into a RemoteSettings published through a LiveData. fetch sets the
 * value directly, so it belongs on the main thread.
 */
package app.ui.common.util

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.renmemex.wildrift_hero_build.models.BillingParams
import com.renmemex.wildrift_hero_build.models.RemoteSettings
import com.google.gson.Gson

/**
 * Holds the remote settings. No remote-config server is reachable, so [fetch] reads the settings
 * that ship with the app (assets/remote_settings.json).
 */
class RemoteConfig {
    val settings = MutableLiveData<RemoteSettings?>()

    fun fetch(context: Context) {
        val json = context.assets.open("remote_settings.json").bufferedReader().use { it.readText() }
        // Every Values parameter has a default, so Kotlin gives the class a no-argument
        // constructor that Gson uses. A missing PLAY_STORE_BUILD_NUMBER stays -1, and a missing
        // BILLING_PARAMS stays null and is replaced below by an empty BillingParams.
        val values = Gson().fromJson(json, Values::class.java)
        settings.value = RemoteSettings.Builder()
            .withBillingParams(values.BILLING_PARAMS ?: BillingParams())
            .withPlayStoreBuildNumber(values.PLAY_STORE_BUILD_NUMBER)
            .build()
    }

    private class Values(val BILLING_PARAMS: BillingParams? = null, val PLAY_STORE_BUILD_NUMBER: Long = -1)

    companion object {
        val instance = RemoteConfig()
    }
}
