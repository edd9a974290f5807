package app.export

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Activity that stores its class name as a Crashlytics custom key every time it is created
 */
abstract class TrackedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stores the runtime subclass name and overwrites it on each create, so the key holds
        // the most recently created activity.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("CURRENT_ACTIVITY", this@TrackedActivity::class.java.simpleName)
    }
}
