/*
 * Base activity that watches the package-named private prefs from onCreate until onDestroy and
 * forwards each PREMIUM_PURCHASED write to subclasses as a boolean.
 */
package app.export

import android.content.SharedPreferences
import android.os.Bundle

/**
 * Calls [onPremiumStatusChanged] when PREMIUM_PURCHASED changes in the package prefs, the flag
 * that BillingActivity.onProductPurchased writes.
 */
abstract class PremiumActivity : BillingActivity() {
    /**
     * Removing the key also fires the listener, and getBoolean then falls back to false.
     */
    abstract fun onPremiumStatusChanged(premium: Boolean)

    // Held in a field: the prefs keep their listeners only weakly.
    private val premiumListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == "PREMIUM_PURCHASED") onPremiumStatusChanged(prefs.getBoolean(key, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSharedPreferences(packageName, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(premiumListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same prefs name as onCreate, so the listener is removed from the prefs it was
        // added to.
        getSharedPreferences(packageName, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(premiumListener)
    }
}
