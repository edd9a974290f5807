/*
 * Builds BuildActivity under Robolectric, finds its banner and drives the ad listener by hand to
 * check the slot and the analytics events it reports.
 */
package com.renmemex.wildrift_hero_build

import android.widget.FrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.renmemex.wildrift_hero_build.screens.build.BuildActivity
import com.renmemex.wildrift_hero_build.views.AdBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The banner of the build screen shows its loaded ad and reports both outcomes. */
@RunWith(RobolectricTestRunner::class)
class AdBannerTest {
    /**
     * Pairs of an event name and an optional Bundle, cleared by banner() so each test counts only
     * its own events.
     */
    private val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events

    private fun banner(): AdBannerView {
        events.clear()
        val activity = Robolectric.buildActivity(BuildActivity::class.java).setup().get()
        return activity.findViewById(R.id.build_ad_banner)
    }

    @Test
    fun loadedAdIsShownOnceAndReported() {
        val banner = banner()
        val slot = banner.findViewById<FrameLayout>(R.id.ad_banner_view_main_layout)
        // The slot fills only after setup returns, so the test waits for it.
        waitUntil { slot.childCount == 1 }
        assertSame(banner.adView, slot.getChildAt(0))
        assertTrue(banner.adView.isShown)
        assertEquals(AdBannerView.AD_UNIT_ID, banner.adView.adUnitId)
        // A refresh loads again: still one ad, no "already has a parent" crash.
        banner.adView.adListener!!.onAdLoaded()
        assertEquals(1, slot.childCount)
        val loads = events.filter { it.first == "ad_loaded" }
        // One event for the real load and one for the call above.
        assertEquals(2, loads.size)
        // The load event carries no parameters.
        assertNull(loads[0].second)
    }

    @Test
    fun failureIsReportedWithItsCode() {
        val banner = banner()
        // The code given here must come back unchanged under "code".
        banner.adView.adListener!!.onAdFailedToLoad(3)
        val failed = events.single { it.first == "ad_failed" }
        assertEquals(3, failed.second!!.getInt("code"))
    }
}
