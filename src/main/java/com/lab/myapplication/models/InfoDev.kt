/*
 * Holds one record of readings (pulse, temperature, O2, pressure), patient details and cost
 * fields, keyed by a random UUID. Construction stamps the UUID and creation time, the regenerate
 * methods reset them, and compareTo orders records by creation time.
 */
package com.lab.myapplication.models

import java.util.UUID

class InfoDev : Comparable<InfoDev> {
    var name: String = ""
    var пульс = 0
    var температура = 0f
    /**
     * Gson reads and writes this field under the JSON key "o2".
     */
    @com.google.gson.annotations.SerializedName("o2") var O2 = 0f
    var давлениеВерхнее = 0
    var давлениеНижнее = 0
    var аритмия: Boolean
    var сидя: Boolean = true
    var uuid: String = ""
    var времяОбнаружения: Long = 0
    var времяСоздания: Long
    var возраст = 30
    var пол = ""
    var имя = ""
    var фамилия = ""
    var отчество = ""
    var леваяРука: Boolean = true
    var вес = 0.0
    var тип = ТИП_НЕ_НАЗНАЧЕН //изначально неназначен
    var списокCобытий = СписокУстройств()
    var списокИстории = СписокУстройств()
    var примечание = ""
    var единицыИзмерения = ""
    var emailДляОтсылкиОтчета = ""
    var emailПоУмолчению = "test@gmail.com"
    var валюта = "руб."
    var стоимость: Float
    var количество: Float
    var самочуствие: Float
    /**
     * Resets the creation time too, so the record sorts as the newest.
     */
    fun перегенирироватьUUID() {
        времяСоздания = System.currentTimeMillis()
        uuid = UUID.randomUUID().toString()
    }

    fun перегенирироватьВремяСоздания() {
        времяСоздания = System.currentTimeMillis()
    }

    /**
     * Earlier records sort first, and records with equal times compare as 0 even if their UUIDs
     * differ.
     */
    override fun compareTo(ff: InfoDev): Int {
        return времяСоздания.compareTo(ff.времяСоздания)
    }

    companion object {
        //тип измерения
        val ТИП_НЕ_НАЗНАЧЕН = 0
        val ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ = 1
        val ТИП_СОБЫТИЕ = 2
    }

    /**
     * Runs after the property initializers above, so the empty uuid is always replaced by a random
     * one.
     */
    init {
        времяСоздания = System.currentTimeMillis()
        uuid = UUID.randomUUID().toString()
        стоимость = 0f
        количество = 0f
        самочуствие = 0f
        аритмия = false
    }
}
