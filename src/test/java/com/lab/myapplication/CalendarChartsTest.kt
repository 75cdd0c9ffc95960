/*
 * Runs the app in Robolectric to check the calendar and charts screens. It checks that the history
 * date opens a month grid and a day click returns to history, and that the grid starts on a Monday
 * and colours days by rating. It also checks that the charts screen draws nine series for one day
 * and steps between days, and that the maximum-Y dialog limits and stores its value. Lib0.time is
 * set before start() so each screen opens on a known day.
 */
package com.lab.myapplication

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import app.lib.calendarmy.CalendarAdapter
import app.lib.calendarmy.DayList
import app.lib.calendarmy.DayRating
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.series.BaseSeries
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.settings.Настройки
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CalendarChartsTest : AppTestBase() {
    private val format = SimpleDateFormat("yyyy-MM-dd")
    private val grid get() = view<GridView>(R.id.calendar_grid)
    /**
     * Each grid cell's adapter item is the Date it shows.
     */
    private fun cell(position: Int) = grid.adapter.getItem(position) as Date

    /**
     * Only time, upper pressure and stars vary. Lower 80, pulse 70, temperature 36.6, O2 97 and
     * arrhythmia are fixed, and the chart test checks these as the day's highest values.
     */
    private fun measurement(time: Long, upper: Int, stars: Float) = InfoDev().apply {
        тип = InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ; времяСоздания = time; давлениеВерхнее = upper; давлениеНижнее = 80
        пульс = 70; температура = 36.6f; O2 = 97f; самочуствие = stars; аритмия = true
    }

    @Test
    fun historyDateOpensTheCalendarAndADayReturnsToIt() {
        Lib0.time = GregorianCalendar(2026, Calendar.JUNE, 10, 12, 0).time
        start()
        profile.списокИстории.add(measurement(GregorianCalendar(2026, Calendar.JUNE, 10, 9, 0).timeInMillis, 120, 4f))
        click(R.id.buttonИстория)
        click(R.id.buttonДата)
        assertEquals(R.id.nav_календарь, destination)
        assertEquals("Jun 2026", view<TextView>(R.id.buttonМесяц).text.toString())
        val names = view<LinearLayout>(R.id.llDays)
        assertEquals(7, names.childCount)
        assertEquals("Mon", (names.getChildAt(0) as TextView).text.toString())
        // 1 June 2026 is a Monday, so the grid starts on the first itself and 10 June is position
        // 9.
        assertEquals("2026-06-01", format.format(cell(0)))
        val june10 = grid.adapter.getView(9, null, grid)
        // A 4-star measurement on that day gives the clОценка4 colour.
        assertEquals(activity.getColor(R.color.clОценка4), (june10.background as ColorDrawable).color)

        click(R.id.buttonВправоXML)
        assertEquals("Jul 2026", view<TextView>(R.id.buttonМесяц).text.toString())
        // 1 July 2026 is a Wednesday, so the grid starts on Monday 29 June, and position 5 is 29
        // June plus 5, which is 4 July.
        assertEquals("2026-06-29", format.format(cell(0)))
        grid.performItemClick(null, 5, 5L); idle()
        assertEquals(R.id.nav_история, destination)
        assertEquals("2026-07-04", format.format(Lib0.time))
        // No measurement was added for 4 July, so the history list opens empty.
        assertEquals(0, view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewXML).adapter!!.itemCount)
    }

    @Test
    fun gridStartsOnTheMondayOnOrBeforeTheFirstAndColoursFollowRatings() {
        Lib0.time = GregorianCalendar(2026, Calendar.FEBRUARY, 14).time
        start()
        navController.navigate(R.id.nav_календарь); idle()
        // 1 February 2026 is a Sunday, so the grid goes back to Monday 26 January and shows 42
        // cells, six weeks.
        assertEquals("2026-01-26", format.format(cell(0)))
        assertEquals(42, grid.adapter.count)
        click(R.id.buttonВлевоXML)
        click(R.id.buttonВлевоXML)
        assertEquals("Dec 2025", view<TextView>(R.id.buttonМесяц).text.toString())
        assertEquals("2025-12-01", format.format(cell(0)))
        // 1 December 2025 is a Monday, so the cells run from 1 December to 1 December plus 41
        // days, which is 11 January.
        assertEquals("2026-01-11", format.format(cell(41)))

        val days = DayList()
        // The expected colours drop the fraction: 1.5 gives colour 1, 2.5 gives 2 and 4.2 gives 4,
        // while 0 and day 8, which has no entry, both give colour 0.
        val ratings = mapOf(1 to 1f, 2 to 1.5f, 3 to 2.5f, 4 to 3f, 5 to 4.2f, 6 to 5f, 7 to 0f)
        for ((day, r) in ratings) days.add(DayRating("2025-12-0$day", r))
        // Built directly over the same 42 dates with this rating list, so the colours do not
        // depend on the profile.
        val adapter = CalendarAdapter(activity, ArrayList((0 until 42).map { cell(it) }), days)
        fun colour(position: Int) = (adapter.getView(position, null, grid).findViewById<View>(R.id.textViewDay).background as ColorDrawable).color
        val expected = listOf(R.color.clОценка1, R.color.clОценка1, R.color.clОценка2, R.color.clОценка3, R.color.clОценка4,
            R.color.clОценка5, R.color.clОценка0, R.color.clОценка0)
        for (position in 0..7) assertEquals("day ${position + 1}", activity.getColor(expected[position]), colour(position))
    }

    private fun graph() = view<LinearLayout>(R.id.ll1).getChildAt(0) as GraphView

    @Test
    fun chartsDrawTheDaySeriesAndMoveBetweenDays() {
        Lib0.time = GregorianCalendar(2026, Calendar.JUNE, 10, 12, 0).time
        start()
        profile.списокИстории.add(measurement(GregorianCalendar(2026, Calendar.JUNE, 10, 8, 0).timeInMillis, 120, 3f))
        profile.списокИстории.add(measurement(GregorianCalendar(2026, Calendar.JUNE, 10, 20, 0).timeInMillis, 150, 4f))
        profile.списокИстории.add(measurement(GregorianCalendar(2026, Calendar.JUNE, 11, 8, 0).timeInMillis, 170, 5f))
        // An event on 10 June sits among the measurements, and the ninth series later counts it as
        // its one point.
        profile.списокИстории.add(InfoDev().apply { тип = InfoDev.ТИП_СОБЫТИЕ; времяСоздания = GregorianCalendar(2026, Calendar.JUNE, 10, 9, 0).timeInMillis })
        view<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menuГрафики, 0); idle()
        assertEquals(R.id.nav_графики, destination)
        assertEquals("Графики", activity.title)

        val series = graph().series.map { it as BaseSeries<*> }
        assertEquals(9, series.size)
        // Kotlin lists give only component1 to component5, so the extensions below allow eight
        // names; the order shows which index holds which series.
        val (line0, upper, temperature, o2, lower, pulse, stars, arrhythmia) = series
        // 150 is the higher of the two 10 June readings; the 170 from 11 June is not part of this
        // day.
        assertEquals(150.0, upper.highestValueY, 0.0)
        // Rounding to one decimal removes the float-to-double noise of 36.6f before comparing.
        assertEquals(listOf(36.6, 97.0, 80.0, 70.0, 4.0), listOf(temperature, o2, lower, pulse, stars).map { Math.round(it.highestValueY * 10) / 10.0 })
        // Both 10 June measurements have arrhythmia set, so two points fall inside the upper
        // series' X range.
        assertEquals(2, arrhythmia.getValues(upper.lowestValueX, upper.highestValueX).asSequence().count())
        assertEquals(1, series[8].getValues(0.0, Double.MAX_VALUE).asSequence().count())
        // 240 is the maximum Y used before the dialog has set any value.
        assertEquals(240.0, graph().viewport.getMaxY(false), 0.0)

        click(R.id.buttonВправоXML)
        assertEquals(170.0, (graph().series[1] as BaseSeries<*>).highestValueY, 0.0)
        click(R.id.buttonДата)
        assertEquals(R.id.nav_календарь, destination)
        // Position 9 is 10 June again, and choosing it returns to the charts for that day.
        grid.performItemClick(null, 9, 9L); idle()
        assertEquals(R.id.nav_графики, destination)
        assertEquals(150.0, (graph().series[1] as BaseSeries<*>).highestValueY, 0.0)
    }

    private operator fun <T> List<T>.component6() = this[5]
    private operator fun <T> List<T>.component7() = this[6]
    private operator fun <T> List<T>.component8() = this[7]

    @Test
    fun maximumYDialogClampsAndKeepsTheValue() {
        start()
        navController.navigate(R.id.nav_графики); idle()
        // 350 is limited to 300, and a non-number gives 240 rather than keeping the 300 set just
        // before it.
        for ((typed, expected) in listOf("180" to 180, "350" to 300, "abc" to 240)) {
            click(R.id.fabSetting)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.editTextMax).setText(typed)
            dialog.findViewById<View>(R.id.buttonOK).performClick(); idle()
            // The typed text is the assertion message, so a failure names its case.
            assertEquals(typed, expected, Настройки.instance!!.МаксимальноеЗначениеДавленияНаГрафике)
            assertEquals(typed, expected.toDouble(), graph().viewport.getMaxY(false), 0.0)
        }
    }
}
