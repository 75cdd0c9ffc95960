/*
 * Holds day ratings in a HashMap keyed by a yyyy-MM-dd date string, the same key the adapter
 * formats for each cell. add stores the rating under its key, get returns null for a date with no
 * entry, and удалить removes whatever entry has the given rating's key.
 */
package app.lib.calendarmy

import app.lib.log.LogMy
import java.util.HashMap

class DayList {
    companion object {
        private val LOG_TAG = "СписокДнейLT"


        /**
         * The first argument is ignored; every line is written under a fixed tag.
         */
        fun Log_d(s1: String?, s2: String) {
            LogMy.d("СписокДнейLT", "СписокДнейLT $s2")
        }


        private fun Log_i(s1: String, s2: String) {
            LogMy.i("СписокДнейLT", "СписокДнейLT $s2")
        }

        private fun Log_e(s1: String, s2: String) {
            LogMy.e("СписокДнейLT", "СписокДнейLT $s2")
        }
    }

    // Ключ — дата в формате yyyy-MM-dd
    var деньHashMap = HashMap<String, DayRating>()

    fun вывестиДанные1() {
        for ((key, value) in деньHashMap.entries) {
            Log_d(LOG_TAG, "вывестиДанные1---010: $key |" + value.оценка + "|")
        }
    }

    fun clear() {
    деньHashMap.clear()
    }

    fun size(): Int {
        return деньHashMap.size
    }

    fun add(день: DayRating) {
        Log_d(LOG_TAG, "add---001: $день")
        // Both branches store the rating, so a later rating with the same key replaces the earlier
        // one.
        if (деньHashMap[день.key] == null) {
            деньHashMap[день.key] = день
        } else {
            деньHashMap[день.key] = день
        }
    }

    operator fun get(key: String): DayRating? {
        return деньHashMap[key]
    }

    fun удалить(день: DayRating) {
        Log_d(LOG_TAG, "удалить---001 " + день.key + " " + деньHashMap.size)
        деньHashMap.remove(день.key)
        Log_d(LOG_TAG, "удалить---010 " + день.key + " " + деньHashMap.size + " ")
    }
}
