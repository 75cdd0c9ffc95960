/*
 * Holds the app-wide settings as one shared mutable object kept in the companion. Reading
 * `instance` under its synchronized getter creates a default `AppSettings` whenever none is
 * stored. `setInstance` swaps in another object, such as one parsed from JSON, and passing null
 * makes the next read build a fresh default.
 */
package com.lab.myapplication.settings

import app.lib.calendarmy.DayList
import com.lab.myapplication.models.AppConstants
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.models.InfoDev

typealias Настройки = AppSettings

class AppSettings {
    private val LOG_TAG = "НастройкиLT"
    var типПриложения = AppConstants.ТИП_ПРИЛОЖЕНИЯ_D

    var emailПоУмолчению = "test@gmail.com"

    var emailДляОтсылкиОтчета = ""


    var валюта=""

    var списокЛюдей = СписокУстройств()

    val списокДней=DayList()

    /**
     * Both profile fields start null; the loader expects `профайл` to be set whenever
     * `списокЛюдей` holds any entries.
     */
    var infoDev: InfoDev ? = null
     var профайл: InfoDev? = null

    var emailАвтора = "author@mail.example"
    var МаксимальноеЗначениеДавленияНаГрафике = 240

    companion object {

        fun  setInstance(settings: AppSettings?) {
            instance = settings
        }

        // Created on first access when no settings have been set
        @get:Synchronized @get:JvmName("instanceOrNew")
        var instance: AppSettings? = null
            get() {
                if (null == field) field = AppSettings()
                return field
            }
            private set

        /**
         * Goes through the creating getter, so it returns null only if the field is cleared
         * between the getter's null check and its return.
         */
        fun getInstance(): AppSettings? = instance
    }
}
