/*
 * Static logging wrappers callable from Java: e and i both log at error level, while d discards
 * its message.
 */
package app.lib.log

import android.util.Log

class LogMy {
    companion object{
        @JvmStatic fun e(s1: String, s2: String) {
            Log.e(s1, s2)
        }

        @JvmStatic fun i(s1: String, s2: String) {
            Log.e(s1, s2)
        }

        @JvmStatic fun d(s1: String, s2: String) {
            // debug output is switched off
        }


    }
}
