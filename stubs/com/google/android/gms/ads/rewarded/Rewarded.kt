// Stand-in for Google Mobile Ads rewarded ads: the ad service is not reachable. A loaded
// placeholder ad, when shown, grants one reward and closes.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class RewardItem(val type: String, val amount: Int)

abstract class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(errorCode: Int) {}
}

abstract class RewardedAdCallback {
    abstract fun onUserEarnedReward(reward: RewardItem)
    open fun onRewardedAdClosed() {}
    open fun onRewardedAdFailedToShow(errorCode: Int) {}
}

class RewardedAd(context: Context, adUnitId: String) {
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            callback.onRewardedAdLoaded()
        }
    }

    fun show(activity: Activity, callback: RewardedAdCallback) {
        if (!isLoaded) {
            callback.onRewardedAdFailedToShow(0)
            return
        }
        isLoaded = false
        // A fixed reward of one; in the SDK, the reward's type and amount come from the ad unit's
        // settings.
        callback.onUserEarnedReward(RewardItem("points", 1))
        callback.onRewardedAdClosed()
    }
}
