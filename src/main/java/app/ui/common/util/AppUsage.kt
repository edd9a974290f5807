/*
 * Records usage: analytics events by name, and the rate-me answer both in the preferences and as
 * an event.
 */
package app.ui.common.util

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class AppUsage {
    fun logEvent(context: Context, name: String) {
        // Events carry no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(name, null)
    }

    // Kept in the prefs file named after the package, beside the rate-me counter.
    fun setRateMeAnswered(context: Context, liked: Boolean) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("RATE_ME_ANSWERED", liked).apply()
        logEvent(context, if (liked) "rate_me_like" else "rate_me_dislike")
    }

    companion object {
        val instance = AppUsage()
    }
}
