/*
 * Saves the shared `AppSettings` object to a JSON file and loads it back. Saving serializes
 * `AppSettings.instance` with Gson and writes the text through `FileUtilities`. Loading parses the
 * file, installs the result as the shared instance and fills in the default currency. It then
 * makes the people list hold the same profile object as `профайл` and calls
 * `ПроверитьИСоздатьПрофиль`. If any step of loading throws, the exception is sent to Crashlytics
 * and a default `AppSettings` replaces whatever was installed.
 */
package com.lab.myapplication.settings

import android.content.Context
import app.lib.FileUtil.FileUtilities
import app.lib.log.LogMy
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.utils.ПроверитьИСоздатьПрофиль
import java.util.Date

typealias НаcтройкиХелпер = SettingsHelper

class SettingsHelper(private var context: Context?) {
    private val LOG_TAG = "НаcтройкиHelperLT"
    private val defaultSettingsFileName = "settingJson.txt"
    private val fileUtils = FileUtilities(context)


    /**
     * `num` is used only in log output.
     */
    fun загрузитьНастройки(num  : Int) {
        Log_d(LOG_TAG, "загрузитьНастройки---001 "+num)
        loadSettingsFromFile(num,defaultSettingsFileName);
    }

    fun сохранитьНастройки(num  : Int) {
        Log_d(LOG_TAG, "сохранитьНастройки---001 "+num)
        saveSettingsToFiles(defaultSettingsFileName);
    }

    private fun saveSettingsToFiles(имяФайла : String) {
        Log_d(LOG_TAG, "сохранитьНастройкиAdd---000 "+имяФайла)
        val gsonSetting = Gson();
        // The getter creates a default object if none is stored, so some settings object is always
        // serialized.
        val json = gsonSetting.toJson(AppSettings.instance);
        Log_d(LOG_TAG, "сохранитьНастройкиAdd---010 "+json)
        fileUtils.writeInternalFile(имяФайла,json);
        fileUtils.saveJson(имяФайла,json)
        Log_d(LOG_TAG, "сохранитьНастройкиAdd---015 "+json)
    }

    private fun loadSettingsFromFile(num :Int, имяФайла: String) {
        Log_d(LOG_TAG, "загрузитьНастройкиAdd---000 num="+num+" "+имяФайла)
        val gson = Gson();
        val readInternalFile = fileUtils.readInternalFile(имяФайла);
        Log_d(LOG_TAG, "загрузитьНастройкиAdd---010 |" + readInternalFile+"|");

        try {
            // Gson returns null for empty input; `setInstance(null)` then makes the next
            // `instance` read create defaults, so a missing file gives default settings.
            val newSettings = gson.fromJson(readInternalFile, AppSettings::class.java);
            AppSettings.setInstance(newSettings);
            if (AppSettings.instance!!.валюта.length == 0) {
                // With a null `context` this throws, and the catch below discards the loaded
                // settings.
                AppSettings.instance!!.валюта = context!!.getString(R.string.валютаПоУмолчанию);
            }
            val peopleList = AppSettings.instance?.списокЛюдей!!
            var i = 0
            // Replace the stored copy of the current profile with the profile object itself
            for (infoDev1 in peopleList.infoDevArrayList) {
                Log_d(LOG_TAG, "загрузитьНастройкиAdd---015: "+infoDev1.uuid+" "+infoDev1.имя);
                if(AppSettings.instance?.профайл!!.uuid == infoDev1.uuid) {
                    peopleList.infoDevArrayList[i] = AppSettings.instance?.профайл!!;
                    Log_d(LOG_TAG, "загрузитьНастройкиAdd---020: "+infoDev1.uuid+" "+infoDev1.имя);
                }
                i++
            }
            // Runs only when loading succeeded; the failure path skips it.
            ПроверитьИСоздатьПрофиль.создатьПрофиль(1);
        }
        catch (e: Exception) {
            Firebase.crashlytics.recordException(e);
            Log_d(LOG_TAG, "загрузитьНастройкиAdd---015: ERROR "+e );
            AppSettings.setInstance(AppSettings());
            Log_d(LOG_TAG, "загрузитьНастройкиAdd---017 инициализируем базу" );
        }
        Log_d(LOG_TAG, "НаcтройкиХелпер.загрузитьНастройкиAdd---020 "+AppSettings.instance);
    }

    private fun Log_d(tag: String, text: String) {
        // The `tag` argument is ignored; every line is logged under `LOG_TAG` and also starts with
        // it.
        LogMy.d(LOG_TAG, LOG_TAG+" "+text);
    }

    val path_program: String
        get() = fileUtils.pathProgram

    fun вывестиДанные(num:Int,  infoDev: InfoDev) {
        Log_d(LOG_TAG, "вывестиДанные---010 num="+num+" |"+infoDev.uuid+" "+infoDev.имя+"|"+
                " infoDev.списокИстории.infoDevArrayList.size="+infoDev.списокИстории.infoDevArrayList.size );
        for (infoDev1 in infoDev.списокИстории.infoDevArrayList) {
            // `времяСоздания` is passed to `Date(Long)`, which reads it as milliseconds since the
            // epoch.
            Log_d(LOG_TAG, "вывестиДанные---020 "+ Date(infoDev1.времяСоздания)+" "+infoDev1.давлениеВерхнее)
        }
    }
}
