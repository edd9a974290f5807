/*
 * Keeps one listener on the preferences file named after the package for the activity's lifetime,
 * from onCreate to onDestroy. The listener passes changes of a single key on to the subclass.
 */
package app.ui.common.screens

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.export.TrackedActivity

/**
 * Calls [onSettingChanged] when the SHOW_BIG_SKIN setting in the package prefs changes.
 */
abstract class BaseActivity : TrackedActivity() {
    /**
     * Receives the new value; a removed key reads as false.
     */
    abstract fun onSettingChanged(showBigSkin: Boolean)

    // Held in a field: the prefs keep their listeners only weakly.
    private val settingListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == SHOW_BIG_SKIN) onSettingChanged(prefs.getBoolean(key, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSharedPreferences(packageName, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(settingListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering the same instance stops callbacks from reaching a destroyed activity.
        getSharedPreferences(packageName, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(settingListener)
    }

    companion object {
        const val SHOW_BIG_SKIN = "SHOW_BIG_SKIN"
    }
}
