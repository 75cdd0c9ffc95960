package app.lib.calendarmy

import android.content.Context
import android.widget.TextView

/**
 * Название дня недели над сеткой календаря.
 */
class DayNameViewMy(context: Context) : TextView(context) {
    /**
     * Replaces the whole text, so the name is shown exactly as passed, with no formatting.
     */
    fun setNameDay(name: String) {
        text = name
    }
}
