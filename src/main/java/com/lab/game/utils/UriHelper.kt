/*
 * Stores one URI string in the private "ACCOUNT" preferences and reads it back as a Uri, and
 * resolves a content Uri to its MediaStore DATA column through a cursor query. The save and load
 * helpers live in the companion, so they need no instance. getPath needs an instance and closes
 * its cursor on every return path.
 */
package com.lab.game.utils

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.MediaStore

import app.lib.log.LogMy

class UriHelper() {

    companion object {
        private val LOG_TAG = "UriHelperLT"
        fun сохранитьUri(context: Context, ss: String) {
            val spf = context.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = spf.edit()
            // The string is kept under "uri", and "last" is set to 1 in the same edit, so both are
            // written together.
            editor.putString("uri", ss)
            editor.putInt("last", 1)
            // apply() writes asynchronously, but a later read through the same SharedPreferences
            // object already sees the new values.
            editor.apply()
            Log_d(LOG_TAG, "сохранитьUri---001   |" + ss + "|")
        }

        fun загрузитьUri(context: Context): Uri {
            val spf = context.getSharedPreferences(
                "ACCOUNT",
                Context.MODE_PRIVATE
            )
            // When nothing has been saved, the empty default is parsed below, and no null check is
            // made before the parse.
            val s = spf.getString("uri", "")
            Log_d(LOG_TAG, "загрузитьUri---001 |" + s + "|")
            val uri: Uri = Uri.parse(s)
            return uri
        }

        /**
         * The s1 argument is not used; every entry goes under this companion's LOG_TAG.
         */
        internal fun Log_d(s1: String, s2: String) {
            LogMy.d(LOG_TAG, s2.toString())
        }
    }
    /**
     * Returns the DATA column of the first row only, or null when the resolver gives no cursor or
     * no row. A null uri throws before the query runs.
     */
    fun getPath (context: Context, uri: Uri?): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // Only the DATA column is requested, with no selection or sort.
        val cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            ?: return null
        // use closes the cursor on both the early return and the normal return.
        cursor.use {
            // This throws IllegalArgumentException if the provider's cursor has no DATA column.
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!cursor.moveToFirst()) return null
            val s = cursor.getString(column_index)
            return s
        }
    }
}
