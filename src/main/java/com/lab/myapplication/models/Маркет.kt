package com.lab.myapplication.models

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

typealias Market = Маркет

/**
 * Страница приложения в магазине: оценить или установить полную версию.
 */
object Маркет {
    fun открыть(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // NEW_TASK lets startActivity work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Нет приложения магазина: открываем страницу в браузере.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            // This second call is not caught. If nothing handles the web link either,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(intent)
        }
    }
}
