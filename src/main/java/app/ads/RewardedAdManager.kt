/*
 * Loads a rewarded ad as soon as the manager is built, holds the loaded ad with a ready flag, and
 * shows the ad on request. Load results and the end of each showing all pass through
 * setRewardedAd, updateAd and setReady, which store the ad, set the flag to whether an ad is held
 * and notify the listener. When a shown ad is dismissed or fails to show, the ad is cleared and a
 * new load starts. An earned reward is reported through the environment, then passed to the
 * listener.
 */
package app.ads

import app.environment.AdEnvironment
import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

internal class RewardedAdManager(
    private val context: Context,
    private val environment: AdEnvironment
) : AdStateHolder {

    private var rewardedAd: RewardedAd? = null
    /**
     * Held weakly, so the listener can be collected; once get() returns null, notifications are
     * dropped.
     */
    override var listenerRef: WeakReference<AdStateHolder.Listener> = WeakReference(null)
    private var adReady: Boolean = false

    init {
        requestAd()
    }

    override fun isReady(): Boolean = adReady

    /**
     * Does nothing while no ad is held; the callback is attached before showing so that dismissal
     * or failure clears the ad and loads another.
     */
    override fun show(activity: Activity) {
        rewardedAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing first sets ready to false and notifies the listener before the next
                    // load begins.
                    setRewardedAd(null)
                    reloadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    setRewardedAd(null)
                    reloadAd()
                }

                override fun onAdClicked() {}
                override fun onAdImpression() {}
                override fun onAdShowedFullScreenContent() {}
            }

            ad.show(activity) { onRewardEarned(it) }
        }
    }

    private fun requestAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            "YOUR_REWARDED_AD_UNIT_ID",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    setRewardedAd(ad)
                }

                // No retry is made here, so ready stays false after a failed load.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    setRewardedAd(null)
                    Log.d("Ads", error.message)
                }
            }
        )
    }

    private fun reloadAd() {
        requestAd()
    }

    private fun setRewardedAd(ad: RewardedAd?) {
        updateAd(ad)
    }

    private fun updateAd(ad: RewardedAd?) {
        rewardedAd = ad
        val ready = adReady(ad)
        setReady(ready)
    }

    private fun adReady(ad: RewardedAd?): Boolean = ad != null

    private fun setReady(isReady: Boolean) {
        adReady = isReady
        // Fires on every update, even when the flag does not change.
        listenerRef.get()?.onReadyChanged()
    }

    private fun onRewardEarned(item: RewardItem) {
        val amount = item.amount
        val type = item.type
        // Reporting is skipped when appComponents or its reporter is null, but onRewarded still
        // fires.
        environment.appComponents
            ?.getReporter()
            ?.reportRewardedAdView(type, amount)

        listenerRef.get()?.onRewarded()
    }
}
