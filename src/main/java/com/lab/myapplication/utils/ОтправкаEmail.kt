/*
 * Builds mail intents and hands them to the system. Feedback goes as SENDTO to the author address
 * from the settings singleton. A report attaches a file from app storage through a FileProvider
 * content URI and grants the receiver read access.
 */
package com.lab.myapplication.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.lab.myapplication.settings.Настройки
import java.io.File

/**
 * Письма через почтовое приложение: обратная связь автору и отчёт с файлом.
 */
class ОтправкаEmail {

    fun обратнаяСвязь(context: Context, тема: String, текст: String) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Настройки.instance!!.emailАвтора))
        intent.putExtra(Intent.EXTRA_SUBJECT, тема)
        intent.putExtra(Intent.EXTRA_TEXT, текст)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Файл лежит во внутренней папке приложения, поэтому почте он отдаётся через FileProvider.
     */
    fun отослатьФайлПочту(context: Context, тема: String, текст: String, путьКФайлу: String, кому: String, месяц: String, имя: String) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(путьКФайлу))
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/vnd.ms-excel"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(кому))
        intent.putExtra(Intent.EXTRA_SUBJECT, тема)
        // The body is the text, then a new line holding the name and month, for example
        // "text\nname, month".
        intent.putExtra(Intent.EXTRA_TEXT, "$текст\n$имя, $месяц")
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK lets a context that is not an activity start the mail app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
