/*
 * Pairs a date key with a rating; the default -1 lies outside every adapter color band.
 */
package app.lib.calendarmy

// имя день и оценка

class DayRating(var key: String, var оценка: Float = ОЦЕНКА_НЕ_НАЗНАЧЕНА) {

    override fun toString(): String {
        return "День(key='$key', оценка=$оценка)"
    }
    companion object {
        private const val ОЦЕНКА_НЕ_НАЗНАЧЕНА = -1f
    }
}
