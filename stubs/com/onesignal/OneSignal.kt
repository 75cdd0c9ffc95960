// Stand-in for OneSignal push notifications, which need OneSignal's servers: initialisation and the
// notification permission request are accepted and logged.
package com.onesignal

import android.content.Context
import android.util.Log
import com.onesignal.debug.LogLevel

object OneSignal {
    private const val TAG = "OneSignal"

    object Debug {
        var logLevel: LogLevel = LogLevel.WARN
    }

    object Notifications {
        fun requestPermission(fallbackToSettings: Boolean): Boolean {
            Log.i(TAG, "requestPermission fallbackToSettings=$fallbackToSettings")
            // Always false and shows no prompt, unlike the real SDK.
            return false
        }
    }

    fun initWithContext(context: Context, appId: String) {
        Log.i(TAG, "initWithContext appId=$appId")
    }
}
