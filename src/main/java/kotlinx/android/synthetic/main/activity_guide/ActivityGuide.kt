// Stands in for the Kotlin Android Extensions synthetic accessors of activity_guide.
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renmemex.wildrift_hero_build.R

/**
 * Each getter calls findViewById on every read, and !! throws NullPointerException when the
 * activity's current layout has no view with that id.
 */
val Activity.tool_bar_back get() = findViewById<ImageView>(R.id.tool_bar_back)!!
val Activity.tool_bar_title get() = findViewById<TextView>(R.id.tool_bar_title)!!
val Activity.guide_web_view get() = findViewById<WebView>(R.id.guide_web_view)!!
val Activity.guide_video_full_screen get() = findViewById<FrameLayout>(R.id.guide_video_full_screen)!!
