/*
 * Wraps the Google Mobile Ads SDK for a banner, an interstitial and a rewarded ad tied to one
 * MainActivity. Construction sets the test-device configuration, builds the shared request and
 * starts SDK initialization. The completion callback then loads the rewarded ad, prepares and
 * loads the interstitial, and adds and loads the banner. The interstitial is held per instance and
 * reloaded from its full-screen callbacks. Showing it is limited to once per minute. The rewarded
 * ad lives in the companion, so every instance shares it, and a successful reward is reported back
 * to MainActivity.
 */
package com.lab.massagerfree.models

import android.app.Activity

import androidx.appcompat.widget.LinearLayoutCompat

import app.lib.log.LogMy

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lab.myapplication.MainActivity

import java.util.Arrays

class AdmobMy (
    private val mainActivity: MainActivity,
    llAdmob: LinearLayoutCompat,
    private val bannerIdString: String,
    private val interstitialIdString: String,
    private val rewardedIdStting: String

) {
    private val LOG_TAG = "AdmobMyLTMY"
    /**
     * This is assigned in реклама before MobileAds.initialize is called. The interstitial and
     * rewarded loads read it, so they must not run before реклама.
     */
    private lateinit var adRequest: AdRequest
    /**
     * This stays null until a load succeeds, and is set back to null when the ad is shown or a
     * load fails.
     */
    private var interstitialAd: InterstitialAd? = null
    private var interstitialCallback: FullScreenContentCallback? = null
    /**
     * Time in milliseconds of construction or of the last interstitial show, used for the
     * one-minute gap.
     */
    var prevМежстраничнаяРеклама = 0L
    companion object {
        /**
         * This sits in the companion, so all instances and callers without an instance see the
         * same ad. It is cleared on dismissal or on a failed load.
         */
        var rewardedAd: RewardedAd? = null
        fun rewardedAdisLoaded(): Boolean{
            return rewardedAd!=null
        }
    }

    /**
     * Construction starts SDK setup at once, so the activity and the banner container must already
     * exist.
     */
    init {
        реклама(llAdmob)
    }
    /**
     * Метод объявления рекламы
     */

    private fun реклама(llAdmob: LinearLayoutCompat) {
        Log_d(
            LOG_TAG,
            "реклама---001: "
        )

        // Starting the clock here means no interstitial can show during the first minute after
        // construction.
        prevМежстраничнаяРеклама = System.currentTimeMillis()
        val testDeviceIds: List<String> = Arrays.asList("EDFB35131374470FDA3EF5CBDC07D165",
            "33BE2250B43518CCDA7DE426D04EE231", "521F9715839804F6085EC8BD4ADEC525", "4D4F1DA69140D9386FB170399C798DAF",
            "8302B98134FBA1D62C46B5BE3BE63848", "DEF75EAAF9C7114467212C81756345C0", "F600F53EA3A9A6E97BE75F6DE1AE8C64",
            "4D16FD05534F325F7918922E7455FCAD", "38BFA481BA54B6301EF1A3B52F9199F3", "1F33D6A9A96271BB4C7572688755BE48",
            "D6A3F48E8698F9201C5E4C08F7B61FFF", "9035F52A8F047D8AA57FE22F29025A76",
            )
        Log_d(
            LOG_TAG,
            "реклама---005: " + testDeviceIds
        )
        // The test-device list is applied globally before initialization and before any request is
        // built.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        // A single request object is reused for every interstitial and rewarded load.
        adRequest = AdRequest.Builder().build()

        // Everything inside runs only after initialization completes, in this order: the rewarded
        // ad, then the interstitial, then the banner.
        MobileAds.initialize(mainActivity) {
            Log_d(
                LOG_TAG,
                "реклама---007: " +
                        " OnInitializationCompleteListener"
            )
            initAndLoadRewardedAd()
            initInterstitialAd()
            initBannerAd(llAdmob)
        }
    }

    private fun перезагрузитьМестраничнуюРекламу() {
        Log_d(LOG_TAG, "перезагрузитьМестраничнуюРекламу---001: ")
        // Asynchronous: the result arrives only through one of the two callbacks below.
        InterstitialAd.load(mainActivity, interstitialIdString, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAdTmp: InterstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    Log_d(LOG_TAG,"Interstitial-onAdLoaded---001: ")
                    interstitialAd = interstitialAdTmp
                    // The shared callback makes dismiss, show-failure, show and impression events
                    // on this ad trigger further loads.
                    interstitialAdTmp.fullScreenContentCallback = interstitialCallback
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Log_d(LOG_TAG, "Interstitial-onAdFailedToLoad---001: " + adError.message)
                    // After a failure, the next call to показатьМежстраничнуюРекламу finds null
                    // and requests another load.
                    interstitialAd = null
                }
            })
    }

    private fun initInterstitialAd() {
        Log_d(LOG_TAG, "initInterstitialAd---001: "+interstitialIdString)

        // Kept until an ad loads, as none has loaded yet; onAdLoaded attaches it.
        interstitialCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log_d(LOG_TAG, "InterstitialAd-onAdDismissedFullScreenContent---001: ")
                // After dismissal a fresh ad is requested, so one can be ready for the next
                // allowed show.
                перезагрузитьМестраничнуюРекламу()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                Log_d(LOG_TAG, "InterstitialAd-onAdFailedToShowFullScreenContent---001: ")
                // A failed show also requests a new ad instead of retrying the same one.
                перезагрузитьМестраничнуюРекламу()
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Log_d(LOG_TAG, "InterstitialAd-onAdShowedFullScreenContent---001: ")
                // Clearing before the reload means a show call made before the new ad arrives
                // takes the not-loaded branch.
                interstitialAd = null
                перезагрузитьМестраничнуюРекламу()
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                super.onAdImpression()
                Log_d(LOG_TAG, "InterstitialAd-onAdDismissedFullScreenContent---001: ")
                // Impression also requests a load, so one shown ad passes through several reload
                // calls: here, in onAdShowedFullScreenContent and in показатьМежстраничнуюРекламу.
                перезагрузитьМестраничнуюРекламу()
            }
        }
        // The first interstitial load starts only after the shared callback exists, so onAdLoaded
        // can attach it.
        перезагрузитьМестраничнуюРекламу()
        Log_d(LOG_TAG, "initInterstitialAd---005: ")
    }

    /**
     * Показать межстраничную рекламу
     */
    fun показатьМежстраничнуюРекламу() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: with the last show at 10 000 ms, a call at 75 000 gives dt = 65 000 and may
        // show, while a call at 50 000 gives 40 000 and is skipped.
        val dt = currentTimeMillis - prevМежстраничнаяРеклама
        Log_d(
            LOG_TAG,
            "показатьМежстраничнуюРекламу---001: dt=" + dt
        )
        // Strictly more than 60 000 ms; a gap of exactly one minute is still skipped.
        if (dt > 1 * 60 * 1000L) {
            if (interstitialAd != null) {
                Log_d(
                    LOG_TAG,
                    "показатьМежстраничнуюРекламу---005: ПОКАЗЫВАЕМ interstitialAd=" + interstitialAd?.adUnitId
                )
                // The timestamp moves only when a show is started, not when the ad is missing.
                prevМежстраничнаяРеклама = currentTimeMillis
                interstitialAd?.show(mainActivity)
                // A load is requested right after show; the current reference stays until
                // onAdShowedFullScreenContent clears it or a finished load replaces it.
                перезагрузитьМестраничнуюРекламу()
                Log_d(
                    LOG_TAG,
                    "показатьМежстраничнуюРекламу---010: ВЫПОЛНИЛИ ЗАПУСК ПОКАЗА"
                )
            } else {
                Log_d(LOG_TAG, "показатьМежстраничнуюРекламу---015: The interstitial wasn't loaded yet.")
                // The timestamp is left alone, so once a load succeeds the next call can show
                // without waiting another minute.
                перезагрузитьМестраничнуюРекламу()
            }
        } else {
            // Inside the one-minute window nothing is loaded or shown.
            Log_d(LOG_TAG, "показатьМежстраничнуюРекламу---020: ЕЩЕ НЕ ВРЕМЯ")
        }
    }

    fun initAndLoadRewardedAd(): RewardedAd? {
        Log_d(LOG_TAG, "initAndLoadRewardedAd---001: "+rewardedIdStting)
        // The same callback goes on each ad as it loads and on an ad from an earlier load.
        val rewardedCallback = object : FullScreenContentCallback() {
            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                super.onAdImpression()
                Log_d(LOG_TAG, "rewardedAd-onAdImpression---001: ")
            }

            override fun onAdShowedFullScreenContent() {
                Log_d(LOG_TAG, "rewardedAd-onAdShowedFullScreenContent---001: ")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log_d(LOG_TAG, "rewardedAd-onAdFailedToShowFullScreenContent---001: "+adError)

            }

            override fun onAdDismissedFullScreenContent() {
                Log_d(LOG_TAG, "rewardedAd-onAdDismissedFullScreenContent---001: ")
                // No reload happens here; a new rewarded ad comes only from another call to
                // initAndLoadRewardedAd, and until then rewardedAdisLoaded returns false.
                rewardedAd = null
            }
        }
        // With a blank id no load is requested, and the method only re-attaches the callback to an
        // ad already held and returns it.
        if (rewardedIdStting.isNotBlank()) {
            RewardedAd.load(mainActivity, rewardedIdStting, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAdTmp: RewardedAd) {
                    Log_d(LOG_TAG, "onRewardedAdLoaded---001: ")
                    // This writes the shared companion field, so every instance sees the new ad.
                    rewardedAd = rewardedAdTmp
                    rewardedAdTmp.fullScreenContentCallback = rewardedCallback
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log_d(LOG_TAG, "onRewardedAdLoaded---001 onAdFailedToLoad---001: " +
                            "rewardedIdStting=|"+ rewardedIdStting +"| "
                            + adError.message
                            + " " + adError.code +" "+adError)
                    // A failed load also drops an ad that an earlier load left in the shared
                    // field.
                    rewardedAd = null
                }
            })
        }

        // The load above is asynchronous, so this check sees the ad from an earlier successful
        // load, not the one just requested, which gets the callback in onAdLoaded. The same applies
        // to the return value.
        if (rewardedAd != null) {
            rewardedAd?.fullScreenContentCallback = rewardedCallback
        }

        Log_d(LOG_TAG, "initAndLoadRewardedAd---010: rewardedAd="+ rewardedAd)
        return rewardedAd
    }

    fun показатьРекламуСвознаграждением() {
        Log_d(
            LOG_TAG,
            "показатьРекламуСвознаграждением---001: "
        )

        if (rewardedAd == null) {
            Log_d(LOG_TAG, "показатьРекламуСвознаграждением---001: The rewarded ad wasn't ready yet.")
        } else {

            if (rewardedAd != null) {
                val activityContext: Activity = mainActivity
                // The lambda is the reward listener: it passes the RewardItem to the local
                // function, which logs and notifies the activity.
                rewardedAd?.show(activityContext) {
                    // Handle the reward.
                    fun onUserEarnedReward(rewardItem: RewardItem) {
                        val rewardAmount = rewardItem.amount
                        val rewardType: String = rewardItem.type
                        Log_d(LOG_TAG, "onUserEarnedReward---001: User earned the reward.")
                        // This activity call is the only effect of earning the reward.
                        mainActivity.успешноПосмотрелиРекламуСВознаграждением()
                    }
                    onUserEarnedReward(it)
                }
            }

        }
    }

    //об баннере
    private fun initBannerAd(llAdmob: LinearLayoutCompat){
        // Each call creates a new AdView; it is called once, from the initialization callback.
        val bannerAdView = AdView(mainActivity)
        // SMART_BANNER sizes the banner to the screen width and orientation.
        bannerAdView.setAdSize(AdSize.SMART_BANNER)
        // The view is added to the container before its ad unit is set and before loading.
        llAdmob.addView(bannerAdView)
        bannerAdView.adUnitId = bannerIdString
        Log_d(
            LOG_TAG,
            "initBannerAd---001: " + bannerAdView.adUnitId
        )


        // This local request shadows the adRequest field, so the banner uses its own request
        // rather than the shared one.
        val adRequest = AdRequest.Builder().build()
        bannerAdView.adListener = object : AdListener() {
            override fun onAdLoaded() { //в UI потоке (после загрузки баннера)
                // Code to be executed when an ad finishes loading.
                Log_d(LOG_TAG, "Banner-onAdLoaded---001 ")
            }



            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log_d(LOG_TAG, "Banner-onAdFailedToLoad---001: " + adError)
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                super.onAdImpression()
                Log_d(LOG_TAG, "Banner-onAdImpression---001: ")

            }


            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log_d(LOG_TAG, "Banner-onAdOpened---001 ")
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log_d(LOG_TAG, "Banner onAdClicked---001 ")
            }

            override fun onAdClosed() {
                Log_d(LOG_TAG, "Banner-onAdClosed---001 ")
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }
        // The banner loads asynchronously; the listener above only logs the results and never
        // retries.
        bannerAdView.loadAd(adRequest)
    }

    /**
     * The s1 argument is not used; the tag is LOG_TAG, and LOG_TAG is repeated at the start of
     * every message.
     */
    private fun Log_d(s1: String, s2: String) {
        LogMy.d(LOG_TAG, LOG_TAG + " " + s2)
    }
}
