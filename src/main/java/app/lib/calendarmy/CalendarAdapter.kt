/*
 * Renders each date of a month grid as a day cell for a GridView. getView compares each item's
 * month and year with the item at position 15 to grey out leading and trailing days. It also
 * highlights the system's current date. It then looks up the day's rating in the DayList passed by
 * the view, using a yyyy-MM-dd key, and paints the matching background band.
 */
package app.lib.calendarmy

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.lib.log.LogMy
import com.lab.calendarmy.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * A null context or date list throws here, at construction, through the non-null assertions.
 */
class CalendarAdapter(
    context: Context?,
    dateArrayList: ArrayList<Date>?,
    списокДней: DayList,
) : ArrayAdapter<Date>(context!!, R.layout.custom_calendar_day, dateArrayList!!) {

    /**
     * Assigned from the constructor argument in init and read by every getView call.
     */
    lateinit var списокДней: DayList
    private val inflater: LayoutInflater
    /**
     * view1 is either a recycled cell or null, so text color, typeface and background are all set
     * again for each position.
     */
    override fun getView(position: Int, view1: View?, parent: ViewGroup): View {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = getItem(position)
        val month = mCalendar[Calendar.MONTH]
        val year = mCalendar[Calendar.YEAR]

        val myCalendar = Calendar.getInstance()
        // Position 15 is the reference for the displayed month. The grid starts at most six days
        // before the 1st, so position 15 always lands on day 10 to 16 of that month. The list
        // needs at least 16 items.
        myCalendar.time = getItem(15)

        val day = mCalendar[Calendar.DAY_OF_MONTH]
        // определяем сегодня ли эта дата
        val date = Date()
        val systemCalendar = Calendar.getInstance()
        systemCalendar.time = date
        var view = view1
        if (view == null) {
            view =  inflater.inflate(R.layout.custom_calendar_day, parent, false)
        }
        // Get a reference for the day view
        val textView_day = view!!.findViewById<TextView>(R.id.textViewDay)
        // Reset first because a recycled cell may still carry the grey or today color from another
        // date.
        textView_day.setTypeface(null, Typeface.NORMAL)
        textView_day.setTextColor(Color.BLACK)
        if (month != myCalendar[Calendar.MONTH] || year != myCalendar[Calendar.YEAR]) {
            textView_day.setTextColor(context.resources.getColor(R.color.cl7))
        }

        // Выделяем текущий день текущего месяца
        if (day == systemCalendar[Calendar.DAY_OF_MONTH] && month == systemCalendar[Calendar.MONTH] && year == systemCalendar[Calendar.YEAR]) {
            // All of day, month and year must match, so the same day number in another month is
            // not highlighted.
            textView_day.setTextColor(context.resources.getColor(R.color.clToday))
            textView_day.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }

        //region отобразим цвет дня
        val dateKey = SimpleDateFormat("yyyy-MM-dd").format(getItem(position))
        // The key uses the same yyyy-MM-dd form as DayList keys; a missing key gives null and the
        // neutral clОценка0 background.
        val день = списокДней.get(dateKey)
        Log_d(LOG_TAG, "getView---040: $dateKey position=$position оценка=" + день?.оценка)
        if (день != null) {
            val оценка = день.оценка
            // Bands are tested in order, so a boundary value goes to the lower band: 1.5 gets
            // color 1 and 2.5 gets color 2. Values below 0.5 or above 5.5, including the
            // unassigned -1, fall through to clОценка0.
            if (0.5f <= оценка && оценка <= 1.5f) {
                Log_d(LOG_TAG, "getView---052: $dateKey position=$position оценка=" + день.оценка)
                textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка1))
            } else
                if (1.5f <= оценка && оценка <= 2.5f) {
                    Log_d(LOG_TAG, "getView---053: $dateKey position=$position оценка=" + день.оценка)
                    textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка2))
                } else
                    if (2.5f <= оценка && оценка <= 3.5f) {
                        Log_d(LOG_TAG, "getView---054: $dateKey position=$position оценка=" + день.оценка)
                        textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка3))
                    } else
                        if (3.5f <= оценка && оценка <= 4.5f) {
                            Log_d(LOG_TAG, "getView---055: $dateKey position=$position оценка=" + день.оценка)
                            textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка4))
                        } else
                            if (4.5f <= оценка && оценка <= 5.5f) {
                                Log_d(LOG_TAG, "getView---055: $dateKey position=$position оценка=" + день.оценка)
                                textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка5))
                            } else {
                                Log_d(LOG_TAG, "getView---060: $dateKey position=$position оценка=" + день.оценка)
                                textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка0))
                            }
        } else {
            Log_d(LOG_TAG, "getView---065: $dateKey position=$position оценка=" + день?.оценка)
            textView_day.setBackgroundColor(context.resources.getColor(R.color.clОценка0))
        }
        //endregion

        textView_day.text = day.toString()
        return view
    }

    fun Log_d(s: String?, s2: String) {
        // Throws if the tag is null.
        LogMy.d(s!!, "" + s2)

    }

    companion object {

        private const val LOG_TAG = "CalendarAdapterLT"
    }

    init {
        inflater = LayoutInflater.from(context)
        this.списокДней = списокДней
    }
}
