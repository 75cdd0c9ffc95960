package com.lab.myapplication.models

/**
 * Список записей: люди, история измерений или события профиля. Для отчёта записи ещё
 * раскладываются по дням в infoDevHashMapДата (ключ yyyy-MM-dd, в порядке добавления).
 */
class СписокУстройств {
    var infoDevArrayList = ArrayList<InfoDev>()

    /**
     * Marked transient, so serializers that honour it skip the day map. сделатьExcel clears and
     * rebuilds it on every export.
     */
    @Transient
    var infoDevHashMapДата: MutableMap<String, СписокУстройств> = LinkedHashMap()

    /**
     * Время первой записи дня, когда список собран для одного дня отчёта.
     */
    var времяСоздания: Long = 0

    val size: Int
        get() = infoDevArrayList.size

    fun size(): Int = infoDevArrayList.size

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    operator fun get(index: Int): InfoDev = infoDevArrayList[index]

    fun add(infoDev: InfoDev) {
        infoDevArrayList.add(infoDev)
    }

    /**
     * Удаляет запись с тем же uuid, так что копия, прочитанная из настроек, удаляет оригинал.
     */
    fun удалить(infoDev: InfoDev) {
        infoDevArrayList.removeAll { it.uuid == infoDev.uuid }
    }
}
