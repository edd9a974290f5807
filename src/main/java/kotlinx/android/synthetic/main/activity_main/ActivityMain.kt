// Stands in for the Kotlin Android Extensions synthetic accessors of activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.LinearLayout
import com.renmemex.wildrift_hero_build.R

/**
 * Each read looks the view up again; !! throws when the id is absent, and a view of another type
 * fails with ClassCastException where the result is used as a LinearLayout.
 */
val Activity.main_start get() = findViewById<LinearLayout>(R.id.main_start)!!
val Activity.main_hero get() = findViewById<LinearLayout>(R.id.main_hero)!!
val Activity.main_hero_guide get() = findViewById<LinearLayout>(R.id.main_hero_guide)!!
val Activity.main_game get() = findViewById<LinearLayout>(R.id.main_game)!!
val Activity.main_rate_us get() = findViewById<LinearLayout>(R.id.main_rate_us)!!
val Activity.main_share_us get() = findViewById<LinearLayout>(R.id.main_share_us)!!
val Activity.main_go_premium get() = findViewById<LinearLayout>(R.id.main_go_premium)!!
/**
 * The last of the eight main-screen entries that AppLauncherTest checks for being shown and
 * clickable.
 */
val Activity.main_download_layout get() = findViewById<LinearLayout>(R.id.main_download_layout)!!
