package app.ui.common

import android.view.View
import com.renmemex.wildrift_hero_build.MainApplication
import org.jetbrains.anko.sdk27.coroutines.onClick

// Plays the click sound, runs the action and blocks further clicks for 300 ms.
inline fun View.click(crossinline onClick: (View) -> Unit) {
    this.onClick {
        MainApplication.clickSound?.start()
        onClick(this@click)
        isClickable = false
        // The re-enable is posted to the view, so it runs on the UI thread.
        postDelayed({ isClickable = true }, 300)
    }
}
