/*
 * Checks entering a blood pressure measurement through the on-screen digit keys, toggles and
 * fields, and the history screen that lists, edits, deletes and pages through records per day.
 * Digit strings are typed by clicking key buttons, and shown() reads the upper, lower and pulse
 * fields back as one slash-joined string. Records are either created through the UI or added
 * straight to profile.списокИстории before the history opens, and rows() forces a layout so list
 * items exist.
 */
package com.lab.myapplication

import android.view.View
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lab.myapplication.models.InfoDev
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

class MeasurementTest : AppTestBase() {
    /**
     * Indexed by digit, so keys[3] is the button for 3.
     */
    private val keys = intArrayOf(R.id.buttonTaste00, R.id.buttonTaste01, R.id.buttonTaste02, R.id.buttonTaste03, R.id.buttonTaste04,
        R.id.buttonTaste05, R.id.buttonTaste06, R.id.buttonTaste07, R.id.buttonTaste08, R.id.buttonTaste09)

    /**
     * Subtracting '0' from a Char gives its digit as an Int, so '7' clicks keys[7].
     */
    private fun type(digits: String) = digits.forEach { click(keys[it - '0']) }

    private fun shown() = listOf(R.id.textViewВерхнее, R.id.textViewНижнее, R.id.textViewПульс)
        .joinToString("/") { view<TextView>(it).text.toString() }

    private fun openNewMeasurement() {
        start()
        click(R.id.buttonНовоеИзмерение)
        assertEquals(R.id.nav_избранное, destination)
    }

    @Test
    fun newMeasurementIsSavedToTheHistoryOfThatDay() {
        openNewMeasurement()
        type("1208072")
        assertEquals("120/80/72", shown())
        // Arrhythmia, hand and position are toggles, and one click swaps each icon. The saved
        // record below has аритмия true and both леваяРука and сидя false.
        click(R.id.buttonАритмия)
        assertEquals(View.VISIBLE, view<TextView>(R.id.textViewАритмия).visibility)
        assertEquals(R.drawable.aritmiya, shadowOf(view<ImageButton>(R.id.buttonАритмия).drawable).createdFromResId)
        click(R.id.buttonLR)
        assertEquals(R.drawable.r, shadowOf(view<ImageButton>(R.id.buttonLR).drawable).createdFromResId)
        click(R.id.buttonСидяЛежа)
        assertEquals(R.drawable.lega, shadowOf(view<ImageButton>(R.id.buttonСидяЛежа).drawable).createdFromResId)
        view<RatingBar>(R.id.ratingBarXML).rating = 4f
        view<TextInputEditText>(R.id.textInputТемператураXML).setText("36.6")
        view<TextInputEditText>(R.id.textInputO2).setText("98")
        view<TextInputEditText>(R.id.textInputПримечание2).setText("после сна")
        // Saving goes to history and adds exactly one record with every entered value. The note
        // also appears in settingJson.txt, so the save reaches disk.
        click(R.id.buttonДобавить)

        assertEquals(R.id.nav_история, destination)
        val saved = profile.списокИстории[0]
        assertEquals(1, profile.списокИстории.size)
        assertEquals(listOf(120, 80, 72), listOf(saved.давлениеВерхнее, saved.давлениеНижнее, saved.пульс))
        assertTrue(saved.аритмия && !saved.леваяРука && !saved.сидя)
        assertEquals(listOf(4f, 36.6f, 98f), listOf(saved.самочуствие, saved.температура, saved.O2))
        assertEquals("после сна", saved.примечание)
        assertEquals(InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ, saved.тип)
        assertTrue(File(activity.filesDir, "settingJson.txt").readText().contains("после сна"))
        assertEquals(1, view<RecyclerView>(R.id.recyclerViewXML).adapter!!.itemCount)
    }

    @Test
    fun keyboardPulseLimitAndErasing() {
        openNewMeasurement()
        // Pulse stops taking digits once full, so the trailing 9 after 72 is dropped. Erase-last
        // removes the pulse's last digit, and erase-all zeroes all three fields.
        type("12080729")
        assertEquals("120/80/72", shown())
        click(R.id.buttonTasteСтеретьПоследний111)
        assertEquals("120/80/7", shown())
        click(R.id.buttonСтретьВсе111)
        assertEquals("0/0/0", shown())
    }

    @Test
    fun keyboardSplitsTwoAndThreeDigitValues() {
        openNewMeasurement()
        // Each field takes three digits when its first digit is 1 and two otherwise, then input
        // moves on to the next field; digits after a full pulse are ignored. For example 1201109
        // gives 120, then 110, then 9.
        val cases = mapOf(
            "9" to "9/0/0", "958" to "95/8/0", "9560100" to "95/60/100", "95601001" to "95/60/100",
            "120" to "120/0/0", "1208" to "120/8/0", "1201109" to "120/110/9", "1201101005" to "120/110/100",
        )
        for ((digits, expected) in cases) {
            click(R.id.buttonСтретьВсе111)
            type(digits)
            // The digit string is the failure message, naming the failing case.
            assertEquals(digits, expected, shown())
        }
    }

    /**
     * Builds a pressure record at the given time with lower pressure fixed at 80 and pulse at 70.
     */
    private fun measurement(time: Long, upper: Int, stars: Float = 0f) = InfoDev().apply {
        тип = InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ; времяСоздания = time
        давлениеВерхнее = upper; давлениеНижнее = 80; пульс = 70; самочуствие = stars
    }

    /**
     * RecyclerView creates view holders only after measure and layout, and the 4000 pixel height
     * lets every row in these tests be bound.
     */
    private fun rows() = view<RecyclerView>(R.id.recyclerViewXML).also { it.measure(0, 0); it.layout(0, 0, 720, 4000) }

    @Test
    fun editingFromHistoryKeepsTheRecordAndDeleteRemovesIt() {
        // Lib0.time is set to yesterday before start, and the record is dated yesterday too.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        Lib0.time = yesterday.time
        start()
        profile.списокИстории.add(measurement(yesterday.timeInMillis, 120))
        click(R.id.buttonИстория)
        // Clicking a row opens the editor titled Редактировать with that record's values filled
        // in.
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        assertEquals(R.id.nav_избранное, destination)
        assertEquals("Редактировать", activity.title)
        assertEquals("120/80/70", shown())
        click(R.id.buttonСтретьВсе111)
        type("1307075")
        // Picking 07:15 changes only the time: the edited record keeps its day, stays the only
        // record and gets upper pressure 130.
        pickTime(7, 15)
        click(R.id.buttonДобавить)
        assertEquals(R.id.nav_история, destination)
        assertEquals(1, profile.списокИстории.size)
        assertEquals(130, profile.списокИстории[0].давлениеВерхнее)
        val time = Calendar.getInstance().apply { timeInMillis = profile.списокИстории[0].времяСоздания }
        assertEquals(listOf(yesterday[Calendar.DAY_OF_YEAR], 7, 15),
            listOf(time[Calendar.DAY_OF_YEAR], time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE]))

        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        // Delete needs a Yes in the confirmation dialog, then returns to history with the list
        // empty.
        click(R.id.buttonУдалить)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonYes).performClick(); idle()
        assertEquals(R.id.nav_история, destination)
        assertEquals(0, profile.списокИстории.size)
    }

    @Test
    fun historyShowsTheDayWithItsMoodAndMovesBetweenDays() {
        start()
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        // Two records today with 4 and 5 stars and one yesterday with none, so history opens on
        // today with two rows and the mood icon shown.
        profile.списокИстории.add(measurement(now, 120, 4f))
        profile.списокИстории.add(measurement(now, 125, 5f))
        profile.списокИстории.add(measurement(now - day, 140))
        click(R.id.buttonИстория)
        assertEquals(2, rows().adapter!!.itemCount)
        val mood = view<android.widget.ImageView>(R.id.imageViewСмайликXML1)
        assertEquals(View.VISIBLE, mood.visibility)
        // the average 4.5 sits on a band edge and takes the lower band
        assertEquals(R.drawable.s4, shadowOf(mood.drawable).createdFromResId)

        // Left moves to the previous day. Its single record shows 140, and the mood icon is hidden
        // for that day, whose only rating is 0.
        click(R.id.buttonВлевоXML)
        assertEquals(1, rows().adapter!!.itemCount)
        assertEquals("140", (rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textViewВерхнее)).text.toString())
        assertEquals(View.GONE, mood.visibility)
        // The row's remove button deletes the record from the profile too, leaving two of the
        // three.
        rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageButtonУдалитьИзИзбранного).performClick(); idle()
        assertEquals(0, rows().adapter!!.itemCount)
        assertEquals(2, profile.списокИстории.size)

        // Right returns to today's two rows, and the date button opens the calendar.
        click(R.id.buttonВправоXML)
        assertEquals(2, rows().adapter!!.itemCount)
        click(R.id.buttonДата)
        assertEquals(R.id.nav_календарь, destination)
    }
}
