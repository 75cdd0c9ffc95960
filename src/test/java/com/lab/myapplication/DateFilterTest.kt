/*
 * Checks day filtering on dates around 5 March 2026. The test expects the day to run from just
 * after its own midnight up to and including the next midnight. It expects the average to count
 * only rated entries and to be stored in Настройки.списокДней under the day key.
 */
package com.lab.myapplication

import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.Настройки
import com.lab.myapplication.utils.ФильтрДат
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class DateFilterTest : AppTestBase() {
    private fun at(day: Int, hour: Int, stars: Float = 0f) = InfoDev().apply {
        времяСоздания = GregorianCalendar(2026, Calendar.MARCH, day, hour, 0).timeInMillis; самочуствие = stars
    }

    @Test
    fun dayBoundsAndAverage() {
        start()
        val midnight = at(6, 0)
        listOf(at(5, 0), at(5, 8, 2f), at(5, 20, 4f), at(5, 21), midnight, at(6, 9, 5f)).forEach { profile.списокИстории.add(it) }
        val shown = СписокУстройств()
        val day = ФильтрДат().отфильтроватьДеньИУстановитьСреднеее(GregorianCalendar(2026, Calendar.MARCH, 5, 12, 0), shown)

        assertEquals(4, shown.size)
        // Four entries with the 6 March midnight last: the 5 March 00:00 entry is left out and
        // 08:00, 20:00, 21:00 and the next midnight are kept.
        assertEquals(midnight, shown[3])
        // 3 is (2 + 4) / 2, so the entries with 0 stars are not in the average.
        assertEquals(3f, day.оценка)
        assertEquals("2026-03-05", day.key)
        assertEquals(3f, Настройки.instance!!.списокДней["2026-03-05"]!!.оценка)
    }
}
