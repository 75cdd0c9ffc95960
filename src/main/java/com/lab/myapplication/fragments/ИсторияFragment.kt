/*
 * Displays the history records for one selected day and lets the user step between days, open a
 * record or delete it. The fragment's calendar is the single day cursor: the previous and next
 * buttons, the date picker listener and onResume all change it, copy it into Lib0.time and then
 * call filterAndDisplay. That method hands calendar and deviceList to ФильтрДат, picks a mood
 * image from the returned оценка, and builds a fresh SimpleItemRecyclerViewAdapter over
 * deviceList. Row taps and the back button never switch screens themselves; they send a
 * РезультатЗапроса to the host activity, which must implement
 * БасеФрагмент.OnFragmentInteractionListener.
 */
package com.lab.myapplication.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lib.requestResult.РезультатЗапроса

import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lab.myapplication.utils.ФильтрДат
import com.lib.basefagment.БасеФрагмент

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ИсторияFragment : БасеФрагмент() {
    private var mParam1: String? = null
    private var mParam2: String? = null

    /**
     * The lateinit views are assigned in onCreateView, so onResume, filterAndDisplay and the click
     * handlers rely on it having run first; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var settingsHelper: НаcтройкиХелпер

    private val logTagHistory: String = "ИсторияFragmentLT"
    /**
     * One filter instance serves every filterAndDisplay call and always receives calendar and
     * deviceList together.
     */
    var фильтрДат: ФильтрДат = ФильтрДат()
    /**
     * Day cursor for the whole screen: the buttons and the picker only move its date fields, and
     * onResume overwrites it from Lib0.time.
     */
    var calendar = Calendar.getInstance()


    private var selectionMode: Boolean = true
    private val PLUS_ONE_URL = "http://developer.android.com"


    private lateinit var imageViewMood: ImageView
    private lateinit var progressBar: ProgressBar

    private lateinit var buttonPrevDay: TextView
    private lateinit var buttonNextDay: TextView

    private lateinit var buttonDate: Button
    private lateinit var buttonChangeSelectionAll: ImageButton
    private lateinit var buttonSendEmail: ImageButton
    private lateinit var textViewTotal: TextView
    private lateinit var buttonSendToServer: Button
    private lateinit var buttonDeleteSelected: ImageButton

    /**
     * Backing list of the adapter; filterAndDisplay passes this same instance to the filter and to
     * the adapter, and a row's delete button removes entries from it directly.
     */
    private var deviceList: СписокУстройств = СписокУстройств()

    var arrayList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(logTagHistory, "onCreate---001 ")
        // Kept in the companion so the nested adapter can load its font; onDetach sets it back to
        // null, so it only holds a value between onCreate and onDetach.
        contextTmp = context
        // Arguments exist only when the fragment was built through newInstance; a plain
        // constructor leaves both params null.
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
        settingsHelper = НаcтройкиХелпер(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        Log_d(logTagHistory, "onCreateView---001 ")
        imageViewMood = view.findViewById<ImageView>(R.id.imageViewСмайликXML1)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewXML)
        buttonPrevDay = view.findViewById<TextView>(R.id.buttonВлевоXML)
        buttonNextDay = view.findViewById<TextView>(R.id.buttonВправоXML)
        buttonDate = view.findViewById<Button>(R.id.buttonДата)

        // Calendar.add rolls over month and year, so one day back from the 1st of a month lands on
        // the last day of the previous month. Writing Lib0.time lets the next onResume restore
        // this same day.
        buttonPrevDay.setOnClickListener {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            Lib0.time = calendar.getTime()
            filterAndDisplay()
        }
        buttonNextDay.setOnClickListener {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            Lib0.time = calendar.getTime()
            filterAndDisplay()
        }
        // The calendar is shown by the activity rather than here; the stage value stored first
        // tells it to come back to this history screen afterwards.
        buttonDate.setOnClickListener {
            Lib0.этапКудаВернутьсяПослеКалендаря = МоиКонстанты.ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ИСТОРИЯ
            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_КАЛЕНДАРЬ))
        }
        return view
    }

    /**
     * Opens the picker on the day currently shown; dateSetListener applies the chosen date.
     */
    fun setDate() {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(
                contextTmp!!, dateSetListener, year, month, day
            ).show()
    }

    /**
     * The listener which listens to the date picker dialog.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            calendar.set(Calendar.YEAR, year)
            // monthOfYear is zero-based exactly like Calendar.MONTH, so it is stored without
            // adjustment; the time of day already in calendar is kept.
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // Lib0.time is what onResume reloads calendar from, so this keeps the picked day when
            // the screen is shown again.
            Lib0.time = calendar.getTime()
            filterAndDisplay()
        }

    private fun deleteAll() {
        recyclerView.adapter?.notifyDataSetChanged()
        НаcтройкиХелпер(context).сохранитьНастройки(84)
    }

    private fun isLengthValid(locationName: String): Boolean {
        return locationName.length > 1
    }

    /**
     * Runs on every filterAndDisplay, so each day change installs a new layout manager and a new
     * adapter instead of updating the old ones.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        var linearLayoutManager: LinearLayoutManager
        linearLayoutManager = LinearLayoutManager(context)
        // reverseLayout draws position 0 at the bottom, with later positions stacked above it.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true

        recyclerView.setLayoutManager(linearLayoutManager)

        if (position1 != -1) {
            recyclerView.scrollToPosition(position1)
        }

        Log_d(
            logTagHistory,
            "setupRecyclerView---001 Каталог.списокЗаказовПоIdЗаказа.size=" + deviceList.size()
        )


        // The adapter holds this same deviceList object, so entries removed by a row's delete
        // button disappear after notifyDataSetChanged.
        recyclerView.setAdapter(
            SimpleItemRecyclerViewAdapter(
                  deviceList,
                  this
            )
        )
    }

    override fun onResume() {
        super.onResume()
        Log_d(logTagHistory, "onResume---001 " )
        // Selects the history menu and title; invalidateOptionsMenu then makes the activity
        // rebuild its options menu for that value.
        Lib0.меню = МоиКонстанты.МЕНЮ_ДЛЯ_ИСТОРИИ
        activity?.setTitle(getString(R.string.История))
        activity?.invalidateOptionsMenu()


        // Restores the day last written to Lib0.time by any screen, then redraws the list and mood
        // image for it.
        calendar.setTime(Lib0.time)
        filterAndDisplay()

        val params = Bundle()
        params.putString("onResume", logTagHistory)

        // Lib0.индекс1 counts resumes: it triggers at 3, is reset to 0 and then incremented to 1,
        // so the next trigger comes three resumes later, with the values seen going 1, 2, 3.
        if (Lib0.индекс1 >= 3) {
            if (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_D) {

            } else if (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_G) {

            } else if (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_A) {

            } else if (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_P) {
                // For ТИП_ПРИЛОЖЕНИЯ_P this opens Маркет and shows the УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ
                // string as a toast; both steps are skipped while the fragment has no context.
                context?.let { Маркет.открыть(it) }
                if (context != null) {
                    val stringTmp: String? = context?.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)
                    if (stringTmp != null) showToast(true, stringTmp)
                }
            }
            Lib0.индекс1 = 0
        }
        Lib0.индекс1++

        val infoDevArrayList = Настройки.getInstance()?.профайл!!.списокИстории.infoDevArrayList
        // The lookup just above throws if Настройки.getInstance() or its профайл is null; this
        // loop only logs the creation time and upper pressure of each stored record.
        for (infoDev: InfoDev in infoDevArrayList) {
            Log_d(
                logTagHistory,
                "onResume---077 " + Date(infoDev.времяСоздания)
                    .toString() + " " + infoDev.давлениеВерхнее
            )
        }

        // Sends ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ to the activity on every resume, after the day has
        // already been drawn.
        отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ))


    }

    private inner class IncomingHandlerCallback : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            Log_d(logTagHistory, "handleMessage---000 msg.what=" + message.what)
            return true
        }
    }

    private val handler =
        Handler(IncomingHandlerCallback())

    /**
     * Redraws everything that depends on the day in calendar: mood image, list contents and the
     * date button label.
     */
    private fun filterAndDisplay() {
        // When the filter returns null, the mood image keeps whatever visibility and picture the
        // previous day left on it.
        val dayRating = фильтрДат.отфильтроватьДеньИУстановитьСреднеее(calendar, deviceList)
        if (dayRating != null) {
            val r = dayRating.оценка
            // Each band is closed on both ends and the checks run in order, so a boundary value
            // takes the lower band: оценка 1.5 shows s1, 2.0 shows s2 and 2.5 also shows s2.
            // Values below 0.5 or above 5.5, such as 0, fall to the last branch.
            if (0.5f <= r && r <= 1.5f) {
                imageViewMood.setVisibility(View.VISIBLE)
                getResources().getColor(R.color.clОценка1)
                imageViewMood.setImageResource(R.drawable.s1)
            } else if (1.5f <= r && r <= 2.5f) {
                imageViewMood.setVisibility(View.VISIBLE)
                getResources().getColor(R.color.clОценка2)
                imageViewMood.setImageResource(R.drawable.s2)
            } else if (2.5f <= r && r <= 3.5f) {
                imageViewMood.setVisibility(View.VISIBLE)
                getResources().getColor(R.color.clОценка3)
                imageViewMood.setImageResource(R.drawable.s3)
            } else if (3.5f <= r && r <= 4.5f) {
                imageViewMood.setVisibility(View.VISIBLE)
                getResources().getColor(R.color.clОценка4)
                imageViewMood.setImageResource(R.drawable.s4)
            } else if (4.5f <= r && r <= 5.5f) {
                imageViewMood.setVisibility(View.VISIBLE)
                getResources().getColor(R.color.clОценка5)
                imageViewMood.setImageResource(R.drawable.s5)
            } else {
                // GONE together with image resource 0 clears the picture and also frees the space
                // it took.
                imageViewMood.setVisibility(View.GONE)
                imageViewMood.setImageResource(0)
            }
        }

        // The list is rebuilt first so the scroll below applies to the new adapter; the target is
        // the row last tapped, stored by the adapter's click listener.
        setupRecyclerView(recyclerView)
        recyclerView.scrollToPosition(Lib0.отображатьПозициюВИстории)
        // DateUtils formats the day for the device locale, and the flags make the label include
        // the year.
        buttonDate.setText(
            DateUtils.formatDateTime(
                getContext(),
                calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
        )
    }

    private fun обработатьДниРассчитатьСреднееСамочувствие() {
        val startTime = System.currentTimeMillis()
        val savedTime = calendar.getTime()
        Log_d(logTagHistory, "обработатьДниРассчитатьСреднееСамочувствие---001: ")
        for (i in 0 until 101) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            фильтрДат.отфильтроватьДеньИУстановитьСреднеее(calendar, deviceList)
            Log_d(logTagHistory, "обработатьДниРассчитатьСреднееСамочувствие---005 $i")
        }
        val dt = System.currentTimeMillis() - startTime
        Log_d(logTagHistory, "обработатьДниРассчитатьСреднееСамочувствие---100: dt=$dt")
        calendar.setTime(savedTime)
    }

    //region RecyclerView
    class SimpleItemRecyclerViewAdapter(
        private val списокУстройств: СписокУстройств,
        private val context: ИсторияFragment
    ) : RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder>() {
        private val LOG_TAG: String = "SimpleItemRecyclerViewAdapterLT"

        /**
         * Returns the owning fragment, not an Android Context.
         */
        fun getContext(): ИсторияFragment {
            return context
        }

        /**
         * Every row uses item_history and viewType is ignored; both record kinds share one layout
         * whose sections are shown or hidden in onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // This copy is the one captured by the click and delete listeners below; the
            // bounds-checked block fetches the record again for display.
            val infoDev = списокУстройств.get(position)

            context.Log_d(LOG_TAG, "onBindViewHolder---001 $infoDev")

            // Listeners are set again on every bind, replacing those of a recycled holder, so they
            // act on the record currently shown.
            holder.itemView.setOnClickListener {
                val appSettings = Настройки.getInstance()!!
                // The tapped record and the three stage values are set before the request is sent,
                // so they are already in place when the activity handles it.
                appSettings.infoDev = infoDev
                Lib0.этап111 = МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ
                Lib0.этап211 =
                    МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ
                Lib0.этап311 = МоиКонстанты.ЭТАП3_ОТОБРАЖАТЬ_ВРЕМЯ
                // Remembered so that filterAndDisplay scrolls back to this row the next time the
                // history is drawn.
                Lib0.отображатьПозициюВИстории = position
                // A record of any other тип only gets the values set above and triggers no screen
                // change.
                if (infoDev.тип == InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ) {
                    context.отослатьСообщениеАктивити(
                        РезультатЗапроса(
                            МоиКонстанты.ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ
                        )
                    )
                } else if (infoDev.тип == InfoDev.ТИП_СОБЫТИЕ) {
                    context.отослатьСообщениеАктивити(
                        РезультатЗапроса(
                            МоиКонстанты.ОТОБРАЗИТЬ_ДЕТАЛИЗАЦИЮ_ФРАГМЕНТ
                        )
                    )
                }
            }


            // The !! throws if the row layout has no imageButtonУдалитьИзИзбранного.
            holder.imageButtonУдалитьИзИзбранного!!.setOnClickListener {
                val profile = Настройки.getInstance()?.профайл!!
                // Removes the record from the stored history and from the shown day's list, then
                // refreshes the list through the fragment's recyclerView.
                profile.списокИстории.удалить(infoDev)
                списокУстройств.удалить(infoDev)
                // Goes through the fragment's recyclerView, whose adapter is the one installed by
                // the last setupRecyclerView call, so the list redraws with the shorter
                // списокУстройств.
                context.recyclerView.adapter?.notifyDataSetChanged()
            }


            // Colours alternate by position: 0, 2, 4 get color1 and 1, 3, 5 get color2.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color1))
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color2))
            }
            // A position at or past the end of списокУстройств only logs an error and leaves the
            // row's views as they were.
            if (position < списокУстройств.size()) {
                val infoDev = списокУстройств.get(position)


                if (infoDev != null) {
                    var deviceName: String? = infoDev.name
                    context.Log_d(
                        LOG_TAG,
                        "onBindViewHolder---055 deviceName=|$deviceName|"
                    )

                    // The literal text "null" counts as missing too, so a name stored as that
                    // string shows as "???".
                    if (deviceName == null || deviceName.length == 0 || deviceName == "null") {
                        holder.textViewНазвание!!.setText("???")
                    } else {
                        holder.textViewНазвание!!.setText(deviceName)
                    }


                    context.Log_d(
                        LOG_TAG,
                        "onBindViewHolder---00132425 " + Lib0.h
                    )

                    // Sizes are in pixels and scale with Lib0.h: with Lib0.h = 1000 the name is 25
                    // px and the time 20 px, while the pressure and pulse values below get 40 px.
                    holder.textViewНазвание!!.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        Lib0.h * 0.025f
                    );
                    holder.textViewВремя!!.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        Lib0.h * 0.020f
                    )

                    // A pressure measurement shows ll1 and hides ll2, and the event branch does
                    // the reverse; setting both each time stops a recycled row from keeping the
                    // other kind's section.
                    if (infoDev.тип == InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ) {
                        holder.ll1?.setVisibility(View.VISIBLE)
                        holder.ll2?.setVisibility(View.GONE)


                        if (infoDev.аритмия) {
                            holder.imageViewАритмия?.setVisibility(View.VISIBLE)
                        } else {
                            // INVISIBLE rather than GONE keeps the icon's space, so rows with and
                            // without аритмия line up the same way.
                            holder.imageViewАритмия?.setVisibility(View.INVISIBLE)
                        }

                        holder.buttonLR.setVisibility(View.VISIBLE)
                        holder.buttonСидяЛежа.setVisibility(View.VISIBLE)

                        //Установим значения
                        if (infoDev.леваяРука) {
                            holder.buttonLR.setImageResource(R.drawable.l)
                        } else {
                            holder.buttonLR.setImageResource(R.drawable.r)
                        }

                        if (infoDev.сидя) {
                            holder.buttonСидяЛежа.setImageResource(R.drawable.sida)
                        } else {
                            holder.buttonСидяЛежа.setImageResource(R.drawable.lega)
                        }

                        // Optional values appear only when present: the note when non-empty,
                        // temperature and O2 only when greater than 0, each hiding its icon along
                        // with its text.
                        if (infoDev.примечание.isNotEmpty()) {
                            holder.textViewПримечаниеНовоеИзмерение!!.setText(infoDev.примечание.toString())
                            holder.textViewПримечаниеНовоеИзмерение!!.setVisibility(View.VISIBLE)
                        } else {
                            holder.textViewПримечаниеНовоеИзмерение!!.setVisibility(View.GONE)
                        }

                        if (infoDev.температура > 0) {
                            holder.textViewТемпература!!.setText(infoDev.температура.toString())
                            holder.textViewТемпература!!.setVisibility(View.VISIBLE)
                            holder.imageViewТемпература!!.setVisibility(View.VISIBLE)
                        } else {
                            holder.textViewТемпература!!.setVisibility(View.GONE)
                            holder.imageViewТемпература!!.setVisibility(View.GONE)
                        }

                        if (infoDev.O2 > 0) {
                            holder.textViewO2!!.setText(infoDev.O2.toString())
                            holder.textViewO2!!.setVisibility(View.VISIBLE)
                            holder.imageViewO2!!.setVisibility(View.VISIBLE)
                        } else {
                            holder.textViewO2!!.setVisibility(View.GONE)
                            holder.imageViewO2!!.setVisibility(View.GONE)
                        }

                        // ll3 and ll4 appear only for a positive upper pressure, so a reading of 0
                        // hides both sections.
                        if (infoDev.давлениеВерхнее > 0) {
                            holder.ll3!!.setVisibility(View.VISIBLE)
                            holder.ll4!!.setVisibility(View.VISIBLE)
                        } else {
                            holder.ll3!!.setVisibility(View.GONE)
                            holder.ll4!!.setVisibility(View.GONE)
                        }

                        // The RatingBar takes самочуствие directly; the smiley below uses the same
                        // banding as filterAndDisplay, so 3.2 gives s3 and 0 clears the image.
                        holder.ratingBar.setRating(infoDev.самочуствие)

                        val stars =
                            holder.ratingBar.progressDrawable as LayerDrawable
                        context.Log_d(
                            LOG_TAG, "onBindViewHolder---101: infoDev.самочуствие=" + infoDev.самочуствие
                        )


                        val r = infoDev.самочуствие
                        if (0.5f <= r && r <= 1.5f) {
                            holder.imageViewСмайлик.setImageResource(R.drawable.s1)
                        } else if (1.5f <= r && r <= 2.5f) {
                            holder.imageViewСмайлик.setImageResource(R.drawable.s2)
                        } else if (2.5f <= r && r <= 3.5f) {
                            holder.imageViewСмайлик.setImageResource(R.drawable.s3)
                        } else if (3.5f <= r && r <= 4.5f) {
                            holder.imageViewСмайлик.setImageResource(R.drawable.s4)
                        } else if (4.5f <= r && r <= 5.5f) {
                            holder.imageViewСмайлик.setImageResource(R.drawable.s5)
                        } else {
                            holder.imageViewСмайлик.setImageResource(0)
                        }


                        holder.textViewВерхнее.setText(infoDev.давлениеВерхнее.toString())
                        holder.textViewНижнее.setText(infoDev.давлениеНижнее.toString())
                        holder.textViewПульс.setText(infoDev.пульс.toString())

                        // The font is read from the app assets through the companion's contextTmp,
                        // which is set in onCreate, each time a measurement row is bound.
                        var face = Typeface.createFromAsset(
                            contextTmp?.getAssets(),
                            "digital.ttf"
                        )
                        holder.textViewВерхнее.setTypeface(face, Typeface.BOLD)
                        holder.textViewНижнее.setTypeface(face, Typeface.BOLD)
                        holder.textViewПульс.setTypeface(face, Typeface.BOLD)


                        holder.textViewВерхнее.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            Lib0.h * 0.04f
                        );
                        holder.textViewНижнее.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            Lib0.h * 0.04f
                        );
                        holder.textViewПульс.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            Lib0.h * 0.04f
                        );
                    } else if (infoDev.тип == InfoDev.ТИП_СОБЫТИЕ) {
                        holder.ll2?.setVisibility(View.VISIBLE)
                        holder.ll1?.setVisibility(View.GONE)

                        // Events have no arm or posture values, so both icons are hidden for them.
                        holder.buttonLR.setVisibility(View.GONE)
                        holder.buttonСидяЛежа.setVisibility(View.GONE)

                        //Установим значения
                        if (infoDev.количество == 0f) {
                            holder.textViewКоличество!!.setVisibility(View.GONE)
                            holder.textViewЕдиницыИзменения!!.setVisibility(View.GONE)
                        } else {
                            holder.textViewКоличество!!.setVisibility(View.VISIBLE)
                            holder.textViewЕдиницыИзменения!!.setVisibility(View.VISIBLE)
                        }
                        if (infoDev.стоимость == 0f) {
                            holder.textViewСтоимость!!.setVisibility(View.GONE)
                            holder.textViewВалюта!!.setVisibility(View.GONE)
                        } else {
                            holder.textViewСтоимость!!.setVisibility(View.VISIBLE)
                            holder.textViewВалюта!!.setVisibility(View.VISIBLE)
                        }

                        // The texts are filled even when their views are hidden, so a row whose
                        // field later becomes visible already shows the current values.
                        holder.textViewКоличество!!.setText(context.getString(R.string.Количество) + ": " + infoDev.количество)
                        holder.textViewЕдиницыИзменения!!.setText(infoDev.единицыИзмерения.toString())
                        holder.textViewСтоимость!!.setText(context.getString(R.string.Стоимость) + ": " + infoDev.стоимость)
                        holder.textViewВалюта!!.setText(infoDev.валюта.toString())
                        holder.textViewПримечание!!.setText(infoDev.примечание.toString())
                    }
                    //Время
                    val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    // времяСоздания is read as milliseconds and formatted as year-month-day and
                    // 24-hour time in the device's default time zone.
                    val text = format1.format(Date(infoDev.времяСоздания))
                    holder.textViewВремя!!.setText(text)
                    holder.textViewInfoDev!!.setText("rssi: ")

                    //Рассчитываем время с момента обнаружения
                    val t = System.currentTimeMillis() / 1000
                    // t is in seconds, so времяОбнаружения is compared as seconds: with t = 1000
                    // and времяОбнаружения = 996, dt = 4 and the icon background turns red, while
                    // 3 seconds or less gives green.
                    val dt = t - infoDev.времяОбнаружения
                    context.Log_d(
                        LOG_TAG,
                        "getView---001 " + infoDev.uuid + " dt=" + dt + " " + infoDev.времяОбнаружения + " " + t
                    )
                    if (dt > 3) {
                        holder.imageViewBluetooth!!.setBackgroundColor(Color.parseColor("#ff0000"))
                    } else {
                        holder.imageViewBluetooth!!.setBackgroundColor(Color.parseColor("#00FF00"))
                    }
                }
            } else {
                // Reached only when position is not below the current list size.
                context.Log_d(
                    LOG_TAG,
                    "getView---001 ERROR " + position + " " + списокУстройств.size()
                )
            }
        }

        private fun setRatingColor(num: Int, stars: LayerDrawable, cl: Int) {
            context.Log_d(
                LOG_TAG,
                "установитьЦвет---001: num=" + num + " " + cl
            )
            stars.getDrawable(2).setColorFilter(cl, PorterDuff.Mode.SRC_ATOP)

            var cl2: Int = 0
            cl2 = context.getResources().getColor(R.color.clОценка21)

            stars.getDrawable(1).setColorFilter(cl2, PorterDuff.Mode.SRC_ATOP)

            cl2 = context.getResources().getColor(R.color.clОценка22)

            stars.getDrawable(0).setColorFilter(cl2, PorterDuff.Mode.SRC_ATOP)
        }

        /**
         * Reports the size of списокУстройств at the time of the call, so removals by the delete
         * button change the count once notifyDataSetChanged runs.
         */
        override fun getItemCount(): Int {
            return списокУстройств.size()
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            // Поля вашего ViewHolder содержат ссылку на
            // объекты View внутри каждой строки списка.
            var ll1: LinearLayout? = view.findViewById(R.id.ll1)
            var ll2: LinearLayout? = view.findViewById(R.id.ll2)
            var ll3: LinearLayout? = view.findViewById(R.id.ll3)
            var ll4: LinearLayout? = view.findViewById(R.id.ll4)

            var textViewInfoDev: TextView? = view.findViewById(R.id.textViewInfoDev)
            var textViewНазвание: TextView? = view.findViewById(R.id.textViewНазвание)
            var textViewВремя: TextView? = view.findViewById(R.id.textViewВремя)
            var imageViewBluetooth: ImageView? = view.findViewById(R.id.imageViewBluetooth)

            var imageViewАритмия: ImageView? = view.findViewById(R.id.imageViewАритмия)
            var imageViewТемпература: ImageView? = view.findViewById(R.id.imageViewТемператураXML2)
            var imageViewO2: ImageView? = view.findViewById(R.id.imageViewO2XML)

            var textViewТемпература: TextView? =
                view.findViewById(R.id.textViewТемператураXML2)
            var textViewO2: TextView? =
                view.findViewById(R.id.textViewO2XML2)
            var imageButtonУдалитьИзИзбранного: ImageButton? = view.findViewById(R.id.imageButtonУдалитьИзИзбранного)
            /**
             * Fields declared non-null fail during holder construction if item_history lacks that
             * id, because Kotlin checks the platform value from findViewById on assignment; the
             * nullable fields above simply stay null.
             */
            var textViewВерхнее: TextView = view.findViewById<TextView>(R.id.textViewВерхнее)
            var textViewНижнее: TextView = view.findViewById<TextView>(R.id.textViewНижнее)
            var textViewПульс: TextView = view.findViewById<TextView>(R.id.textViewПульс)
            var ratingBar: RatingBar = view.findViewById<RatingBar>(R.id.ratingBar)
            var imageViewСмайлик: ImageView = view.findViewById<ImageView>(R.id.imageViewСмайлик)


            var textViewКоличество: TextView? =
                view.findViewById(R.id.textViewКоличество)
            var textViewЕдиницыИзменения: TextView? =
                view.findViewById(R.id.textViewЕдиницыИзменения)
            var textViewСтоимость: TextView? =
                view.findViewById(R.id.textViewСтоимость)
            var textViewВалюта: TextView? =
                view.findViewById(R.id.textViewВалюта)
            var textViewПримечаниеНовоеИзмерение: TextView? =
                view.findViewById(R.id.textViewПримечаниеНовоеИзмерение)
            var textViewПримечание: TextView? =
                view.findViewById(R.id.textViewПримечание)

            var buttonLR: ImageView =
                view.findViewById<ImageView>(R.id.buttonLR)
            var buttonСидяЛежа: ImageView =
                view.findViewById<ImageView>(R.id.buttonСидяЛежа)
        }
    }
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, otherwise attaching throws a
        // RuntimeException. The listener is stored in the companion, so every instance of this
        // fragment shares it until onDetach clears it.
        if (context is БасеФрагмент.OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(
                requireContext().toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
        // This callback will only be called when this fragment is at least Started.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ))
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed; while it is registered, back sends
        // ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ to the activity instead of popping the back stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback)
    }

    override fun onDetach() {
        super.onDetach()
        // Clears both companion references, so they no longer point at the old host after detach.
        onFragmentInteractionListener = null
        contextTmp = null
    }

    private val verApp: String
        private get() {
            var versionName = "0"
            try {
                val pInfo = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), PackageManager.GET_META_DATA)
                Log_d(" ", "getVerApp---001 pInfo.versionName=" + pInfo.versionName)
                versionName = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log_e(" ", "ERROR getVerApp---002 pInfo.versionName=0")
            }
            return versionName
        }

    private fun deleteSelected() {
    }

    companion object {
        private const val LOG_TAG = "DeviceControlActivityLT"
        private const val PLUS_ONE_REQUEST_CODE = 0
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        private var position1 = -1

        /**
         * Shared by the fragment and the nested adapter; it is set in onCreate and cleared in
         * onDetach, so it is null outside that span.
         */
        var contextTmp: Context? = null

        var onFragmentInteractionListener: БасеФрагмент.OnFragmentInteractionListener? = null

        const val EXTRAS_DEVICE_NAME: String = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS: String = "DEVICE_ADDRESS"


        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ИсторияFragment.
         */
        fun newInstance(param1: String, param2: String): ИсторияFragment {
            val fragment = ИсторияFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            // The arguments are stored before the fragment is added, and onCreate reads them back
            // under ARG_PARAM1 and ARG_PARAM2.
            fragment.setArguments(args)
            fragment.Log_d(fragment.logTagHistory, "newInstance---001 ")
            return fragment
        }
    }
}
