// STAND-IN for Google Mobile Ads' rewarded ads: a load finds no ad (no fill, error code 3) and says
// so on the main thread. Only a test can make loads fill, with RewardedAd.fillForTests: the ad then
// grants that reward when shown and is dismissed at once.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class RewardItem(val type: String, val amount: Int)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: RewardItem)
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class RewardedAd private constructor(private val reward: RewardItem) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        listener.onUserEarnedReward(reward)
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /** Null: no fill. Set by tests only. */
        @JvmStatic
        var fillForTests: RewardItem? = null

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                val reward = fillForTests
                if (reward == null) callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
                else callback.onAdLoaded(RewardedAd(reward))
            }
        }
    }
}
