/*
 * Callback that restarts the app at SplashActivity and clears the activity's current task, so the
 * splash screen becomes its root.
 */
package app.export

import android.content.Intent
import com.renmemex.wildrift_hero_build.screens.splash.SplashActivity

class StartSplashAction(private val activity : BillingActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
