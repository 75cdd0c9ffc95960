package app.lib.requestResult

import java.util.ArrayList

/*
 * <p>
 * Представляет собой результат запроса
 * <ul>
 * <li> код запроса
 * <li> Флаг errorЛогическая
 * <li> статус
 * <li> текст ошибки и сообщение
 * <li> данные
 * </ul>
 */


class РезультатЗапроса(сделатьДействие1: Int) {
    var error: Int
    var status: Int = 0
    var errorText:String? =null
    private var statusText: String? =null
    var message: String? =null
    /**
     * -1 here, and in arg1 and arg2, marks a value that was never set.
     */
    var what:Int = -1
    var arg1:Int = -1
    var arg2:Int = -1
    var stringBuilder = StringBuilder()
    var errorЛогическая: Int
    /**
     * This stores the Int in status, and setStatus stores its String in statusText.
     */
    fun setStatusText(statusText:Int)
    {
        this.status = statusText
    }
    fun setStatus(status:String?)
    {
        this.statusText = status
    }
    fun getStatusText():String?
    {
        return statusText
    }

    /**
     * результаты. Добавление их при необходимости
     */
    private val результаты: ArrayList<Any?>

    /**
     * код действия
     */
    var сделатьДействие: Int

    /**
     * Добавить результат
     *
     * @param результат результат
     */
    fun addРезультат(результат: Any?) {
        результаты.add(результат)
    }

    /**
     * This returns the live list, so the caller sees later additions and clears.
     */
    fun getРезультаты(): Any = результаты


    fun append(s:String?)
    {
        stringBuilder.append(s)
    }
    fun clearРезультат()
    {
        результаты.clear()
    }
    /**
     * Конструктор для запросов
     *
     * @param сделатьДействие1 Что сделать
     */
    init {
        // Both error flags start at 0, and the action code is copied from the constructor
        // argument.
        error = 0
        errorЛогическая = 0
        результаты = ArrayList<Any?>()
        сделатьДействие = сделатьДействие1
    }
}
