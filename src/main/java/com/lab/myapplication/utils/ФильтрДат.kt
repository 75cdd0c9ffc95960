/*
 * Narrows the current profile's history to one day or one month, and rates a day. Both public
 * entry points turn a Calendar into a window from a midnight to the next day or month boundary.
 * отфильтроватьПромежуток then replaces the passed список's infoDevArrayList with the matching
 * entries from Настройки.instance.профайл.списокИстории, so список works as an output argument.
 * The day path then averages the kept entries into a DayRating and adds it to the settings'
 * списокДней.
 */
package com.lab.myapplication.utils

import app.lib.calendarmy.DayRating
import app.lib.log.LogMy
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.Настройки
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class ФильтрДат {

    fun отфильтроватьДеньИУстановитьСреднеее(calendar: Calendar, список: СписокУстройств): DayRating {
        // Copies the time into fresh calendars so the caller's Calendar is left unchanged. For
        // example, 14:30 gives a start of 00:00 that day and, after one day is added, an end of
        // 00:00 the next day.
        val calendarНачальная: Calendar = GregorianCalendar()
        val calendarКонечная: Calendar = GregorianCalendar()
        calendarНачальная.time = calendar.time
        calendarКонечная.time = calendar.time
        //ставим начало суток
        calendarНачальная[Calendar.HOUR_OF_DAY] = 0
        calendarНачальная[Calendar.MINUTE] = 0
        calendarНачальная[Calendar.SECOND] = 0
        calendarНачальная[Calendar.MILLISECOND] = 0

        calendarКонечная[Calendar.HOUR_OF_DAY] = 0
        calendarКонечная[Calendar.MINUTE] = 0
        calendarКонечная[Calendar.SECOND] = 0
        calendarКонечная[Calendar.MILLISECOND] = 0

        var dateНачальная: Date? = calendarНачальная.time
        calendarКонечная.add(Calendar.DATE, 1)
        var dateКонечная: Date? = calendarКонечная.time
        Log_d(
            LOG_TAG,
            "отфильтроватьИотобразить---001 $dateНачальная"
        )
        Log_d(
            LOG_TAG,
            "отфильтроватьИотобразить---002 " + dateКонечная
        )
        //фильтруем по дате
        отфильтроватьПромежуток(список, dateНачальная!!, dateКонечная!!)
        // Averages the filtered entries and labels the rating with the start-of-day date.
        val день = найтиСреднее(список, dateНачальная)

        // Throws if Настройки.instance is null.
        val instance = Настройки.instance
        // Each call stores the day under its date key, replacing an earlier rating of that day.
        instance!!.списокДней.add(день)

        return день
    }

    private fun найтиСреднее(список: СписокУстройств, dateНачалоСуток: Date?): DayRating {
        val result: Float
        var списокfloat = 0f
        var счетчикМеметрики = 0
        for (infoDev in список.infoDevArrayList!!) {
            Log_d(
                LOG_TAG,
                "отфильтроватьПромежуток---025 " + Date(infoDev.времяСоздания)
            )
            //суммируем для подситыв среднего арефмитического
            if (infoDev.самочуствие > 0) {
                счетчикМеметрики += 1
                списокfloat += infoDev.самочуствие
            }
        }

        //вычисляем среднее значение
        result = if (счетчикМеметрики <= 0) {
            0f
        } else {
            списокfloat / счетчикМеметрики
        }
        // The label uses the window start, formatted as year-month-day in the default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val датаОснованы = simpleDateFormat.format(dateНачалоСуток)
        Log_d(
            LOG_TAG,
            "отфильтроватьПромежуток---080: " + датаОснованы + " среднееСамочувствие=" + result
        )
        //создаем строку для будущего календарного дня
        val day = DayRating(датаОснованы, result)
        return day
    }

    fun отфильтроватьМесяц(calendar: Calendar, список: СписокУстройств) {

        val calendarНачальная: Calendar = Calendar.getInstance()
        calendarНачальная.time = calendar.time
        //ставим начало суток
        calendarНачальная[Calendar.HOUR_OF_DAY] = 0
        // Unlike the day path, this reuses one calendar from getInstance and moves it to the first
        // of the month. The end is the first of the next month, and only список is updated, with
        // no average computed.
        calendarНачальная.clear(Calendar.MINUTE)
        calendarНачальная.clear(Calendar.SECOND)
        calendarНачальная.clear(Calendar.MILLISECOND)
        //ставим первое число месяца
        calendarНачальная[Calendar.DAY_OF_MONTH] = 1

        var dateНачальная: Date = calendarНачальная.time
        calendarНачальная.add(Calendar.MONTH, 1)
        var dateКонечная: Date = calendarНачальная.time
        Log_d(
            LOG_TAG,
            "отфильтроватьМесяц---101 " + dateНачальная
        )
        Log_d(
            LOG_TAG,
            "отфильтроватьМесяц---102 " + dateКонечная
        )
        //фильтруем по дате
        отфильтроватьПромежуток(список, dateНачальная, dateКонечная)
    }

    private fun отфильтроватьПромежуток(
        список: СписокУстройств,
        dateНачальная: Date,
        dateКонечная: Date
    ) {
        Log_d(LOG_TAG, "отфильтроватьПромежуток---001 $dateНачальная")
        Log_d(LOG_TAG, "отфильтроватьПромежуток---002 $dateКонечная")
        val настройки = Настройки.instance
        // Requires a profile with a non-null списокИстории and entry list, or !! throws.
        var профиль: InfoDev = настройки?.профайл!!
        var list: СписокУстройств? = профиль.списокИстории
        for (infoDev in list!!.infoDevArrayList!!) {
            Log_d(
            LOG_TAG,
            "отфильтроватьПромежуток---005 " + Date(infoDev.времяСоздания)
            )
        }

        //сам фильтр
        список.infoDevArrayList = list.infoDevArrayList!!.filter { x ->
                Log_d(
                    LOG_TAG,
                    "отфильтроватьПромежуток---010 " + Date(x.времяСоздания)
                )
                // The window excludes its start and includes its end, so an entry stamped exactly
                // at midnight falls into the previous day.
                x.времяСоздания > dateНачальная.time
                        && x.времяСоздания <= dateКонечная.time
            } as ArrayList<InfoDev>
        Log_d(LOG_TAG, "отфильтроватьПромежуток---015 ")
        for (infoDev in список.infoDevArrayList!!)
            Log_d(
                LOG_TAG,
                "отфильтроватьПромежуток---020 " + Date(infoDev.времяСоздания)
            )

        // Sorts in place by InfoDev's own ordering, since the element type must be Comparable for
        // this call.
        список.infoDevArrayList!!.sort()
    }

    internal fun Log_d(LOG_TAG: String, s2: String) {
        LogMy.d(LOG_TAG, s2.toString())
    }

    private val LOG_TAG = "ФильтрДатLT"
}
