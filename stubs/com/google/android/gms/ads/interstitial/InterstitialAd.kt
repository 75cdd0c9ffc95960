// Stand-in for Google Mobile Ads interstitials: every load fails, as no ad server is reachable.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mainHandler

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class InterstitialAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Reports a failed show, whereas the SDK's show displays the loaded ad.
     */
    fun show(activity: Activity) = showFailed(activity)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            mainHandler.post { callback.onAdFailedToLoad(LoadAdError.noAdServer()) }
        }
    }
}
