/*
 * Collects one blood-pressure measurement into an InfoDev and stores it. Digits typed on the
 * KeybordMy keyboard are split again after each keystroke into upper pressure, lower pressure and
 * pulse. Toggle buttons, a rating bar, text fields and a time picker fill in the rest of the
 * record. onResume reads the stage in Lib0.этап111 and either loads the shared Настройки.infoDev
 * for editing or starts a fresh InfoDev, so the click handlers work on whatever that step
 * assigned. Saving copies the parsed values into the record, may append it to the profile history,
 * asks the activity to show the history and then saves settings; deleting removes the record from
 * the history.
 */
package com.lab.myapplication.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lib.keybordmy.CallbackКлавиатура
import app.lib.keybordmy.KeybordMy
import app.lib.requestResult.РезультатЗапроса

import com.google.android.material.textfield.TextInputEditText
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lib.basefagment.БасеФрагмент

import java.util.Calendar
import java.util.Date

class НовоеИзмерениеFragment : БасеФрагмент() {

    /**
     * The record being edited or created. It is assigned only in onResume, in each of its three
     * branches. The toggles, the time picker, the save handler and deleteMeasurement all read or
     * write this same object.
     */
    private lateinit var measurement: InfoDev

    /**
     * Gets a fresh layout manager on each onResume through setupRecyclerView.
     */
    private lateinit var recyclerView: RecyclerView

    private lateinit var buttonStop: Button
    private lateinit var progressBar: ProgressBar

    private lateinit var buttonAddSave: Button
    private lateinit var buttonDelete: Button

    /**
     * The 1-based position in the typed digit string where lower pressure starts. It is 3 when the
     * first digit is above 2 (two-digit upper) and 4 otherwise (three-digit upper); for example
     * "9…" gives 3 and "1…" gives 4. It stays -1 until a first digit arrives.
     */
    var номерНижнего = -1
    /**
     * The 1-based position where pulse starts: номерНижнего + 2 when the first lower digit is
     * above 2, else номерНижнего + 3. For "1208", the digit at index 3 is 8, so this is 4 + 2 = 6.
     */
    var номерПульса = -1

    /**
     * Cached in onCreate and used for date and time formatting and for Маркет.открыть. It is null
     * if the fragment has no context at that point.
     */
    private var context1: Context? = null

    private lateinit var buttonLR: ImageButton
    private lateinit var buttonSitLying: ImageButton
    private lateinit var buttonArrhythmia: ImageButton
    private lateinit var ratingBar1: RatingBar
    private lateinit var textInputNote: TextInputEditText
    private lateinit var textViewArrhythmia: TextView
    private lateinit var textViewTemperature: TextView
    private lateinit var textViewO2: TextView


    /**
     * Creates settingsHelper here, before onCreateView registers the click handlers that call it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(LOG_TAG,"onCreate---001 ")
        context1 = context
        settingsHelper = НаcтройкиХелпер(getContext())
    }

    /**
     * Sends the whole typed string to callbackКлавиатура after each change. validateInputText can
     * remove the last digit through стеретьПоследний.
     */
    private lateinit var keyboard: KeybordMy
    @SuppressLint("StaticFieldLeak")
    private lateinit var textViewUpper : TextView
    @SuppressLint("StaticFieldLeak")
    private lateinit var textViewLower : TextView
    @SuppressLint("StaticFieldLeak")
    private lateinit var textViewPulse : TextView
    @SuppressLint("StaticFieldLeak")
    private lateinit var textViewHint : TextView

    /**
     * upperPressure, lowerPressure and пульс are zeroed and parsed again by validateInputText on
     * each change. The save handler copies them into measurement.
     */
    private var upperPressure = 0
    private var lowerPressure = 0
    private var пульс = 0
    @SuppressLint("StaticFieldLeak")
    private lateinit var textViewTime : TextView

    /**
     * 1 highlights upper pressure, 2 lower pressure and 3 pulse. validateInputText uses it to
     * choose the selected background and the hint text.
     */
    private var hintStep = 1

    /**
     * Each text change parses the full string from scratch. The result therefore depends only on
     * the current text plus the two positions stored in номерНижнего and номерПульса.
     */
    val callbackКлавиатура = object : CallbackКлавиатура {
        override fun onChangeText(введенныйТекст: String) {
            Log_d(LOG_TAG,"onChangeText---001 |" + введенныйТекст  +"| "+введенныйТекст?.length.toString())
            validateInputText(введенныйТекст)
        }
    }


    /**
     * Created in onCreate and used by the save and delete paths. deleteAll builds its own local
     * helper instead.
     */
    private lateinit var settingsHelper: НаcтройкиХелпер

    /**
     * Binds views and sizes them relative to the screen through Lib0.w and Lib0.h, then wires the
     * listeners. measurement is not touched here, only inside handlers, because it is assigned
     * later in onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_novoe_izmerenie, container, false)

        Log_d(LOG_TAG,"onCreateView---001 ")

        buttonAddSave = view.findViewById<Button>(R.id.buttonДобавить)
        buttonStop = view.findViewById<Button>(R.id.buttonStopXML)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBarXML1)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewXML)

        ratingBar1 = view.findViewById<RatingBar>(R.id.ratingBarXML)
        val imageViewСмайлик = view.findViewById<ImageView>(R.id.imageViewСмайлик)

        // Picks a smiley by rating band. The when branches are checked in order, so a boundary
        // value such as 1.5 matches the first band (s1) and 2.5 matches s2. A rating of 0 falls to
        // else and clears the image.
        ratingBar1.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            Log_d(LOG_TAG,"onRatingChanged---001: rating=" + rating+ " fromUser=" + fromUser)

            var cl: Int
            when (rating) {
                in 0.5f..1.5f -> {
                    cl = resources.getColor(R.color.clОценка1)
                    imageViewСмайлик.setImageResource(R.drawable.s1)
                }
                in 1.5f..2.5f -> {
                    cl = resources.getColor(R.color.clОценка2)
                    imageViewСмайлик.setImageResource(R.drawable.s2)
                }
                in 2.5f..3.5f -> {
                    cl = resources.getColor(R.color.clОценка3)
                    imageViewСмайлик.setImageResource(R.drawable.s3)
                }
                in 3.5f..4.5f -> {
                    cl = resources.getColor(R.color.clОценка4)
                    imageViewСмайлик.setImageResource(R.drawable.s4)
                }
                in 4.5f..5.5f -> {
                    cl = resources.getColor(R.color.clОценка5)
                    imageViewСмайлик.setImageResource(R.drawable.s5)
                }
                else -> imageViewСмайлик.setImageResource(0)
            }

        }


        textViewArrhythmia = view.findViewById<TextView>(R.id.textViewАритмия)
        textViewTemperature = view.findViewById<TextInputEditText>(R.id.textInputТемператураXML)
        textViewO2 = view.findViewById<TextInputEditText>(R.id.textInputO2)
        textInputNote = view.findViewById<TextInputEditText>(R.id.textInputПримечание2)
        buttonDelete = view.findViewById<Button>(R.id.buttonУдалить)
        // Toggle buttons are square, a quarter of the screen width; for example Lib0.w = 1080
        // gives 270 px.
        val размерКнопки = (Lib0.w * 0.25f).toInt()

        buttonArrhythmia = view.findViewById<ImageButton>(R.id.buttonАритмия)
        buttonArrhythmia.layoutParams.height = размерКнопки
        buttonArrhythmia.layoutParams.width = размерКнопки
        // Each toggle flips the flag in measurement and then redraws the icon from that flag, so
        // the icon follows the stored value rather than a separate view state.
        buttonArrhythmia.setOnClickListener {
            measurement.аритмия = !measurement.аритмия
            updateArrhythmia()
        }

        buttonLR = view.findViewById<ImageButton>(R.id.buttonLR)
        buttonLR.layoutParams.height = размерКнопки
        buttonLR.layoutParams.width = размерКнопки
        buttonLR.setOnClickListener {
            measurement.леваяРука = !measurement.леваяРука
            updateHand()
        }

        buttonSitLying = view.findViewById<ImageButton>(R.id.buttonСидяЛежа)
        buttonSitLying.layoutParams.height = размерКнопки
        buttonSitLying.layoutParams.width = размерКнопки
        buttonSitLying.setOnClickListener {
            measurement.сидя = !measurement.сидя
            updatePosition()
        }

        // Nothing is deleted here; deleteMeasurement runs only after Yes in the confirmation
        // dialog.
        buttonDelete.setOnClickListener {
            showDeleteDialog(2)
        }

        keyboard = view.findViewById<KeybordMy>(R.id.keybordmy1)
        var med_size = Lib0.h
        if (Lib0.h > 1000) {
            med_size = Lib0.h
        }

        // From this point every keystroke goes through validateInputText.
        keyboard.setCustomObjectListener(callbackКлавиатура)

        textViewUpper = view.findViewById<TextView>(R.id.textViewВерхнее)
        textViewLower = view.findViewById<TextView>(R.id.textViewНижнее)
        textViewPulse = view.findViewById<TextView>(R.id.textViewПульс)
        // The three numeric readouts share one bold typeface loaded from the app assets.
        val tfA = Typeface.createFromAsset(context?.assets, "digital.ttf")
        textViewUpper.setTypeface(tfA, Typeface.BOLD)
        textViewLower.setTypeface(tfA, Typeface.BOLD)
        textViewPulse.setTypeface(tfA, Typeface.BOLD)

        textViewHint = view.findViewById<TextView>(R.id.textViewПодсказка)
        val textView111 = view.findViewById<TextView>(R.id.textView123)
        val textViewСамочувствие = view.findViewById<TextView>(R.id.textViewСамочувствие)
        val textView2 = view.findViewById<TextView>(R.id.textView2)

        val imageButtonДиалогВремени = view.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)
        textViewTime = view.findViewById<TextView>(R.id.textViewВремя)
        // Shows the current moment at first; the editing branch of onResume replaces it with the
        // stored creation time.
        textViewTime.setText(DateFormat.getMediumDateFormat(context1).format(Date()) + " " + DateFormat.getTimeFormat(context1).format(Date()))


        // Sizes are in pixels as a fraction of screen height; for example Lib0.h = 2000 gives 120
        // px readouts and 50 px labels.
        textViewUpper.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.06f * Lib0.h)
        textViewLower.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.06f * Lib0.h)
        textViewPulse.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.06f * Lib0.h)
        textView111.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * Lib0.h)
        textViewСамочувствие.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * Lib0.h)
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * Lib0.h)
        textViewHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * Lib0.h)

        // The picker opens at the current clock hour and minute, not the measurement's, and in
        // 24-hour mode.
        imageButtonДиалогВремени.setOnClickListener {view ->
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // The chosen time is applied to the measurement's own date, so only the hour and minute
            // can change.
            val b = TimePickerDialog(context1, { _: TimePicker, hour1: Int, minute1: Int ->
                val timeUnix = getUnixTime(hour1, minute1)
                measurement.времяСоздания = timeUnix
                textViewTime.setText(DateFormat.getMediumDateFormat(context1).format(timeUnix) + " " + DateFormat.getTimeFormat(context1).format(timeUnix))
            }, hour, minute, true)
            b.show()
        }


        // All form values are copied into measurement before it may be appended to the history.
        // Temperature and O2 fall back to 0.0f when the field is empty or does not parse; for
        // example "36,6" makes toFloat throw, so 0.0f is stored. onResume then shows 0.0f as an
        // empty field.
        buttonAddSave.setOnClickListener { view ->
            measurement.самочуствие = ratingBar1.rating
            measurement.давлениеВерхнее = upperPressure
            measurement.давлениеНижнее = lowerPressure
            measurement.пульс = пульс

            if (textViewTemperature.text.toString().isNotEmpty()){
                try {
                    measurement.температура = textViewTemperature.text.toString().toFloat()
                } catch (e: Exception){
                    measurement.температура = 0.0f
                }
            } else {
                measurement.температура = 0.0f
            }

            if (textViewO2.text.toString().isNotEmpty()){
                try {
                    measurement.O2 = textViewO2.text.toString().toFloat()
                } catch (e: Exception){
                    measurement.O2 = 0.0f
                }
            } else {
                measurement.O2 = 0.0f
            }

            measurement.примечание = textInputNote.text.toString()
            measurement.name = getString(R.string.Измерение_давления_самочувствие)
            measurement.тип = InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ

            // Puts the creation time in the shared Lib0 state before navigation.
            Lib0.time = Date(measurement.времяСоздания)

            // An edited measurement is already in the history; only a new one is appended.
            if (Lib0.этап111 != МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) Настройки.getInstance()!!.профайл!!.списокИстории.add(measurement)
            // The activity is asked for the history screen only after the possible append, then
            // the profile is passed to вывестиДанные and settings are saved.
            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))

            settingsHelper.вывестиДанные(2,
                Настройки.getInstance()!!.профайл!!)
            settingsHelper.сохранитьНастройки(79)

        }

        buttonStop.setOnClickListener { view ->
        }

        return view
    }

    /**
     * Tints the three layers of a star drawable. Layer 2 gets the band colour, and layers 1 and 0
     * get the fixed clОценка21 and clОценка22 colours.
     */
    private fun applyStarColors(stars: LayerDrawable, cl: Int) {
        stars.getDrawable(2)
            .setColorFilter(cl, PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(1)
            .setColorFilter(resources.getColor(R.color.clОценка21), PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(0)
            .setColorFilter(resources.getColor(R.color.clОценка22), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Sets the icon from measurement.леваяРука alone. It is called by the toggle and by the
     * editing branch of onResume.
     */
    private fun updateHand() {
        if(measurement.леваяРука) {
            buttonLR.setImageResource(R.drawable.l)
        } else {
            buttonLR.setImageResource(R.drawable.r)
        }
    }

    /**
     * Besides swapping the icon, it shows the arrhythmia label. INVISIBLE keeps the label's space
     * in the layout when arrhythmia is off.
     */
    private fun updateArrhythmia() {
        if(measurement.аритмия) {
            buttonArrhythmia.setImageResource(R.drawable.aritmiya)
            textViewArrhythmia.visibility = View.VISIBLE
        } else {
            textViewArrhythmia.visibility = View.INVISIBLE
            buttonArrhythmia.setImageResource(R.drawable.aritmiya_gray)
        }
    }

    /**
     * Sets the sitting or lying icon from measurement.сидя.
     */
    private fun updatePosition() {
        if(measurement.сидя) {
            buttonSitLying.setImageResource(R.drawable.sida)
        } else {
            buttonSitLying.setImageResource(R.drawable.lega)
        }
    }

    /**
     * Branches on the stage that onResume used. In ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ the loaded record is
     * removed from the history and the display position moves to the new last index; this becomes
     * -1 when the history ends up empty. In ЭТАП1_СОБЫТИЕ the activity is only sent to the events
     * list. Settings are saved in every case.
     */
    private fun deleteMeasurement() {
        val localStage111 = Lib0.этап111
        if (localStage111 == МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) { // удалить измерение
            val profile = Настройки.getInstance()?.профайл!!
            profile.списокИстории.удалить(measurement)
            Lib0.отображатьПозициюВИстории = Настройки.getInstance()!!.профайл!!.списокИстории.size - 1
            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))

        } else if (localStage111 == МоиКонстанты.ЭТАП1_СОБЫТИЕ) {
            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))

        }

        settingsHelper.сохранитьНастройки(80)
    }

    /**
     * Builds a titleless dialog with a transparent window from dialog_delete. Yes runs
     * deleteMeasurement and then dismisses; No only dismisses.
     */
    private fun showDeleteDialog(типУдаления: Int) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_delete)
        val title = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        title.text = getString(R.string.Вы_действительно_хотите_удалить)
        val yesBtn = dialog.findViewById<TextView>(R.id.buttonYes)
        yesBtn.setOnClickListener {
            deleteMeasurement()
            dialog.dismiss()
        }
        val noBtn = dialog.findViewById<TextView>(R.id.buttonNo)
        noBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Refreshes the list if an adapter is attached, then saves settings through a newly built
     * helper.
     */
    private fun deleteAll() {
        recyclerView.adapter?.notifyDataSetChanged()
        val settingsHelper = НаcтройкиХелпер(context)

        settingsHelper.сохранитьНастройки(81)
    }

    /**
     * True for two or more characters; "1" gives false and "12" gives true.
     */
    private fun isДлинаСоответсвует(text: String): Boolean {
        return text.length > 1
    }

    /**
     * Starts from the measurement's own day, so the result is that day at the given hour and
     * minute with seconds and milliseconds cleared.
     */
    private fun getUnixTime(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = measurement.времяСоздания
        calendar[Calendar.YEAR] = calendar[Calendar.YEAR]
        calendar[Calendar.MONTH] = calendar[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
        // Example: a record created at 14:37:22.500 with 09:05 chosen becomes 09:05:00.000 on the
        // same day.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Only logs. The time button's call passes a Context and a lambda, which do not match these
     * parameter types, so it goes to the android.app.TimePickerDialog constructor instead.
     */
    private fun TimePickerDialog(activity: FragmentActivity, новоеИзмерениеFragment: НовоеИзмерениеFragment, hour: Int, minute: Int, b: Boolean) {
        Log_d(LOG_TAG,"TimePickerDialog---001 ")
    }

    /**
     * Both values live on the class, not on the instance. The listener is set in onAttach and
     * cleared in onDetach. setupRecyclerView scrolls only while position1 is not -1.
     */
    companion object {
        var onFragmentInteractionListener: БасеФрагмент.OnFragmentInteractionListener? = null
        private var position1 = -1
    }

    /**
     * Tag passed to Log_d and Log_e throughout the fragment.
     */
    private val LOG_TAG = "Избранное" + "FragmentLT"

    /**
     * Binds entries of a СписокУстройств to item_history rows. It uses the given fragment for
     * logging, colours, its recyclerView and for sending requests to the activity.
     */
    class SimpleItemRecyclerViewAdapter(private val списокУстройств: СписокУстройств, val context: НовоеИзмерениеFragment)
            : RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder>()  {

        private val LOG_TAG = "SimpleItemRecyclerViewAdapterLT"

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflates with attachToRoot false; RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)

            return ViewHolder(view)
        }

        /**
         * Besides text, each bind installs fresh click listeners, so a reused row always acts on
         * its current entry.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val dev = списокУстройств[position]
            context.Log_d(
                LOG_TAG,
                "onBindViewHolder---001 $dev"
            )

            // Stores the entry's uuid in the shared Lib0.mac before asking the activity for the
            // settings screen, which can then read it.
            viewHolder.itemView.setOnClickListener { view ->
                Lib0.mac = dev.uuid
                context.отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИЗБРАННОЕ_НАСТРОЙКА_ФРАГМЕНТ))
            }

            viewHolder.imageButtonУдалитьИзИзбранного!!.setOnClickListener { view ->
                context.recyclerView.adapter?.notifyDataSetChanged()
            }

            //зигзаг
            if (position % 2 == 0) {
                // Even positions get color1 and odd positions get color2; the colour is set on
                // every bind because rows are reused.
                viewHolder.itemView.setBackgroundColor(context.resources.getColor(R.color.color1))
            } else {
                viewHolder.itemView.setBackgroundColor(context.resources.getColor(R.color.color2))
            }
            if (position < списокУстройств.size) {
                val dev = списокУстройств[position]
                val deviceName: String? = dev.name
                context.Log_d(
                    LOG_TAG,
                    "onBindViewHolder---055 deviceName=|$deviceName|"
                )
                // A null name, an empty name or the literal text "null" are all shown as "???".
                if (deviceName == null || deviceName.isEmpty() || deviceName == "null") {
                    viewHolder.textViewDeviceName!!.setText("???")
                } else {
                    viewHolder.textViewDeviceName!!.setText(deviceName)
                }
                viewHolder.textViewInfoDev!!.setText("rssi: ")
                // времяОбнаружения is compared in seconds. Example: now 1000 s and seen at 996
                // gives 4, so the marker is red; seen at 997 gives exactly 3, so it is green.
                val currentTimeSeC = System.currentTimeMillis() / 1000
                val deltaTime = currentTimeSeC - dev.времяОбнаружения
                context.Log_d(
                    LOG_TAG,
                    "getView---001 " + dev.uuid + " dt=" + deltaTime + " " + dev.времяОбнаружения + " " + currentTimeSeC
                )
                if (deltaTime > 3) {
                    viewHolder.imageViewBluetooth!!.setBackgroundColor(Color.parseColor("#ff0000"))
                } else {
                    viewHolder.imageViewBluetooth!!.setBackgroundColor(Color.parseColor("#00FF00"))
                }
            } else {
                context.Log_d(
                    LOG_TAG,
                    "getView---001 ERROR " + position + " " + списокУстройств.size
                )
            }
        }

        /**
         * The row count follows the list's current size on each query.
         */
        override fun getItemCount(): Int = списокУстройств.size;

        /**
         * Looks the four views up once per holder. They are nullable because findViewById returns
         * null for an id missing from the layout, so the binder's !! requires item_history to
         * contain all four.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var textViewInfoDev: TextView?
            var textViewDeviceName: TextView?
            var imageViewBluetooth: ImageView?
            var imageButtonУдалитьИзИзбранного: ImageButton?

            init {
                textViewInfoDev = view.findViewById(R.id.textViewInfoDev)
                textViewDeviceName = view.findViewById(R.id.textViewDeviceName)
                imageViewBluetooth = view.findViewById(R.id.imageViewBluetooth)
                imageButtonУдалитьИзИзбранного = view.findViewById(R.id.imageButtonУдалитьИзИзбранного)
            }
        }
    }


    /**
     * Sets up the form for the current stage before the user can act. In ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ it
     * edits the shared Настройки.infoDev with delete visible. In ЭТАП1_СОБЫТИЕ it starts a blank
     * record with delete hidden. Any other stage only gets a blank record.
     */
    override fun onResume() {
        super.onResume()
        Log_d(LOG_TAG,"onResume---001 ")
        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        if (Lib0.этап111 == МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) {

            buttonDelete.visibility = View.VISIBLE
            activity?.title = getString(R.string.Редактировать)
            buttonAddSave.text = getString(R.string.Сохранить)

            // The same object held in the settings is edited in place, so toggles change it even
            // before saving.
            measurement = Настройки.getInstance()!!.infoDev!!

            ratingBar1.rating = measurement.самочуствие
            updateHand()
            updatePosition()
            updateArrhythmia()

            textInputNote.setText(measurement.примечание)

            upperPressure = measurement.давлениеВерхнее
            lowerPressure = measurement.давлениеНижнее
            пульс = measurement.пульс
            textViewUpper.setText(upperPressure.toString())
            textViewLower.setText(lowerPressure.toString())
            textViewPulse.setText(пульс.toString())

            // Zero or negative temperature and O2 count as not entered and show an empty field.
            if (measurement.температура > 0.0f) {
                textViewTemperature.text = measurement.температура.toString()
            } else {
                textViewTemperature.text = ""
            }

            if (measurement.O2 > 0.0f) {
                textViewO2.text = measurement.O2.toString()
            } else {
                textViewO2.text = ""
            }

            // Seeds the keyboard with the three values joined together. Example: 120, 80 and 70
            // give "1208070". Parsed back, the first digit 1 gives lower at position 4, then the 8
            // gives pulse at 6, yielding 120, 80 and 70.
            keyboard.установитПервоначальныйТекстДляРедактирования(upperPressure.toString() + lowerPressure + пульс)

            val dateFormat: java.text.DateFormat = DateFormat.getMediumDateFormat(context1)
            val strDate: String = dateFormat.format(measurement.времяСоздания)
            val timeFormat = DateFormat.getTimeFormat(context1)
            textViewTime.text = strDate + " " + timeFormat.format(measurement.времяСоздания)
            textViewHint.text = ""
        } else if (Lib0.этап111 == МоиКонстанты.ЭТАП1_СОБЫТИЕ) {
            activity?.title = getString(R.string.Новое_измерение)
            buttonDelete.visibility = View.GONE
            buttonAddSave.text = getString(R.string.Добавить)
            // The history size is the index that the appended record will take.
            Lib0.отображатьПозициюВИстории = Настройки.getInstance()!!.профайл!!.списокИстории.size
            measurement = InfoDev()
            // Parsing the empty string zeroes the readouts and highlights upper pressure.
            validateInputText("")
        } else {
            measurement = InfoDev()
        }


        // Runs on each resume, so the list is reconfigured after returning to this screen.
        setupRecyclerView(recyclerView)


        val extras = Bundle()
        extras.putString("onResume", LOG_TAG)

        // The counter fires when it is 3 or more, is reset to 0 and is then incremented to 1.
        // Starting from 0, the 4th, 7th, 10th… resumes trigger it. Only type P acts here, opening
        // the market page and showing a toast.
        if (Lib0.индекс1 >= 3){
            if (
                (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_D) ||
                (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_G) ||
                (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_A)){

            } else if  (Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_P) {
                if (context1 != null)
                    Маркет.открыть(context1!!)
                context?.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)?.let { showToast(true, it) }
            }
            Lib0.индекс1 = 0
        }
            Lib0.индекс1++
            activity?.invalidateOptionsMenu()

        // Posted on every resume after the counter logic.
        отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ))
    }

    /**
     * Разбирает введённые с клавиатуры цифры на верхнее, нижнее давление и пульс
     * и подсвечивает поле, которое заполняется сейчас.
     */
    private fun validateInputText(введенныйТекст: String?) {
        Log_d(LOG_TAG,"проверитьВведенныйТекст---001 |" + введенныйТекст  +"| "+введенныйТекст?.length.toString())
        if (введенныйТекст != null) {
            val n = введенныйТекст.length
            // All three values start at 0 for each parse, so a shorter text never keeps older
            // digits.
            upperPressure = 0
            lowerPressure = 0
            пульс = 0

            hintStep = 1
            if (n == 0){
                upperPressure = 0
                lowerPressure = 0
                пульс = 0

                hintStep = 1
            } else {

                // Derived from the first digit for any non-empty text; the n == 1 block below
                // repeats the same rule.
                if (n >= 1) {
                    val символ1 = введенныйТекст.substring(0, 1).toInt()
                    номерНижнего = if (символ1 > 2) {
                        3
                    } else {
                        4
                    }
                }

                if (n == 1) {
                    val символ1 = введенныйТекст.substring(0, 1).toInt()
                    номерНижнего = if (символ1 > 2) {
                        3
                    } else {
                        4
                    }
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---020 символ1=$символ1")
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---030 номерНижнего=$номерНижнего")

                    upperPressure = введенныйТекст.toInt()
                    lowerPressure = 0

                    hintStep = 1
                }

                // Example: "12" has its lower start at 4, and 2 < 3 keeps the hint on upper
                // pressure. "95" has its lower start at 3, and 2 < 2 is false, so the hint moves
                // to lower pressure.
                if (n == 2) {
                    upperPressure = введенныйТекст.toInt()
                    lowerPressure = 0

                    hintStep = if (n < номерНижнего - 1) {
                        1
                    } else {
                        2
                    }
                }

                if (n == 3) {
                    // Example: "958" splits into upper 95 and lower 8. "120" gives upper 120 and
                    // an empty lower part; its toInt throws and lower becomes 0.
                    upperPressure = введенныйТекст.substring(0, номерНижнего - 1).toInt()

                    try{
                        lowerPressure = введенныйТекст.substring(номерНижнего - 1, n).toInt()
                    } catch (e: Exception) {
                        lowerPressure=0
                    }

                    пульс=0

                    hintStep = if (n < номерНижнего - 1) {
                        1
                    } else {
                        2
                    }
                }
                // Once the text reaches the lower start, the first lower digit sets the pulse
                // start. Example: "958" has 8 at position 3, so pulse starts at 5.
                if (n >= номерНижнего) {
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---040 введенныйТекст=|$введенныйТекст|")
                    val символНижнего = введенныйТекст.substring(номерНижнего - 1, номерНижнего).toInt()
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---041 символНижнего=|$символНижнего|")
                    номерПульса = if (символНижнего > 2) {
                        номерНижнего + 2
                    } else {
                        номерНижнего + 3
                    }
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---050 $номерНижнего $номерПульса")

                }
                // Example: "9580" gives upper 95, lower 80 and hint 3. "1208" gives upper 120,
                // lower 8, pulse start 6 and hint 2.
                if (n == 4) {
                    upperPressure = введенныйТекст.substring(0, номерНижнего - 1).toInt()
                    lowerPressure = введенныйТекст.substring(номерНижнего - 1, n).toInt()
                    пульс=0

                    hintStep = if (n < номерПульса - 1) {
                        2
                    } else {
                        3
                    }
                }
                if ((n == 5) || (n == 6) || (n == 7) || (n == 8) || (n == 9)) {
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---060 $номерНижнего $номерПульса")
                    upperPressure = введенныйТекст.substring(0, номерНижнего - 1).toInt()
                    // Lower pressure ends before the pulse start but not past the text. Example:
                    // "12080" has pulse start 6 and length 5, so the end is 5 and lower is "80".
                    var конец = номерПульса - 1
                    if (номерПульса > n) {
                        конец = n
                    }
                    Log_d(LOG_TAG,"проверитьВведенныйТекст---060 $номерНижнего end=$конец")
                    lowerPressure = введенныйТекст.substring(номерНижнего - 1, конец).toInt()
                    // More than three pulse digits makes the keyboard drop the last one; пульс
                    // stays 0 for this pass.
                    if ((n - конец) > 3) {
                        keyboard.стеретьПоследний()
                    } else {
                        Log_d(LOG_TAG,"проверитьВведенныйТекст---070 $n $конец")
                        val strПульс = введенныйТекст.substring(конец, n)
                        // An empty pulse part sets -1 here, but it then goes to the try below,
                        // where "".toInt() throws and pulse becomes 0.
                        пульс = -1
                        if (strПульс.isNotEmpty()) {
                            пульс = strПульс.toInt()
                        }

                        // A pulse above 250 removes the last digit and keeps the shorter number.
                        // Example: "12080260" gives pulse "260", so the keyboard drops the 0 and
                        // pulse becomes 26.
                        if (пульс > 250) {
                            keyboard.стеретьПоследний()
                            val strПульс = введенныйТекст.substring(конец, n - 1)
                            пульс = -1
                            if (strПульс.isNotEmpty()) {
                                пульс = strПульс.toInt()
                            }
                        } else {
                            try {
                                пульс = strПульс.toInt()
                            } catch ( e: Exception) {
                                пульс=0
                            }
                        }
                    }

                    hintStep = if (n < номерПульса - 1) {
                        2
                    } else {
                        3
                    }

                }
            }
        }
        // A null text skips parsing, so the previous values are shown again.
        textViewUpper.setText(upperPressure.toString())
        textViewLower.setText(lowerPressure.toString())
        textViewPulse.setText(пульс.toString())

        var hint = ""
        // Exactly one readout gets the selected panel; hintStep is always 1, 2 or 3 at this point.
        when (hintStep) {
            1 -> {
                textViewUpper.background = resources.getDrawable( R.drawable.panel_gr1_selected)
                textViewLower.background = resources.getDrawable( R.drawable.panel_gr1)
                textViewPulse.background = resources.getDrawable( R.drawable.panel_gr1)
                hint = getString(R.string.Введите_верхнее_давление)
            }
            2 -> {
                textViewUpper.background = resources.getDrawable( R.drawable.panel_gr1)
                textViewLower.background = resources.getDrawable( R.drawable.panel_gr1_selected)
                textViewPulse.background = resources.getDrawable( R.drawable.panel_gr1)
                hint = getString(R.string.Введите_нижнее_давление)
            }
            3-> {
                textViewUpper.background = resources.getDrawable( R.drawable.panel_gr1)
                textViewLower.background = resources.getDrawable( R.drawable.panel_gr1)
                textViewPulse.background = resources.getDrawable( R.drawable.panel_gr1_selected)
                hint = getString(R.string.Введите_пульс)
            }
        }

        // Setting a background drawable can replace the view's padding, so the padding is applied
        // again after the swap.
        textViewUpper.setPadding(10, 10, 10, 10)
        textViewLower.setPadding(10, 10, 10, 10)
        textViewPulse.setPadding(10, 10, 10, 10)

        textViewHint.setText(hint)
    }

    /**
     * Прежний вариант разбора введённых цифр: выводит части текста прямо в поля.
     */
    private fun validateInputTextLegacy(введенныйТекст: String?) {
        Log_d(LOG_TAG,"onChangeText---001 |" + введенныйТекст  +"| "+введенныйТекст?.length.toString())
        if (введенныйТекст != null) {
            val n = введенныйТекст.length
            // Unlike validateInputText, it writes substrings straight into the readouts and only
            // sets the stored numbers for lengths 5 to 9.
            if (n == 0){
                textViewUpper.text = ""
                textViewLower.text = ""
                textViewPulse.text = ""

                textViewHint.setText(getString(R.string.Введите_верхнее_давление))
            } else
            if (n == 1) {
                val символ1 = введенныйТекст.substring(0, 1).toInt()
                номерНижнего = if (символ1 > 2) {
                    3
                } else {
                    4
                }
                Log_d(LOG_TAG,"onChangeText---010 символ1=$символ1")
                Log_d(LOG_TAG,"onChangeText---011 номерНижнего=$номерНижнего")
                textViewUpper.setText(введенныйТекст)
                textViewLower.text = ""
                textViewPulse.text = ""
                textViewHint.setText(getString(R.string.Введите_верхнее_давление))
            }

            if (n == 2){
                textViewUpper.setText(введенныйТекст)
                textViewLower.text = ""
                textViewPulse.text = ""

                if  (n < номерНижнего -1)
                    textViewHint.setText(getString(R.string.Введите_верхнее_давление))
                else
                    textViewHint.setText(getString(R.string.Введите_нижнее_давление))
            }

            if (n == 3) {
                textViewUpper.setText(введенныйТекст.substring(0, номерНижнего - 1))
                textViewLower.setText(введенныйТекст.substring(номерНижнего - 1, n))
                textViewPulse.text = ""
                if  (n < номерНижнего -1)
                    textViewHint.setText(getString(R.string.Введите_верхнее_давление))
                else
                    textViewHint.setText(getString(R.string.Введите_нижнее_давление))
            }

            // Here the pulse start is computed only when the length equals the lower start
            // exactly, not for any longer text.
            if (n == номерНижнего) {
                Log_d(LOG_TAG,"onChangeText---050 введенныйТекст=|" + введенныйТекст +"|")

                val символНижнего = введенныйТекст.substring(номерНижнего - 1, n).toInt()
                номерПульса = if (символНижнего > 2) {
                    номерНижнего + 2
                } else {
                    номерНижнего + 3
                }
                Log_d(LOG_TAG,"onChangeText---055 $номерНижнего $номерПульса")
            }

            if (n == 4) {
                textViewUpper.setText(введенныйТекст.substring(0, номерНижнего - 1))
                textViewLower.setText(введенныйТекст.substring(номерНижнего - 1, n))
                textViewPulse.text = ""

                if  (n < номерПульса -1)
                    textViewHint.setText(getString(R.string.Введите_нижнее_давление))
                else
                    textViewHint.setText(getString(R.string.Введите_пульс))
            }
            if ((n == 5) || (n == 6) || (n == 7) || (n == 8) || (n == 9)) {
                Log_d(LOG_TAG,"onChangeText---120 $номерНижнего $номерПульса")
                upperPressure = введенныйТекст.substring(0, номерНижнего - 1).toInt()
                textViewUpper.setText(upperPressure.toString())
                var конец = номерПульса - 1
                if (номерПульса > n) {
                    конец = n
                }
                lowerPressure = введенныйТекст.substring(номерНижнего - 1, конец).toInt()
                textViewLower.setText(lowerPressure.toString())
                if ((n - конец) > 3) {
                    keyboard.стеретьПоследний()
                } else {
                    Log_d(LOG_TAG,"onChangeText---125 $n $конец")
                    val strПульс = введенныйТекст.substring(конец, n)
                    пульс = -1
                    if (strПульс.isNotEmpty()) {
                        пульс = strПульс.toInt()
                    }

                    if (пульс > 250) {
                        keyboard.стеретьПоследний()
                        val strПульс = введенныйТекст.substring(конец, n - 1)
                        пульс = -1
                        if (strПульс.isNotEmpty()) {
                            пульс = strПульс.toInt()
                        }
                    } else {
                        // The pulse is shown only when it is 250 or less; otherwise the last digit
                        // is dropped and the readout is left as it was.
                        textViewPulse.setText(strПульс)
                    }
                }


                if  (n < номерПульса -1)
                    textViewHint.setText(getString(R.string.Введите_нижнее_давление))
                else
                    textViewHint.setText(getString(R.string.Введите_пульс))

            }
        }

    }

    private fun deleteSelected() {

    }


    /**
     * The list is laid out in reverse order. setHasFixedSize tells RecyclerView that content
     * changes do not change its size.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {

        recyclerView.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true

        recyclerView.layoutManager = linearLayoutManager

        val pos = position1
        if (pos != -1) {
            recyclerView.scrollToPosition(pos)
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, or attaching throws. The
     * listener is stored in the companion, so the last attached fragment's host is the one kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is БасеФрагмент.OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Clears the shared listener so it does not keep the detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }

    /**
     * Logs each message's what value and returns true, marking the message as handled.
     */
    private inner class IncomingHandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            Log_d(
                LOG_TAG,
                "handleMessage---000 msg.what=" + msg.what
            )
            return true
        }
    }

    /**
     * Dialog fragment that opens a TimePickerDialog preset to the current hour and minute, using
     * 24-hour format when the device setting asks for it, with itself as the listener.
     */
    class TimePickerFragment : DialogFragment(),
        TimePickerDialog.OnTimeSetListener {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Используем время по умолчанию для установки значений диалога выбора времени
            val c = Calendar.getInstance()
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]

            // Создаем новый экземпляр TimePickerDialog и возвращаем его
            return TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
        }

        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        }
    }

    /**
     * Returns this package's versionName, or "0" when the package manager cannot find the package.
     */
    private fun getVerApp(): String {
        var ver = "0"
        try {
            val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, PackageManager.GET_META_DATA)
            Log_d(" ", "getVerApp---001 pInfo.versionName=" + pInfo.versionName )
            ver = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log_e( " ", "ERROR getVerApp---002 pInfo.versionName=0" )
        }
        return ver
    }
}
