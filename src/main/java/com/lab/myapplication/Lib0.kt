/*
 * Sets up the application process: verbose OneSignal logging, OneSignal start-up and a
 * notification permission request when the process starts, and MultiDex loading before that. The
 * companion object keeps mutable, process-wide state that screens read and write.
 * КалендарьFragment, for example, shares `time` and the resume counter `индекс1`.
 */
package com.lab.myapplication

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Lib0 : Application() {

    override fun onCreate() {
        super.onCreate()

        // Verbose logging
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        // requestPermission will show the native Android notification permission prompt.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing here loads the extra dex files before onCreate or any other class code runs.
        MultiDex.install(this)
    }

    companion object {
        val типПриложения = -1
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
        var visibleRate = false
        var английская = false

        /**
         * Set once when the class loads. The calendar then reads it and overwrites it with each
         * picked date.
         */
        var time: Date = Date()

        var индекс1 = 0
        var меню = -1
		var этап12 = 0
		var этап211 = 0
		var этап22 = 0
		var этап111 = 0

		var этапКудаВернутьсяПослеКалендаря = 0
		var w = 1000
		var h = 1000


		var name = ""
		var mac = ""

		var отображатьПозициюВИстории = 0
		var этап32 = 0
		var этап311 = 0
    }
}
