package com.lab.myapplication.models

/**
 * Класс для хранения различных констант в приложении
 */
typealias AppConstants = МоиКонстанты

object МоиКонстанты {
    /**
     * Переменная установки включения отображения рекламы
     */
    val ОТОБРАЖАТЬ_РЕКЛАМУ = true

    /**
     * Для вариативного меню - значение для неизвестного меню
     */
    val МЕНЮ_НЕ_НАЗНАЧЕНО:Int = -1
    /**
     * Real menu values are positive, so -1 never matches one.
     */
    val МЕНЮ_ДЛЯ_ИСТОРИИ:Int = 1
    val МЕНЮ_ДЛЯ_ГРАФИКОВ:Int = 2

    val ТИП_ПРИЛОЖЕНИЯ_D:Int = 1
    val ТИП_ПРИЛОЖЕНИЯ_G:Int = 2
    val ТИП_ПРИЛОЖЕНИЯ_A:Int = 3
    val ТИП_ПРИЛОЖЕНИЯ_P:Int = 4

    /**
     * Для каркас действий - установка первого формата
     */
    val ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ:Int = 31
    val ЭТАП1_СОБЫТИЕ:Int = 32

    /**
     * Для каркаса действий 2 - редактирование или добавление
     */
    val ЭТАП2_РЕДАКТИРОВАНИЕ:Int = 131
    val ЭТАП2_ДОБАВЛЕНИЕ:Int = 132

    /**
     * Для каркас действий 3 - Отображения времени измерений
     */
    val ЭТАП3_ОТОБРАЖАТЬ_ВРЕМЯ:Int = 31
    /**
     * These are the same numbers as the stage-one values, 31 and 32, so a stage-one code and a
     * stage-three code cannot be told apart by value and must not share one field.
     */
    val ЭТАП3_НЕ_ОТОБРАЖАТЬ_ВРЕМЯ:Int = 32

    /**
     * Для возврата после календаря
     */

    val ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ИСТОРИЯ:Int = 1;
    val ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ГРАФИКИ:Int = 2;


    val FRAGMENT_ID_СКАНИРОВАНИЕ:Int = 1
    val FRAGMENT_ID_ИСТОРИЯ:Int = 2
    val FRAGMENT_ID_ДЕТАЛИЗАЦИЯ:Int = 3
    val FRAGMENT_ID_ВЫБОР_ФОРМАТОВ1:Int = 4
    val FRAGMENT_ID_СОЗДАНИЕ_КОДА:Int = 5
    val FRAGMENT_ID_СКАНИРОВАНИЕ_ФОТОГРАФИИ:Int = 6
    val FRAGMENT_ID_БРАУЗЕР:Int = 7


    val ПОСЛЕ_СКАНИРОВАНИЯ_КАМЕРОЙ:Int = 1

    /**
     * Константы с указанием носителя
     */
    val ОТОБРАЗИТЬ_СКАНИРОВАНИЕ_ФРАГМЕНТ: Int = 2
    val ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ: Int = 3
    val ОТОБРАЗИТЬ_УПРАВЛЕНИЕ_ФРАГМЕНТ: Int = 4
    val ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ: Int = 5
    val ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ: Int = 6
    val ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ: Int = 7
    val ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ: Int = 8
    val ОТОБРАЗИТЬ_ИЗБРАННОЕ_НАСТРОЙКА_ФРАГМЕНТ: Int = 9
    val ОТОБРАЗИТЬ_ДЕТАЛИЗАЦИЮ_ФРАГМЕНТ: Int = 10
    val ОТОБРАЗИТЬ_ПРОФАЙЛ_ФРАГМЕНТ: Int = 11
    val ОТОБРАЗИТЬ_ОТОБРАЗИТЬ_ДИАЛОГ_ВЫХОДА: Int = 12
    val ОТОБРАЗИТЬ_КАЛЕНДАРЬ: Int = 13
    val ОТОБРАЗИТЬ_ГРАФИКИ_ФРАГМЕНТ: Int = 14
    val ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ: Int = 15


    /**
     * 13 and 14 are also the calendar and charts display codes, so service commands cannot travel
     * in the same channel as those codes.
     */
    val ЗАПУСТИТЬ_СЕРВИС: Int = 13
    val ОСТАНОВИТЬ_СЕРВИС: Int = 14

    /**
     * Уникальные значения кодов от которые являются общими для главной активности и носителя
     *
     */
    val ЗАПУСТИТЬ_СКАНИРОВАНИЕ:Int = 105;
    /**
     * 105 to 107 match no other value in this object, so these shared codes are unique here.
     */
    val PROGRESS_SHOW_TRUE:Int = 106;
    val PROGRESS_SHOW_FALSE:Int = 107;
}
