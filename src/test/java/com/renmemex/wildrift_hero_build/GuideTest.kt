/*
 * Tests walk from the main screen's guide button to the guide list (MainGuideActivity) and then to
 * the reader (GuideActivity). The chosen guide travels as Gson JSON in the "data" extra. The
 * reader is checked for its title, the HTML it loads into its WebView, its Crashlytics custom key,
 * link handling and full-screen video. Activity starts may come from posted work, so each one is
 * awaited with `peekNextStartedActivity`, which doesn't consume it, before `nextStartedActivity`
 * takes it.
 */
package com.renmemex.wildrift_hero_build

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.renmemex.wildrift_hero_build.models.HeroGuide
import com.renmemex.wildrift_hero_build.screens.guide.main.MainGuideActivity
import com.renmemex.wildrift_hero_build.screens.guide.view.GuideActivity
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide list opened from the main screen, and the guide reader. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    /**
     * The Crashlytics custom keys map, read after the reader sets or clears a key. It is cleared
     * before the reader opens, so the values seen come from the reader.
     */
    private val keys = FirebaseCrashlytics.getInstance().customKeys

    @Test
    fun guideButtonListsGuidesAndTapOpensTheReader() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_hero_guide).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(MainGuideActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.main_guide_recycler_view)
        // The rows fill after loading; each of the three rows is itself a TextView.
        waitUntil { rows.childCount == 3 }
        val titles = (0 until 3).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Getting started", "Watch a build", "Runes and talents"), titles)

        // The second row must open the reader with that row's guide.
        rows.getChildAt(1).performClick()
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, intent.component!!.className)
        // Decoded with Gson, the same format the second test writes by hand.
        val guide = Gson().fromJson(intent.getStringExtra("data"), HeroGuide::class.java)
        assertEquals("Watch a build", guide.title)

        keys.clear()
        val controller = Robolectric.buildActivity(GuideActivity::class.java, intent).setup()
        val reader = controller.get()
        assertEquals("Watch a build", reader.findViewById<TextView>(R.id.tool_bar_title).text.toString())
        // While a guide is open, its title is stored under "GUIDE_READING".
        assertEquals("Watch a build", keys["GUIDE_READING"])
        val loaded = shadowOf(reader.findViewById<WebView>(R.id.guide_web_view)).lastLoadDataWithBaseURL
        // The base URL is the assets root, so the relative stylesheet href resolves to the asset
        // checked below.
        assertEquals("file:///android_asset/", loaded.baseUrl)
        assertTrue(loaded.data.startsWith("<link rel=\"stylesheet\" type=\"text/css\" href=\"guide_activity_web_view_style.css\" />"))
        // The guide's HTML goes inside the body, after a comment marker.
        assertTrue(loaded.data.contains("<body><!-- guide --> " + guide.htmlContent + "</body>"))
        // Non-empty content keeps the `contains` check from passing trivially, and the stylesheet
        // must really be in the assets.
        assertTrue(guide.htmlContent.isNotEmpty() && reader.assets.list("")!!.contains("guide_activity_web_view_style.css"))

        reader.findViewById<View>(R.id.tool_bar_back).performClick()
        waitUntil { reader.isFinishing }
        // After back and the full teardown, the reading key is set back to empty.
        controller.pause().stop().destroy()
        assertEquals("", keys["GUIDE_READING"])
    }

    @Test
    fun readerKeepsLinksInsideAndPlaysVideoFullScreen() {
        // A guide whose content is one external link.
        val intent = Intent().putExtra("data", Gson().toJson(HeroGuide("T", "<a href=\"https://x.org\">x</a>")))
        val reader = Robolectric.buildActivity(GuideActivity::class.java, intent).setup().get()
        val web = reader.findViewById<WebView>(R.id.guide_web_view)
        // True means the WebView doesn't load the URL itself; this holds even for a null request.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, null as WebResourceRequest?))

        val container = reader.findViewById<FrameLayout>(R.id.guide_video_full_screen)
        val video = View(reader)
        var hidden = 0
        val chrome: WebChromeClient = shadowOf(web).webChromeClient
        // Each hide callback adds to `hidden`, so the sum shows which callbacks ran.
        chrome.onShowCustomView(video) { hidden++ }
        assertEquals(video, container.getChildAt(0))
        assertEquals(View.VISIBLE, container.visibility)
        // Showing a custom view puts it in the container, shows the container and turns the screen
        // to sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, reader.requestedOrientation)
        // A second video while one is full screen is turned away.
        chrome.onShowCustomView(View(reader)) { hidden += 10 }
        // The second view's callback ran at once (+10), while the first stays shown.
        assertEquals(10, hidden)
        chrome.onHideCustomView()
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, reader.requestedOrientation)
        // Hiding empties and hides the container and frees the orientation. It also calls the
        // first view's callback: 10 + 1 = 11.
        assertEquals(11, hidden)
    }

    @Test
    fun readerWithoutDataThrows() {
        // With no "data" extra, setup throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { Robolectric.buildActivity(GuideActivity::class.java).setup() }
    }
}
