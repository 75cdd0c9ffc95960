/*
 * Exercises the report screen and its Excel export under Robolectric, using the inherited helpers
 * start, send, click, view, profile and activity. One test opens the report from the history
 * screen and mails it twice, once for the current month and once for all time. It checks the send
 * intent, the address kept in the profile and the workbook left in the files directory. The other
 * tests call ОбработатьКнигу directly: one checks each day's cell layout and one checks which
 * period names the builder refuses.
 */
package com.lab.myapplication

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputEditText
import android.widget.TextView
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.utils.ОбработатьКнигу
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

class ReportTest : AppTestBase() {
    /**
     * The month is a zero-based Calendar constant and the time is local: time(Calendar.JUNE, 3, 8)
     * is 3 June 2026 at 08:00.
     */
    private fun time(month: Int, day: Int, hour: Int) = GregorianCalendar(2026, month, day, hour, 0).timeInMillis

    /**
     * Only time and upper pressure vary; lower 80, pulse 72, wellbeing 4 and O2 98 are fixed and
     * reappear as expected cell texts in the layout test.
     */
    private fun measurement(time: Long, upper: Int) = InfoDev().apply {
        тип = InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ; name = "Давление"; времяСоздания = time
        давлениеВерхнее = upper; давлениеНижнее = 80; пульс = 72; самочуствие = 4f; O2 = 98f
    }

    private fun event(time: Long) = InfoDev().apply {
        тип = InfoDev.ТИП_СОБЫТИЕ; name = "Таблетка"; времяСоздания = time; количество = 2f; единицыИзмерения = "шт"; стоимость = 10f; валюта = "руб."
    }

    /**
     * Reads the first sheet of the legacy binary .xls file with POI's HSSF reader.
     */
    private fun sheetOf(file: File) = HSSFWorkbook(file.inputStream()).getSheetAt(0)

    @Test
    fun monthAndAllTimeReportsAreMailedToTheProfileAddress() {
        // Pins the app's clock to noon on 10 June 2026, so the report opens on June 2026 and the 1
        // July record falls outside that month.
        Lib0.time = java.util.Date(time(Calendar.JUNE, 10, 12))
        start()
        // Robolectric starts no manifest provider: start the manifest's FileProvider as Android would
        val provider = activity.packageManager.resolveContentProvider("com.lab.myapplication.fileprovider", PackageManager.GET_META_DATA)!!
        // Without a created FileProvider, the report file could not be turned into the content URI
        // checked below.
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        // Two records fall in June and three fall in all time, which matches the merged-region
        // counts of 2 and 3 expected below.
        listOf(measurement(time(Calendar.JUNE, 3, 8), 120), measurement(time(Calendar.JUNE, 10, 8), 130), measurement(time(Calendar.JULY, 1, 8), 140))
            .forEach { profile.списокИстории.add(it) }
        profile.emailДляОтсылкиОтчета = "doctor@example.org"
        send(com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ)
        activity.onOptionsItemSelected(view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.меню_отчет)); idle()
        assertEquals(R.id.nav_отчет, destination)
        assertEquals("June 2026", view<TextView>(R.id.textViewМесяц).text.toString())
        assertEquals("doctor@example.org", view<TextInputEditText>(R.id.textInputEmail).text.toString())

        click(R.id.imageButtonSend)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("doctor@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Дневник давления,  June 2026", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The space in the file name is percent-encoded in the URI.
        assertEquals("content://com.lab.myapplication.fileprovider/files/June%202026.xls", uri.toString())
        val month = sheetOf(File(activity.filesDir, "June 2026.xls"))
        assertEquals(2, month.mergedRegions.size)

        // Switching to all time also changes the period label, and the report file is named after
        // that label.
        click(R.id.buttonВсе)
        assertEquals("за всё время", view<TextView>(R.id.textViewМесяц).text.toString())
        view<TextInputEditText>(R.id.textInputEmail).setText("clinic@example.org")
        click(R.id.imageButtonSend)
        val allTime = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("clinic@example.org"), allTime.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Sending writes the typed address back into the profile.
        assertEquals("clinic@example.org", profile.emailДляОтсылкиОтчета)
        assertEquals(3, sheetOf(File(activity.filesDir, "за всё время.xls")).mergedRegions.size)
    }

    @Test
    fun workbookHasOneBlockPerDayWithMeasurementAndEventColumns() {
        start()
        val list = СписокУстройств()
        list.add(measurement(time(Calendar.JUNE, 3, 8), 120).apply { аритмия = true })
        list.add(event(time(Calendar.JUNE, 3, 9)))
        list.add(measurement(time(Calendar.JUNE, 4, 8), 0).apply { давлениеНижнее = 0; пульс = 0; O2 = 0f })
        val sheet = sheetOf(ОбработатьКнигу().сделатьExcel(list, activity, "Июнь"))
        // Gives null where the row or cell does not exist, unlike a cell that exists but is empty.
        fun text(row: Int, col: Int) = sheet.getRow(row)?.getCell(col)?.stringCellValue
        // first day: rows 2..13, records in columns 2 and 3
        assertEquals("Дата", text(2, 0))
        // The "Аритмия" cell comes from the arrhythmia flag set above; "Левая" and "Сидя" come
        // from InfoDev values that this test does not set.
        assertEquals(listOf("Давление", "120", "80", "72", "Аритмия", "4.0", "Левая", "Сидя", "", "98.0"),
            listOf(2, 4, 5, 6, 7, 8, 9, 10, 11, 12).map { text(it, 2) })
        assertEquals(listOf("Событие", "Таблетка", "2.0 шт", "10.0 руб.", "", ""), listOf(2, 4, 5, 6, 7, 9).map { text(it, 3) })
        // Day one has only two records, so column 4 has no cell.
        assertEquals(null, text(2, 4))
        // second day starts its own block; an unmeasured pressure leaves its cells empty
        assertEquals("Дата", text(14, 0))
        // Zero pressure, pulse and O2 give empty strings rather than "0".
        assertEquals(listOf("", "", "", "", "", ""), listOf(16, 17, 18, 19, 21, 22).map { text(it, 2) })
    }

    @Test
    fun periodNameThatPoiRejectsAsASheetNameFails() {
        start()
        val list = СписокУстройств().apply { add(measurement(time(Calendar.JUNE, 3, 8), 120)) }
        // POI does not allow / or [ ] in sheet names, so building the workbook throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ОбработатьКнигу().сделатьExcel(list, activity, "06/2026") }
        assertThrows(IllegalArgumentException::class.java) { ОбработатьКнигу().сделатьExcel(list, activity, "[июнь]") }
        // The refused call leaves no file behind.
        assertFalse(File(activity.filesDir, "[июнь].xls").exists())
        assertTrue(ОбработатьКнигу().сделатьExcel(list, activity, "июнь 2026").exists())
    }
}
