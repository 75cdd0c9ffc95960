/*
 * Callbacks for ad events: rate visibility, reward setting, load and finish results, and ad
 * clicks.
 */
package com.lib.admanager

interface InterfaceMyAd {

    fun visibleRate(visibleRate: Boolean)
    fun setAdReward(adRewardSetting: String)
    fun loadApp(result: Int)
    fun finish(result: Int)
    fun clickAd(result: String, appPackageName: String)
}
