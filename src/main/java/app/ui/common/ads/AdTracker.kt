/*
 * Logs one analytics event per banner outcome: ad_loaded with no parameters, or ad_failed carrying
 * the error code as an int parameter named code.
 */
package app.ui.common.ads

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports banner outcomes to analytics: a null code is a loaded ad, any other an error code.
 */
object AdTracker {
    fun report(context: Context, code: Int?) {
        if (code == null) {
            FirebaseAnalytics.getInstance(context).logEvent("ad_loaded", null)
        } else {
            FirebaseAnalytics.getInstance(context).logEvent("ad_failed", Bundle().apply { putInt("code", code) })
        }
    }
}
