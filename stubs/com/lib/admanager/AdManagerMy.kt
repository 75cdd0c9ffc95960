// Stand-in for the house-ad service client, whose ad server can't be reached here: it has no ad data,
// so it shows no ad and calls nothing back.
package com.lib.admanager

import android.content.Context
import android.util.Log
import android.widget.ImageView

class AdManagerMy(private val context: Context, private val imageView: ImageView, private val interfaceMyAd: InterfaceMyAd) {

    fun отобразитьРекламуИзДанных() {
        Log.d(LOG_TAG, "отобразитьРекламуИзДанных: no ad data")
    }

    companion object {
        private const val LOG_TAG = "AdManagerMyLT"

        fun загрузитьРекламуВДанные(context: Context, appName: String) {
            Log.d(LOG_TAG, "загрузитьРекламуВДанные: no ad server for $appName")
        }
    }
}
