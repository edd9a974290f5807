/*
 * Follows the launch path by hand: it builds SplashActivity, takes the intent it started, and
 * builds MainActivity from that intent. It then checks the eight entry buttons and draws the decor
 * view into a bitmap at the 400 by 800 dp size from Config.
 */
package com.renmemex.wildrift_hero_build

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import com.renmemex.wildrift_hero_build.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as the README runs it: SplashActivity leads to MainActivity, whose screen is
 * printed and saved to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppLauncherTest {
    @Test
    fun startsAtSplashAndShowsTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Robolectric records started intents instead of launching them; this is the one the
        // splash started.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs what setup posted to the main looper before the screen is read.
        shadowOf(main.mainLooper).idle()
        val root = main.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Main screen shows: " + texts.joinToString(" | "))
        val buttons = listOf(R.id.main_start, R.id.main_hero, R.id.main_hero_guide, R.id.main_game, R.id.main_rate_us,
            R.id.main_share_us, R.id.main_go_premium, R.id.main_download_layout)
        for (id in buttons) {
            val button = main.findViewById<View>(id)!!
            // isShown needs the view and every ancestor to be visible and the tree to be attached
            // to a window.
            assertTrue(button.isShown && button.isClickable)
        }

        // NATIVE graphics mode lets draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path resolves against the working directory, and the target folder must exist or the
        // stream fails to open; PNG ignores the quality value.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/main-screen.png (${root.width}x${root.height})")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // Buttons are TextViews too, so their labels are collected as well.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
