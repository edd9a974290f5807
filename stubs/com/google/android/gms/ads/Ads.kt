// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service is not reachable.
// A local placeholder banner that "loads" at once, so the app's ad code runs.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

object MobileAds {
    /**
     * Does nothing; the SDK starts its ad service here.
     */
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val BANNER = AdSize()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
}

/**
 * A TextView here; the SDK's AdView is a ViewGroup.
 */
class AdView(context: Context) : TextView(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }

    // Main-thread Handler, not View.post: the view is only attached after onAdLoaded.
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}
