/*
 * Reacts to banner ad load results for one AdBannerView. A failed load is logged and its error
 * code reported through AdTracker. A successful load places the AdView inside the banner's main
 * FrameLayout and reports a null error.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout

import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.views.AdBannerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

import util.log.Logger

import app.ui.common.ads.AdTracker

class AdBannerListener (
    private val adView: AdView,
    private val adBannerView: AdBannerView,
    id: String,
    unitId: String
) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        Logger.log("AdBannerView", "onAdFailedToLoad $errorCode")
        AdTracker.report(adBannerView.context, errorCode)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("AdBannerView", "onAdLoaded")
        // Removing first lets a repeated onAdLoaded re-add the same AdView without addView
        // throwing for a child that already has this parent.
        adBannerView.findViewById<FrameLayout>(R.id.ad_banner_view_main_layout).removeView(adView)
        adBannerView.findViewById<FrameLayout>(R.id.ad_banner_view_main_layout).addView(adView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        AdTracker.report(adBannerView.context, null)
    }
}
