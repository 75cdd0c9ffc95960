/*
 * Callbacks from the calendar view; loadApp receives the date of the tapped cell.
 */
package app.lib.calendarmy

import java.util.Date

interface CalendarListener {
    fun finish(result: Int)

    fun loadApp(result: Date)
}
