/*
 * Checks how SettingsHelper keeps the Настройки singleton in settingJson.txt in the files
 * directory. Values saved on pause must be read on the next start. A missing file gives defaults
 * with one profile, while an unparsable file gives a fresh instance with defaults and no profiles.
 * After a reload, the current profile must be the same object as the first entry in the profile
 * list.
 */
package com.lab.myapplication

import android.widget.TextView
import com.lab.myapplication.settings.SettingsHelper
import com.lab.myapplication.settings.Настройки
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.File

class SettingsTest : AppTestBase() {
    private val file get() = File(activity.filesDir, "settingJson.txt")

    @Test
    fun savedOnPauseAndReadOnTheNextStart() {
        start()
        controller.pause().stop().destroy()
        // Edits the saved JSON between runs, so the next start can only show "Пётр" if it reads
        // the file.
        file.writeText(file.readText().replace("\"имя\":\"???\"", "\"имя\":\"Пётр\""))
        start()
        assertEquals("Пётр", view<TextView>(R.id.textViewИмя).text.toString())
    }

    @Test
    fun missingOrBrokenFileGivesDefaultsAndAProfile() {
        start()
        val helper = SettingsHelper(activity)
        file.delete()
        helper.загрузитьНастройки(1)
        assertEquals("руб.", Настройки.instance!!.валюта)
        assertEquals("???", profile.имя)
        assertSame(profile, Настройки.instance!!.списокЛюдей[0])

        file.writeText("{ not json")
        val before = Настройки.instance
        helper.загрузитьНастройки(2)
        assertNotSame(before, Настройки.instance)
        assertEquals(240, Настройки.instance!!.МаксимальноеЗначениеДавленияНаГрафике)
        assertEquals(0, Настройки.instance!!.списокЛюдей.size)
    }

    @Test
    fun currentProfileStaysTheSameObjectAsItsListEntryAfterAReload() {
        start()
        profile.имя = "Ольга"
        val helper = SettingsHelper(activity)
        helper.сохранитьНастройки(1)
        // Clearing the singleton forces the load to build a new instance from the file.
        Настройки.setInstance(null)
        helper.загрузитьНастройки(1)
        assertEquals("Ольга", profile.имя)
        assertSame(profile, Настройки.instance!!.списокЛюдей[0])
    }
}
