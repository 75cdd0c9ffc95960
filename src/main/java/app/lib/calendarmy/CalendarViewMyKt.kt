/*
 * Builds a compound month calendar from a weekday header row starting Monday, a month-and-year
 * label, previous and next buttons, and a 42-cell date grid. The constructor inflates the layout,
 * wires the buttons and builds the weekday row once. updateCalendar moves calendar to the 1st and
 * fills the grid from the Monday on or before it. It then hands the dates and the shared DayList
 * to a new CalendarAdapter and forwards taps to calendarListener. списокДней and calendarListener
 * must be set before setTime or any button press.
 */
package app.lib.calendarmy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import app.lib.log.LogMy
import com.lab.calendarmy.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarViewMyKt(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    // VIEW INITIALIZATION

    var gridView: GridView? = null
    var buttonВлево: Button? = null
    var buttonВправо: Button? = null
    var buttonМесяц: TextView? = null
    var txtDateYear: TextView? = null
    var llDays: LinearLayout? = null
    private var displayNameMonth: String? = null
    private lateinit var dateTmp: Date

    // ОБЪЕКТЫ
    var calendar = Calendar.getInstance() // Текущая дата
    val dateHashSet = HashSet<Date>()
    lateinit var calendarListener: CalendarListener
    lateinit var списокДней : DayList
    private fun assignUiElements() {
        llDays = findViewById(R.id.llDays)
        buttonВлево = findViewById(R.id.buttonВлевоXML)
        buttonВправо = findViewById(R.id.buttonВправоXML)
        buttonМесяц = findViewById(R.id.buttonМесяц)
        txtDateYear = findViewById(R.id.textViewDay)
        gridView = findViewById(R.id.calendar_grid)
        // Both buttons shift calendar by one month and rebuild. After any earlier rebuild calendar
        // sits on the 1st, so the shift cannot clamp the day of month.
        buttonВлево!!.setOnClickListener {
            // Переключение на предыдущий месяц
            calendar.add(Calendar.MONTH, -1)
            updateCalendar()
        }
        buttonВправо!!.setOnClickListener {
            вывестиВлогиДатуКалендаря(1)
            // Переключение на следующий месяц
            calendar.add(Calendar.MONTH, 1)
            updateCalendar()
        }
    }

    /**
     * Load control xml layout
     */
    private fun initControl(context: Context, attrs: AttributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.calendar_view_my, this)
        assignUiElements()
        dateHashSet.add(Date())
    }

    fun setContext(context:Context) {

    }

    fun setTime(time: Date) {
        calendar.time = time
        updateCalendar()
    }

    /**
     * Rebuilds the grid for the month in calendar. Requires списокДней and calendarListener to be set
     * first, or the lateinit access throws.
     */
    fun updateCalendar() {
        val dateArrayList2 = ArrayList<Date>()
        Log_d(LOG_TAG, "updateCalendar---001: dateArrayList.size=" + dateArrayList2.size)



        вывестиВлогиДатуКалендаря(2)
        // The 1st anchors the grid offset; dateTmp keeps it so the walk through the grid can be
        // undone afterwards.
        calendar[Calendar.DAY_OF_MONTH] = 1
        dateTmp = calendar.time


        отобразитьМесяц()


        вывестиВлогиДатуКалендаря(3)

        var d = calendar[Calendar.DAY_OF_WEEK]
        Log_d(LOG_TAG, "updateCalendar---003: $d")
        // Converts DAY_OF_WEEK (Sunday 1 to Saturday 7) to days since Monday: Monday 2 gives 0,
        // Saturday 7 gives 5, and Sunday 1 gives 1 - (2 - 7) = 6. A month starting on Wednesday
        // (4) gets d = 2, so the grid begins two days earlier.
        d -= if (d >= Calendar.MONDAY) {
            Calendar.MONDAY
        } else {
            Calendar.MONDAY - 7
        }
        Log_d(LOG_TAG, "updateCalendar---050: $d")
        // subtract days to reach first day of week
        calendar.add(Calendar.DAY_OF_MONTH, -d)
        // Forty-two cells are six weeks, enough for the largest offset of 6 plus 31 days. This
        // loop leaves calendar past the month.
        while (dateArrayList2.size < DAYS_COUNT) {
            dateArrayList2.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        gridView!!.adapter = CalendarAdapter(context, dateArrayList2, списокДней)
        // The listener captures this build's list, so each position maps to the date shown in that
        // cell.
        gridView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> calendarListener.loadApp(dateArrayList2[position]) }
        // Restores the 1st of the month, which the month buttons and the next rebuild rely on.
        calendar.time = dateTmp
        вывестиВлогиДатуКалендаря(4)
    }

    private fun вывестиВлогиДатуКалендаря(num: Int) {
        // num marks which step of updateCalendar or the next-month handler wrote the line.
        Log_d(LOG_TAG, "отобразитьКалендарь---001: "+ num + " " +SimpleDateFormat("yyyy-MM-d h:mm EEEE, MMMM d,  'at'  a").format(calendar.time))
    }

    /**
     * Список всех дней недели
     */
    private fun получитьСписокДней() {
        val calendar2 = Calendar.getInstance()
        // Starts from Monday of the current week. The actual maximum of DAY_OF_WEEK gives the
        // number of names to add.
        calendar2[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val max = calendar2.getActualMaximum(Calendar.DAY_OF_WEEK)
        Log_d(LOG_TAG, "получитьСписокДней---001 $displayNameMonth")
        for (d in 0 until max) {
            добавитьНазваниеДня(calendar2, d)
            calendar2.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun отобразитьМесяц() {
        displayNameMonth =
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        val year = calendar[Calendar.YEAR]
        buttonМесяц!!.text = "$displayNameMonth $year"
    }

    /**
     * Список всех дней недели
     * @param calendar2
     * @param i
     */
    private fun добавитьНазваниеДня(
        calendar2: Calendar,
        i: Int
    ): String {
        val displayName = calendar2.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        val dayNameView = DayNameViewMy(context)
        dayNameView.setNameDay(displayName)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            1.0f
        )
        layoutParams.setMargins(2, 0, 2, 0)
        dayNameView.setPadding(0, 0, 0, 5)
        dayNameView.layoutParams = layoutParams
        // Indices 5 and 6 are Saturday and Sunday, since the loop starts at Monday, and they get a
        // separate background.
        if (i == 5 || i == 6) {
            dayNameView.background =  resources.getDrawable(R.drawable.my_button_day13)
        } else {
            dayNameView.background = resources.getDrawable(R.drawable.my_button8)
        }
        dayNameView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        llDays!!.addView(dayNameView)
        Log_d(LOG_TAG, "updateCalendar---005 $displayName")
        return displayName
    }

    fun Log_d(s: String?, s2: String) {
        LogMy.d(s!!, "" + s2)

    }

    companion object {
        // Dates of active month
        private const val DAYS_COUNT = 42
        private const val LOG_TAG = "CalendarViewMyLT"
    }

    /**
     * Load control xml layout
     */
    init {
        initControl(context, attrs)
        получитьСписокДней()
    }
}
