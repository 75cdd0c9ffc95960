// Stand-in for Google Mobile Ads (AdMob), which needs Google's ad servers: only the members the app
// calls. Initialisation completes, every ad load reports a failed load, so no ad is ever shown.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

internal val mainHandler = Handler(Looper.getMainLooper())

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        /** No ad server can be reached here, so every request ends with this error. */
        fun noAdServer() = LoadAdError(2, "No ad server")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField val SMART_BANNER = AdSize()
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>): Builder { this.ids = ids; return this }
        fun build() = RequestConfiguration(ids)
    }
}

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

object MobileAds {
    var requestConfiguration: RequestConfiguration? = null
        private set

    @JvmStatic fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    /** Completes at once, reported later on the main thread as the SDK does. */
    @JvmStatic fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        mainHandler.post { listener.onInitializationComplete(InitializationStatus()) }
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdImpression() {}
}

/** An empty banner view: its load always fails, so it stays empty. */
class AdView(context: Context) : FrameLayout(context) {
    /**
     * The unit ID and the size can be set again here; the real AdView throws IllegalStateException
     * on a second set.
     */
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) { adSize = size }

    fun loadAd(request: AdRequest) {
        mainHandler.post { adListener?.onAdFailedToLoad(LoadAdError.noAdServer()) }
    }
}

/** Shared by the full-screen formats: they are never loaded, so showing one is never reached. */
abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    protected fun showFailed(activity: Activity) {
        fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(3, "No ad loaded"))
    }
}
