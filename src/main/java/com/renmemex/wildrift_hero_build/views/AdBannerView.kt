/*
 * Builds its own AdView in code, inflates the banner layout into itself, and hands both to
 * AdBannerListener before starting the load, all during construction.
 */
package com.renmemex.wildrift_hero_build.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads.AdBannerListener
import com.renmemex.wildrift_hero_build.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A banner ad. The ad view is put into ad_banner_view_main_layout once it has loaded.
 */
class AdBannerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Initialized before the init block, since initializers run in declaration order and init uses
     * it.
     */
    val adView = AdView(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_banner_view, this, true)
        adView.adUnitId = AD_UNIT_ID
        adView.adSize = AdSize.BANNER
        // The listener is set before loadAd so the first load's outcome reaches it.
        adView.adListener = AdBannerListener(adView, this, BANNER_ID, AD_UNIT_ID)
        adView.loadAd(AdRequest.Builder().build())
    }

    companion object {
        const val BANNER_ID = "banner"
        const val AD_UNIT_ID = "banner-unit"
    }
}
