// Stand-in for Google Mobile Ads rewarded ads: every load fails, as no ad server is reachable.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mainHandler

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class RewardedAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Reports a failed show and never calls the listener, whereas the SDK displays the ad.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = showFailed(activity)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            mainHandler.post { callback.onAdFailedToLoad(LoadAdError.noAdServer()) }
        }
    }
}
