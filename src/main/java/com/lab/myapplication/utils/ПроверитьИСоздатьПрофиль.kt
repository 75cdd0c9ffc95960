/*
 * Ensures the shared settings hold a profile. When Настройки.instance has no профайл, it builds a
 * new InfoDev named "???" with the settings' report email, appends it to списокЛюдей and stores it
 * as профайл, so the same object sits in both places. Otherwise nothing changes, so repeated calls
 * leave the first profile in place.
 */
package com.lab.myapplication.utils

import app.lib.log.LogMy
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.settings.Настройки

class ПроверитьИСоздатьПрофиль {

    companion object {

        private val LOG_TAG = "ПроверитьИСоздатьПрофильLT"

        /**
         * Создаёт профиль в настройках, если его там ещё нет
         */
        fun создатьПрофиль(num: Int) {

            var профиль: InfoDev?
            Log_d(LOG_TAG, "создатьПрофиль---001: num=$num")
            val настройки = Настройки.instance

            if (настройки?.профайл == null) {
                Log_d(LOG_TAG, "создатьПрофиль---010 обновление старой версии")
                // The settings and their списокЛюдей must be non-null here, or !! throws. num is
                // only written to the log.
                val новоеПолеList = настройки?.списокЛюдей!!
                Log_d(LOG_TAG, "создатьПрофиль---015 список.size()=" + новоеПолеList.size())

                //заполняем профайл первым значением
                профиль = InfoDev()
                профиль!!.имя = "???"
                профиль!!.emailДляОтсылкиОтчета = настройки?.emailДляОтсылкиОтчета.toString()

                новоеПолеList.add(профиль)
                настройки?.профайл = профиль!!
            } else {
                Log_d(LOG_TAG, "создатьПрофиль---050: Настройки.instance?.профайл != null - ничего не делаем")
            }
        }

        fun Log_d(LOG_TAG: String, s2: String) {
            LogMy.d(LOG_TAG, s2.toString())
        }
    }

}
