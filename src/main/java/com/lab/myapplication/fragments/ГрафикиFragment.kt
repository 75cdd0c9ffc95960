/*
 * Shows one day's records from a date-filtered list as a graph and offers actions on a single
 * record held in `infoDev`. The chosen day lives in `calendar` and is mirrored into `Lib0.time`.
 * Every date change, from the arrows, the date picker or `onResume`, goes through
 * `отфильтроватьИотобразить`. That method fills `список` through `ФильтрДат` and then rebuilds the
 * whole graph in `initGraph`. The save, duplicate and delete buttons branch on the shared stage
 * flags `Lib0.этап12` and `Lib0.этап22` to decide which profile list in `Настройки` is changed.
 * Each then saves settings and asks the activity to switch screens.
 */
package com.lab.myapplication.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.lib.requestResult.РезультатЗапроса
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.jjoe64.graphview.DefaultLabelFormatter
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.series.BarGraphSeries
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.LineGraphSeries
import com.jjoe64.graphview.series.PointsGraphSeries
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.InfoDev.Companion.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ
import com.lab.myapplication.models.InfoDev.Companion.ТИП_СОБЫТИЕ
import com.lab.myapplication.models.МоиКонстанты.ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ГРАФИКИ
import com.lab.myapplication.models.МоиКонстанты.МЕНЮ_ДЛЯ_ГРАФИКОВ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_КАЛЕНДАРЬ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП1_СОБЫТИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lab.myapplication.utils.ФильтрДат
import com.lib.basefagment.БасеФрагмент
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class ГрафикиFragment : БасеФрагмент() {
    /**
     * Captured once in `onCreate` and used afterwards for formatting, pickers and the graph view;
     * `отобразитьДиалогВыбораДаты` unwraps it with `!!`, so it throws if this is still null.
     */
    private var context1: Context?=null

    private lateinit var buttonВлево : Button
    private lateinit var buttonВправо : Button
    private lateinit var buttonДата : Button

    private lateinit var buttonУдалить: Button
    private lateinit var buttonСделатьДубликат: Button

    private lateinit var graphView  : GraphView
    private lateinit var ll1  : LinearLayout
    private lateinit var llВремя : LinearLayout
    private lateinit var textInputВалюта : TextInputEditText
    private lateinit var textInputЕдиницыИзменения : TextInputEditText
    private lateinit var textInputКоличество : TextInputEditText
    private lateinit var textInputСтоимость : TextInputEditText
    private lateinit var textViewВремя : TextView

    /**
     * Public and lateinit: it must be assigned before the time picker, save, duplicate or delete
     * handlers run, or they throw `UninitializedPropertyAccessException`.
     */
    lateinit var infoDev: InfoDev

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(LOG_TAG, "onCreate---001 ")

        context1 = getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_graph , container, false)
        Log_d(LOG_TAG, "onCreateView---001 ")
        ll1  = view.findViewById<LinearLayout>(R.id.ll1)


        buttonВлево  = view.findViewById<Button>(R.id.buttonВлевоXML)
        buttonВправо  = view.findViewById<Button>(R.id.buttonВправоXML)
        buttonДата  = view.findViewById<Button>(R.id.buttonДата)
        // Moves the chosen day back by one; `Calendar.add` rolls across month and year, so March 1
        // becomes the last day of February. The result is copied into `Lib0.time` so `onResume`
        // restores the same day.
        buttonВлево.setOnClickListener() {
                calendar.add(Calendar.DATE, -1)
                Lib0.time = calendar.time
                отфильтроватьИотобразить()
        }
        buttonВправо.setOnClickListener() {
            calendar.add(Calendar.DATE, 1)
            Lib0.time = calendar.time
            отфильтроватьИотобразить()
        }


        // Records where the calendar screen should return before asking the activity to show it;
        // the stage must be set first so the return target is known.
        buttonДата.setOnClickListener() {
            Lib0.этапКудаВернутьсяПослеКалендаря=ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ГРАФИКИ
            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_КАЛЕНДАРЬ))
        }

        val imageButtonТекущееВремя = view.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)
        textViewВремя = view.findViewById<TextView>(R.id.textViewВремя)
        llВремя = view.findViewById<LinearLayout>(R.id.llВремя)

        // Starts the label at the current date and time in the device's medium date and time
        // formats, before the user picks anything.
        textViewВремя.text = DateFormat.getMediumDateFormat(context1).format(Date()) + " " + DateFormat.getTimeFormat(context1).format(Date())

        imageButtonТекущееВремя.setOnClickListener() {
            val cal = Calendar.getInstance()
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)
            // Opens a picker preset to the current hour and minute; the last argument `true`
            // selects the 24-hour view.
            TimePickerDialog(
                context1,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    val time: Long = получитьUnixTime(hourOfDay, minute)
                    // `получитьUnixTime` pins the picked hour and minute to today's date, not to
                    // the day shown in `calendar`; e.g. picking 14:30 stores today at 14:30:00.000
                    // in epoch milliseconds.
                    infoDev.времяСоздания = time
                    textViewВремя.setText(
                        DateFormat.getMediumDateFormat(context1).format(time) + " "
                                + DateFormat.getTimeFormat(context1).format(time)
                    )
                },
                hour,
                minute,
                true
            ).show()

        }

        textInputВалюта = view.findViewById<TextInputEditText>(R.id.textInputВалюта)
        textInputЕдиницыИзменения = view.findViewById<TextInputEditText>(R.id.textInputЕдиницыИзменения)
        textInputКоличество = view.findViewById<TextInputEditText>(R.id.textInputКоличество)
        textInputСтоимость = view.findViewById<TextInputEditText>(R.id.textInputСтоимость)

        val buttonНовоеИзмерение = view.findViewById<Button>(R.id.buttonНовоеИзмерение)
        buttonСделатьДубликат = view.findViewById<Button>(R.id.buttonСделатьДубликат)
        buttonУдалить = view.findViewById<Button>(R.id.buttonУдалить)
        val buttonСохранить = view.findViewById<Button>(R.id.buttonСохранить)


        buttonНовоеИзмерение.setOnClickListener() {
            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ))
        }

        // Opens a confirmation dialog; the record is removed only if the user presses Yes in it.
        buttonУдалить.setOnClickListener() {
            показатьДиалогУдаления(45)
        }
        buttonСделатьДубликат.setOnClickListener() {
            // Runs `viewToНастройки` and forces the type to `ТИП_СОБЫТИЕ` before copying, so the
            // duplicate carries that type whichever list it lands in.
            viewToНастройки()
            infoDev.тип = ТИП_СОБЫТИЕ
            Log_d(LOG_TAG, "onCreateView---010 дупликат")

            //развилка
            when (Lib0.этап12) {
                // Event stage: the copy goes to the events list and the activity is sent to the
                // events list screen.
                ЭТАП1_СОБЫТИЕ -> {
                    var gson: Gson = Gson()
                    // копия через JSON
                    val nd = gson.fromJson(gson.toJson(infoDev), infoDev.javaClass)
                    //прсавляем ключ
                    nd.перегенирироватьUUID()
                    Log_d(LOG_TAG, "onCreateView---015 дупликат ЭТАП_ДОБАВЛЕНИЯ " + infoDev.uuid + "  " + nd.uuid)
                    // The JSON round trip gives `nd` as an object separate from `infoDev`, so the
                    // new UUID set on it leaves the original's key unchanged in its own list.
                    Настройки.instance!!.профайл!!.списокCобытий.add(nd!!)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))

                }
                // Measurement stage: the copy is appended to the history list instead, and the
                // activity shows the history screen.
                ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                    var gson: Gson = Gson()
                    // копия через JSON
                    val nd = gson.fromJson(gson.toJson(infoDev), infoDev.javaClass)
                    //прсавляем ключ
                    nd.перегенирироватьUUID()
                    Log_d(LOG_TAG, "onCreateView---020 дупликат ЭТАП_РЕДАКТИРОВАНИЯ " + infoDev.uuid + "  " + nd.uuid)
                    Настройки.instance!!.профайл!!.списокИстории.add(nd!!)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                }
            }
            // Settings are saved after the `when`, so they are written even when `Lib0.этап12`
            // matches neither stage and nothing was added.
            НаcтройкиХелпер(context).сохранитьНастройки(3)
        }
        // Two-level branch: `Lib0.этап22` picks adding versus editing, then `Lib0.этап12` picks
        // the history list versus the events list; any other combination does nothing after the
        // type is set.
        buttonСохранить.setOnClickListener() {
            viewToНастройки()
            infoDev.тип = ТИП_СОБЫТИЕ
            //развилка
            when (Lib0.этап22) {
                // Adding appends this same `infoDev` object, not a copy, to the chosen list before
                // saving.
                ЭТАП2_ДОБАВЛЕНИЕ -> {
                    when (Lib0.этап12){
                        ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                            // After the append the display position points at the new last entry,
                            // so the history screen opens on the record just saved.
                            Настройки.instance!!.профайл!!.списокИстории.add(infoDev)
                            // The last index after the add, so 3 entries before the add give 3.
                            Lib0.отображатьПозициюВИстории = Настройки.instance!!.профайл!!.списокИстории.size - 1
                            НаcтройкиХелпер(context).сохранитьНастройки(5)
                            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                        }
                        ЭТАП1_СОБЫТИЕ -> {
                            Настройки.instance!!.профайл!!.списокCобытий.add(infoDev)
                            НаcтройкиХелпер(context).сохранитьНастройки(8)
                            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                        }
                    }
                }
                // Editing adds nothing to any list; it only saves settings and returns to the
                // matching screen.
                ЭТАП2_РЕДАКТИРОВАНИЕ -> {
                    when (Lib0.этап12){
                        ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                            НаcтройкиХелпер(context).сохранитьНастройки(9)
                            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                        }
                        ЭТАП1_СОБЫТИЕ -> {
                            НаcтройкиХелпер(context).сохранитьНастройки(10)
                            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                        }
                    }
                }
            }
        }

        // The floating button opens the dialog that sets the upper Y bound of the graph.
        val fab: FloatingActionButton = view.findViewById(R.id.fabSetting)
        fab.setOnClickListener(){
            показатьДиалогИзменения()
        }
        return view
    }

    /**
     * The selected day shared by the arrows, the date picker and `initGraph`; `onResume`
     * overwrites it from `Lib0.time`.
     */
    var calendar = Calendar.getInstance()
    var фильтрДат = ФильтрДат()


    private val LOG_TAG: String = "ГрафикиFragmentLT"
    /**
     * Filled by `фильтрДат` for the selected day and read by `initGraph`; records of other days
     * are not drawn unless the filter leaves them in.
     */
    private var список: СписокУстройств = СписокУстройств()
    /**
     * `DatePickerDialog` reports a zero-based month, the same base `Calendar.MONTH` uses, so it is
     * stored unchanged; the hour of `calendar` is kept.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            Lib0.time = calendar.getTime()
            отфильтроватьИотобразить()
        }
    /**
     * Single path for every date change: filter the list, relabel the date button, then rebuild
     * the graph. The filter must run first because `initGraph` reads `список`.
     */
    private fun отфильтроватьИотобразить() {
        фильтрДат.отфильтроватьДеньИУстановитьСреднеее(calendar, список)

        // Labels the button with the date and year only, in the device locale, with no time of
        // day.
        buttonДата.text = DateUtils.formatDateTime(
            context1,
            calendar.timeInMillis,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        )

        initGraph()
    }

    /**
     * Opens a date picker preset to the current `calendar` day; the chosen date arrives through
     * `dateSetListener`.
     */
    fun отобразитьДиалогВыбораДаты() {
        val dialog =           DatePickerDialog(context1!!, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.show()
    }

    /**
     * The argument is not read in the body. The dialog is transparent, has no title and uses the
     * delete layout with Yes and No buttons.
     */
    private fun показатьДиалогУдаления(типУдаления:Int) {
        val dialog = Dialog(this.requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_delete)
        val textCaption = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        textCaption.setText(this.getString(R.string.Вы_действительно_хотите_удалить))

        val btnOK = dialog.findViewById<TextView>(R.id.buttonYes)
        // Deletes first and dismisses afterwards; `удалить` also sends the screen change to the
        // activity.
        btnOK.setOnClickListener {
            удалить()
            dialog.dismiss()
        }

        val btnCancel = dialog.findViewById<TextView>(R.id.buttonNo)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Removes `infoDev` from the list that `Lib0.этап12` names, saves, and navigates to that
     * list's screen; any other stage only logs.
     */
    private fun удалить(){
        Log_d(LOG_TAG, "удалить---001 ")
        when (Lib0.этап12) {
            ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ ->{
                Log_d(LOG_TAG, "удалить---010 из истории")
                Настройки.instance?.профайл!!.списокИстории.удалить(infoDev)
                // Resets the position to the last index after removal; removing the only entry
                // leaves size 0, so the position becomes -1.
                Lib0.отображатьПозициюВИстории = Настройки.instance!!.профайл!!.списокИстории.size - 1
                НаcтройкиХелпер(context1).сохранитьНастройки(11)

                отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
            }
            ЭТАП1_СОБЫТИЕ -> {
                Log_d(LOG_TAG, "удалить---015 удалить из событий")
                Настройки.instance?.профайл!!.списокCобытий.удалить(infoDev)
                НаcтройкиХелпер(context1).сохранитьНастройки(13)
                отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
            }
            else -> {
                // Unknown stage: nothing is removed and settings are not saved.
                Log_d(LOG_TAG, "удалить---050 ")

            }
        }
    }

    private fun viewToНастройки() {
    }

    private fun настройкиToView() {
    }

    /**
     * Takes today's year, month and day from a fresh calendar and sets them back unchanged. It
     * replaces only the hour and minute and zeroes seconds and milliseconds.
     */
    private fun получитьUnixTime(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }

    /**
     * Each time the fragment is shown it selects the graph menu, sets the title and calls
     * `invalidateOptionsMenu` so the activity rebuilds its menu for this screen.
     */
    override fun onResume() {
        super.onResume()
        Log_d(LOG_TAG, "onResume---001 " )
        Lib0.меню = МЕНЮ_ДЛЯ_ГРАФИКОВ
        activity?.setTitle(getString(R.string.Графики))
        activity?.invalidateOptionsMenu()


        // Restores the day kept in `Lib0.time`, for example after returning from the calendar
        // screen, and redraws for it.
        calendar.time = Lib0.time
        отфильтроватьИотобразить()

        val bundle = Bundle()
        bundle.putString("onResume", LOG_TAG)

    }


    /**
     * Builds a new `GraphView` on every call and puts it in `ll1` as the only child. Series from
     * the previous draw therefore do not carry over, and `graphView` always refers to the view on
     * screen.
     */
    fun initGraph() {

        graphView = GraphView(context1)
        graphView.removeAllSeries()
        ll1.removeAllViews()
        ll1.addView(graphView)
        // Both copies start at the selected day and are cut to midnight; `finishDate1` then moves
        // one day ahead, so the range covers midnight to the next midnight.
        val startDate1 = GregorianCalendar()
        val finishDate1 = GregorianCalendar()
        startDate1.time = calendar.time
        finishDate1.time = calendar.time
        startDate1[Calendar.HOUR_OF_DAY] = 0
        startDate1[Calendar.MINUTE] = 0
        startDate1[Calendar.SECOND] = 0
        startDate1[Calendar.MILLISECOND] = 0
        finishDate1[Calendar.HOUR_OF_DAY] = 0
        finishDate1[Calendar.MINUTE] = 0
        finishDate1[Calendar.SECOND] = 0
        finishDate1[Calendar.MILLISECOND] = 0


        val startDate = startDate1.time
        finishDate1.add(Calendar.DATE, 1)
        val finishDate = finishDate1.time

        Log_d(LOG_TAG, "initGraph---105 " + Date(calendar.time.time) + " выбранное время" )
        Log_d(LOG_TAG, "initGraph---110 " + startDate + " начало периода")
        Log_d(LOG_TAG, "initGraph---115 " + finishDate + " конец периода")
        for (item in список.infoDevArrayList) { Log_d(LOG_TAG, "initGraph---025 " + Date(item.времяСоздания) + " значения") }
        // One series per measured value. Well-being uses bars, and arrhythmia and events use
        // marker points.
        val seriesТемпература =              LineGraphSeries<DataPointInterface>()
        val seriesFиксированноеВерхнее =              LineGraphSeries<DataPointInterface>()
        val seriesFиксированноеНижнее =              LineGraphSeries<DataPointInterface>()
        val seriesFПульс =              LineGraphSeries<DataPointInterface>()
        val seriesFO2 =              LineGraphSeries<DataPointInterface>()
        val seriesFСамочуствие =        BarGraphSeries<DataPointInterface>()
        val seriesFАритмия =              PointsGraphSeries<DataPointInterface>()
        val seriesFСобытие =              PointsGraphSeries<DataPointInterface>()


        // Points are appended in list order, and GraphView expects each series' x values to
        // ascend, so `список` must be sorted by creation time.
        for (запись in список.infoDevArrayList) {
            Log_d(LOG_TAG, "initGraph---201 " + Date(запись.времяСоздания))
            when (запись.тип) {
               ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ -> {
                   // A value of zero or less is treated as not recorded and is skipped, so that
                   // line has no point at this time.
                   if (запись.температура  > 0) {
                       // The last argument caps the points a series keeps; it equals the list
                       // size, and no series gets more than one point per record, so none are
                       // dropped.
                       seriesТемпература.appendData(DataPoint(Date(запись.времяСоздания), запись.температура.toDouble()), true, список.infoDevArrayList.size)
                   }
                   if (запись.O2  > 0) {
                       seriesFO2.appendData(DataPoint(Date(запись.времяСоздания), запись.O2.toDouble()), true, список.infoDevArrayList.size)
                   }
                   if (запись.давлениеВерхнее  > 0) {
                       seriesFиксированноеВерхнее.appendData(DataPoint(Date(запись.времяСоздания), запись.давлениеВерхнее.toDouble()), true, список.infoDevArrayList.size)
                   }
                   if (запись.давлениеНижнее  > 0) {
                       seriesFиксированноеНижнее.appendData(DataPoint(Date(запись.времяСоздания), запись.давлениеНижнее.toDouble()), true, список.infoDevArrayList.size)
                   }
                   if (запись.пульс  > 0) {
                       seriesFПульс.appendData(DataPoint(Date(запись.времяСоздания), запись.пульс.toDouble()), true, список.infoDevArrayList.size)
                   }
                   // Well-being is appended with no positive check, so a zero value still makes a
                   // bar.
                   seriesFСамочуствие.appendData(DataPoint(Date(запись.времяСоздания), запись.самочуствие.toDouble()), true, список.infoDevArrayList.size)
                   // Arrhythmia has no numeric value, so it is drawn as a marker at a fixed height
                   // of 30.
                   if (запись.аритмия) {
                       seriesFАритмия.appendData(DataPoint(Date(запись.времяСоздания), (30).toDouble()), true, список.infoDevArrayList.size)
                   }
               }
               ТИП_СОБЫТИЕ ->{
                   // Events are drawn as markers at a fixed height of 25, just below the
                   // arrhythmia markers.
                   seriesFСобытие.appendData(DataPoint(Date(запись.времяСоздания), (25).toDouble()), true, список.infoDevArrayList.size)
               }
           }

        }

        // A transparent two-point line at y = 0 spanning the whole day; with automatic X bounds it
        // makes the axis cover midnight to midnight even when there are few or no records.
        val line0 = LineGraphSeries(
            arrayOf<DataPointInterface>(
                DataPoint(startDate, 0.0),
                DataPoint(finishDate, 0.0)
            )
        )

        // Series are drawn in the order added, so the later ones, ending with events, are painted
        // over the earlier lines.
        graphView.addSeries(line0)
        graphView.addSeries(seriesFиксированноеВерхнее)
        graphView.addSeries(seriesТемпература)
        graphView.addSeries(seriesFO2)
        graphView.addSeries(seriesFиксированноеНижнее)
        graphView.addSeries(seriesFПульс)
        graphView.addSeries(seriesFСамочуствие)
        graphView.addSeries(seriesFАритмия)
        graphView.addSeries(seriesFСобытие)

        // The line series share one style and differ only in colour; the cyan background is never
        // shown because `setDrawBackground(false)` turns it off.
        line0.setThickness(5)
        line0.setColor(Color.TRANSPARENT)
        line0.setAnimated(false)
        line0.setDrawDataPoints(true)
        line0.setDataPointsRadius(10f)
        line0.setBackgroundColor(Color.CYAN)
        line0.setDrawBackground(false)

        seriesFиксированноеВерхнее.setThickness(5)
        seriesFиксированноеВерхнее.setColor(getResources().getColor(R.color.color_верхнее))
        seriesFиксированноеВерхнее.setAnimated(false)
        seriesFиксированноеВерхнее.setDrawDataPoints(true)
        seriesFиксированноеВерхнее.setDataPointsRadius(10f)
        seriesFиксированноеВерхнее.setBackgroundColor(Color.CYAN)
        seriesFиксированноеВерхнее.setDrawBackground(false)

        seriesТемпература.setThickness(5)
        seriesТемпература.setColor(getResources().getColor(R.color.color_температура))
        seriesТемпература.setAnimated(false)
        seriesТемпература.setDrawDataPoints(true)
        seriesТемпература.setDataPointsRadius(10f)
        seriesТемпература.setBackgroundColor(Color.CYAN)
        seriesТемпература.setDrawBackground(false)

        seriesFO2.setThickness(5)
        seriesFO2.setColor(getResources().getColor(R.color.color_O2))
        seriesFO2.setAnimated(false)
        seriesFO2.setDrawDataPoints(true)
        seriesFO2.setDataPointsRadius(10f)
        seriesFO2.setBackgroundColor(Color.CYAN)
        seriesFO2.setDrawBackground(false)

        seriesFиксированноеНижнее.setThickness(5)
        seriesFиксированноеНижнее.setColor(getResources().getColor(R.color.color_нижнее))
        seriesFиксированноеНижнее.setAnimated(false)
        seriesFиксированноеНижнее.setDrawDataPoints(true)
        seriesFиксированноеНижнее.setDataPointsRadius(10f)
        seriesFиксированноеНижнее.setBackgroundColor(Color.CYAN)
        seriesFиксированноеНижнее.setDrawBackground(false)

        seriesFПульс.setThickness(5)
        seriesFПульс.setColor(getResources().getColor(R.color.color_пульс))
        seriesFПульс.setAnimated(false)
        seriesFПульс.setDrawDataPoints(true)
        seriesFПульс.setDataPointsRadius(10f)
        seriesFПульс.setBackgroundColor(Color.CYAN)
        seriesFПульс.setDrawBackground(false)

        seriesFСамочуствие.setDrawValuesOnTop(true)
        seriesFСамочуствие.setValuesOnTopColor(getResources().getColor(R.color.color_самочувствие))
        seriesFСамочуствие.setColor(getResources().getColor(R.color.color_самочувствие))
        seriesFСамочуствие.setSpacing(50)

        seriesFАритмия.setShape(PointsGraphSeries.Shape.POINT)
        seriesFАритмия.setSize(10f)
        seriesFАритмия.setColor(getResources().getColor(R.color.color_аритмия))

        seriesFСобытие.setShape(PointsGraphSeries.Shape.RECTANGLE)
        seriesFСобытие.setSize(10f)
        seriesFСобытие.setColor(getResources().getColor(R.color.color_событие))

        // X values are epoch milliseconds stored as doubles; `SimpleDateFormat.format` accepts a
        // Number as milliseconds, so each label shows the time of day.
        graphView.getGridLabelRenderer().setLabelFormatter(object : DefaultLabelFormatter() {
            override fun formatLabel(value: Double, isValueX: Boolean): String {
                return if (isValueX) {
                    val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val format2: Format = SimpleDateFormat("HH:mm")
                    format.format(value)
                    // к подписи начала суток добавляются пробелы
                    if (value.toLong() == startDate.time) {
                        // Only a label exactly at the day's midnight gets trailing spaces.
                        format2.format(value) + "              "
                    } else {
                        format2.format(value)
                    }
                } else super.formatLabel(value, isValueX)
            }
        })
        // Nine X labels rotated 90 degrees; with human rounding off they fall at the computed
        // positions, not at rounded values.
        graphView.getGridLabelRenderer().setNumHorizontalLabels(9)
        // Y runs from 0 to the maximum stored in settings, while X bounds come from the data,
        // including the midnight-to-midnight `line0`.
        graphView.getViewport().setYAxisBoundsManual(true)
        graphView.getViewport().setXAxisBoundsManual(false)
        graphView.getViewport().setMaxY(Настройки.instance!!.МаксимальноеЗначениеДавленияНаГрафике.toDouble())
        graphView.getViewport().setMinY(0.0)
        graphView.getViewport().setScrollable(true)
        graphView.getViewport().setScalable(true)

        graphView.getGridLabelRenderer().setHorizontalLabelsAngle(90)
        graphView.getGridLabelRenderer().setHumanRounding(false)
        graphView.invalidate()
    }



    /**
     * The host activity must implement the listener, or attaching throws; the reference is stored
     * in the companion object.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is БасеФрагмент.OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }

    companion object {
        /**
         * Lives in the companion object, so all instances of this fragment share one listener;
         * `onDetach` clears it to null.
         */
        var onFragmentInteractionListener: БасеФрагмент.OnFragmentInteractionListener? = null
    }
    /**
     * Edits the Y maximum used by `initGraph`. The field is prefilled with the stored value, and
     * OK parses, bounds and stores the new value, then rebuilds the graph.
     */
    private fun показатьДиалогИзменения() {

        val activity = getActivity()
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_setting_max)

        val textCaption: TextView = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        textCaption.setText(getString(R.string.Максимальное_значение_давления_на_графике))
        val textUnits: EditText = dialog.findViewById<EditText>(R.id.editTextMax)
        textUnits.setText(Настройки.instance?.МаксимальноеЗначениеДавленияНаГрафике.toString())

        val btnOK = dialog.findViewById<TextView>(R.id.buttonOK)
        btnOK.setOnClickListener {
            try {
                // "350" is parsed and then cut to 300; values of 300 or less are stored as typed;
                // text that does not parse, such as an empty field, falls to the catch and becomes
                // 240.
                Настройки.instance?.МаксимальноеЗначениеДавленияНаГрафике = textUnits.text.toString().toInt()
                if (Настройки.instance!!.МаксимальноеЗначениеДавленияНаГрафике > 300){
                    Настройки.instance?.МаксимальноеЗначениеДавленияНаГрафике = 300
                }
            } catch (e: Exception) {
                Настройки.instance?.МаксимальноеЗначениеДавленияНаГрафике = 240
            }
            dialog.dismiss()
            // Sets the new bound on the current view; `initGraph` then replaces that view with one
            // built from the same stored maximum.
            graphView.getViewport().setMaxY(Настройки.instance!!.МаксимальноеЗначениеДавленияНаГрафике.toDouble())
            Log_d(LOG_TAG, "показатьДиалогИзменения---001: " + Настройки.instance!!.МаксимальноеЗначениеДавленияНаГрафике.toDouble())
            this.initGraph()
        }
    dialog.show()
}
}
