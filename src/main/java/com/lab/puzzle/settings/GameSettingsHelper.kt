/*
 * Saves and loads the shared GameSettings.instance as JSON through Gson and FileUtilities. Saving
 * serializes whatever instance currently holds. Loading replaces that shared instance, so any code
 * reading it afterward sees the loaded values. The Int overloads use the fixed defaultSettingsFile
 * name.
 */
package com.lab.puzzle.settings

import android.content.Context

import app.lib.FileUtil.FileUtilities
import app.lib.log.LogMy

import com.google.gson.Gson

typealias НаcтройкиХелперGame = GameSettingsHelper

class GameSettingsHelper(context: Context) {
    private val LOG_TAG = "НаcтройкиХелперGameLT"
    private var fileUtils: FileUtilities = FileUtilities(context)
    private val defaultSettingsFile = "settingJsonGame.txt"

    val path_program: String
        get() = fileUtils.pathProgram

    fun сохранитьНастройки(имяФайла: String) {
        Log_d(LOG_TAG, "сохранитьНастройки---000 $имяФайла")
        // Reading instance creates a default GameSettings when none exists, so a save before any
        // load writes defaults.
        val settings = Gson().toJson(GameSettings.instance)
        Log_d(LOG_TAG, "сохранитьНастройки---001 $settings")
        fileUtils.saveJson(имяФайла, settings)
        Log_d(LOG_TAG, "НаcтройкиХелпер.сохранитьНастройки---001 " + GameSettings.instance)
    }

    fun загрузитьНастройки(имяФайла: String) {
        Log_d(LOG_TAG, "загрузитьНастройки---000 $имяФайла")
        val gson = Gson()
        val js1 = fileUtils.readJsonToString(имяФайла)
        Log_d(LOG_TAG, "загрузитьНастройки---001 |$js1|")
        try {
            // A parse exception falls back to a fresh default. If Gson returns null for empty
            // text, the instance getter builds a new one on the next read.
            GameSettings.instance = gson.fromJson(js1, GameSettings::class.java)
        } catch (ex: Exception) {
            GameSettings.instance = GameSettings()
        }

        Log_d(LOG_TAG, "НаcтройкиХелпер.загрузитьНастройки---001 " + GameSettings.instance)
    }

    fun загрузитьНастройки(num: Int) {
        Log_d(LOG_TAG, "загрузитьНастройки---001 $num")
        загрузитьНастройки(defaultSettingsFile)
    }

    fun сохранитьНастройки(num: Int) {
        Log_d(LOG_TAG, "сохранитьНастройки---001 $num")
        сохранитьНастройки(defaultSettingsFile)
    }

    private fun Log_d(Tag: String, msg: String) {
        LogMy.d(LOG_TAG, "$LOG_TAG $msg")
    }
}
