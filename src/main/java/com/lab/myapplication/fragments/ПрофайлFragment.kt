/*
 * A fragment that shows and edits one InfoDev profile held by the shared Настройки singleton.
 * onCreateView binds the lateinit views and click handlers, and onResume then loads
 * Настройки.instance.профайл, sets delete-button and time-row visibility from the stage values in
 * Lib0, and fills the inputs through settingsToView, so the view must exist before onResume runs.
 * Save copies the inputs back with viewToSettings, adds the profile to the people list when
 * adding, persists through НаcтройкиХелпер and sends a РезультатЗапроса through
 * отослатьСообщениеАктивити. Delete goes through a confirmation dialog, removes the profile and
 * picks or creates a replacement.
 */
package com.lab.myapplication.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import app.lib.requestResult.РезультатЗапроса

import com.google.android.material.textfield.TextInputEditText
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.Настройки
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.utils.ПроверитьИСоздатьПрофиль
import com.lib.basefagment.БасеФрагмент

import java.util.Calendar
import java.util.Date

/**
 * A simple [БасеФрагмент] subclass.
 * Use the [ПрофайлFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ПрофайлFragment : БасеФрагмент() {
   
    private lateinit var textViewTotal: TextView
    /**
     * Captured in onCreate and used for date formatting and the TimePickerDialog; it stays null
     * until onCreate has run.
     */
    private var fragmentContext: Context? = null
    /**
     * Filled from the fragment arguments in onCreate; both stay null when the fragment was created
     * without newInstance.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null

    private lateinit var buttonChangeAllSelection: ImageButton
    private lateinit var buttonDeleteSelected: ImageButton
    private lateinit var buttonSendEmail: ImageButton
    private lateinit var buttonSendToServer: Button
    private lateinit var buttonDelete: Button
    private lateinit var textViewTime: TextView
    private lateinit var layoutTime: LinearLayout
   
    private lateinit var textInputWeight: TextInputEditText
    private lateinit var textInputAge: TextInputEditText
    private lateinit var textInputUnits: TextInputEditText
    private lateinit var textInputFullName: TextInputEditText
    private lateinit var textInputGender: TextInputEditText
    private lateinit var textInputNote: TextInputEditText

    /**
     * The profile being edited, assigned in onResume as the very same object as
     * Настройки.instance.профайл, so field writes here change the shared settings object directly;
     * reading it before onResume throws UninitializedPropertyAccessException.
     */
    lateinit var профайл: InfoDev
   private lateinit var списокПрофилей: СписокУстройств

    private val логТагФайла = "ПрофайлFragmentLT"

    private var selection = true
    
    private val PLUS_ONE_URL = "http://developer.android.com"

    /**
     * Gets fragment and verifies that the parent (hosting) activity implements the proper callback interface
     * присоединить
     *
     * @param context Context to use
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener lives in the companion object, so one value is shared by every instance of
        // this fragment; attaching to a host that does not implement OnFragmentInteractionListener
        // fails immediately.
        if (context is БасеФрагмент.OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Called when the fragment is detached from its parent Activity
     * отсоединять
     */
    override fun onDetach() {
        super.onDetach()
        // Clears the shared listener so it does not keep a reference to the detached host.
        onFragmentInteractionListener = null
    }

    /**
     * Called to do initial creation of a fragment
     * создать
     *
     * @param savedInstanceState A previously saved state to be restored into the fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log_d(логТагФайла, "onCreate---001 ")
        
        // The fragment is already attached at onCreate, so context is set here.
        fragmentContext = context

        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
    }

    /**
     *  Called make the Fragment interact with user
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        Log_d(логТагФайла,"onCreateView---001 " )


        
        val imageButtonTimeDialog = view.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)
        textViewTime = view.findViewById(R.id.textViewВремя)
        layoutTime = view.findViewById<LinearLayout>(R.id.llВремя)
        // Shows the current date and time as a placeholder; onResume replaces it with the
        // profile's creation time through settingsToView.
        textViewTime.setText(
            DateFormat.getMediumDateFormat(fragmentContext).format(Date()) + " " + DateFormat.getTimeFormat(
                fragmentContext
            ).format(Date())
        )

        // устанавливаем обработчик нажатия для кнопки
        imageButtonTimeDialog.setOnClickListener { // инициализируем диалоговое окно
            // The picker opens at the current hour and minute, in 24-hour mode (the true passed at
            // construction).
            val currentTime = Calendar.getInstance()
            val startHour = currentTime[Calendar.HOUR_OF_DAY]
            val startMinute = currentTime[Calendar.MINUTE]
            val onTimeSetListener: TimePickerDialog.OnTimeSetListener =
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minuteOfHour ->
                    val unixTime = toUnixTime(hourOfDay, minuteOfHour)
                    профайл.времяСоздания = unixTime

                    // java.text.DateFormat.format accepts a Number and treats it as epoch
                    // milliseconds, which is why the Long can be formatted directly.
                    textViewTime.setText(
                        DateFormat.getMediumDateFormat(
                            fragmentContext
                        ).format(unixTime) + " " + DateFormat.getTimeFormat(fragmentContext)
                            .format(unixTime)
                    )
                }
            val timePickerDialog: TimePickerDialog = TimePickerDialog(
                fragmentContext, onTimeSetListener,
                startHour, startMinute, true
            )
            timePickerDialog.show()
        }
        textInputFullName = view.findViewById(R.id.textInputИмя)
        textInputWeight = view.findViewById(R.id.textInputВес)
        textInputUnits = view.findViewById(R.id.textInputЕдиницыИзменения)
        textInputAge = view.findViewById(R.id.textInputВозраст)
        textInputNote = view.findViewById(R.id.textInputПримечание)
        textInputGender = view.findViewById<TextInputEditText>(R.id.textInputПол)
        val buttonAddNew = view.findViewById<Button>(R.id.buttonНовоеИзмерение)
        buttonDelete = view.findViewById<Button>(R.id.buttonУдалить)
        val buttonSave = view.findViewById<Button>(R.id.buttonСохранить)

        // Only asks for the people list to be shown; it neither saves nor changes the profile.
        buttonAddNew.setOnClickListener {
            val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)

            отослатьСообщениеАктивити(res)
        }
        buttonDelete.setOnClickListener {
            showDeleteDialog(45)
        }
        buttonSave.setOnClickListener {
            // A name needs at least two characters: "A" sets the field error and returns without
            // saving, while "Al" passes.
            if (!isLengthValid(textInputFullName.text.toString())) {
                textInputFullName.error = getString(R.string.Введите_имя)
                return@setOnClickListener
            }
            // The form values must be copied into the profile before the type is set and the
            // settings are saved, otherwise the saved profile would hold stale values.
            viewToSettings()

            профайл.тип = InfoDev.ТИП_СОБЫТИЕ

            //отмечаем время события
            Lib0.time = Date(профайл.времяСоздания)

            // Any combination of Lib0.этап22 and Lib0.этап12 not listed below falls through with
            // no save and no navigation.
            when (Lib0.этап22) {
                МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ -> {
                    when (Lib0.этап12) {
                        МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                            // When adding, the profile object is appended to the people list
                            // before saving so it is persisted as a list member.
                            Настройки.instance!!.списокЛюдей.add(профайл)

                            // The history position is taken from the size of the current settings
                            // profile's history, so it points at its last entry.
                            Lib0.отображатьПозициюВИстории = Настройки.instance!!.профайл!!.списокИстории.size - 1
                            НаcтройкиХелпер(context).сохранитьНастройки(28)
                            val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)
                            отослатьСообщениеАктивити(res)
                        }

                        МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {
                            Настройки.instance!!.списокЛюдей.add(профайл)
                            НаcтройкиХелпер(context).сохранитьНастройки(29)
                            val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)
                            отослатьСообщениеАктивити(res)
                        }
                    }
                }

                // The editing branches only save, because профайл is the same object as
                // Настройки.instance.профайл and viewToSettings has already overwritten its
                // fields.
                МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ -> {

                    when (Lib0.этап12) {
                        МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                            НаcтройкиХелпер(context).сохранитьНастройки(30)
                            val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)
                            отослатьСообщениеАктивити(res)
                        }

                        МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {
                            НаcтройкиХелпер(context).сохранитьНастройки(31)
                            val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)
                            отослатьСообщениеАктивити(res)
                        }
                    }
                }
            }
        }

        

        return view
    }


    @SuppressLint("SetTextI18n")
    private fun showDeleteDialog(типУдаления: Int) {
        // The dialog has no title and a transparent window background, so only the dialog_delete
        // layout's own drawing is visible.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_delete)

        val dialogText = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        dialogText.setText(getString(R.string.Вы_действительно_хотите_удалить))
        val buttonYes = dialog.findViewById<TextView>(R.id.buttonYes)
        // Yes deletes and then closes the dialog; No only closes it, leaving all data untouched.
        buttonYes.setOnClickListener {
            deleteProfile()
            dialog.dismiss()
        }

        val buttonNo = dialog.findViewById<TextView>(R.id.buttonNo)
        buttonNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


   

    /**
     * удалить профиль
     */
    private fun deleteProfile() {
        Log_d(логТагФайла,"удалить---001 ")
       
        Log_d(логТагФайла, "удалить---015 удалить профайл Настройки.instance?.списокЛюдей!!.infoDevArrayList.size=" + Настройки.instance?.списокЛюдей!!.infoDevArrayList.size)
        //удалить выбрнный профиль
        Настройки.instance?.списокЛюдей!!.удалить(профайл)

        Log_d(логТагФайла, "удалить---020 удалить профайл Настройки.instance?.списокЛюдей!!.infoDevArrayList.size=" + Настройки.instance?.списокЛюдей!!.infoDevArrayList.size)

        // If profiles remain, the first one in the list becomes the current profile.
        if (Настройки.instance?.списокЛюдей!!.infoDevArrayList.size > 0) {
            Настройки.instance?.профайл =
                Настройки.instance?.списокЛюдей!![0] //первый профиль в списке
            Log_d(логТагФайла, "удалить---025 установлен профайл " + Настройки.instance?.профайл!!.имя)
        } else {
            // The name is logged before the current profile is cleared; this line and the one
            // after the create call dereference профайл with !!, so they throw if it is null at
            // that point.
            Log_d(логТагФайла, "удалить---030 удалить профайл " + Настройки.instance?.профайл!!.имя)
            Настройки.instance?.профайл = null


            // With the list empty, the current profile is cleared and
            // ПроверитьИСоздатьПрофиль.создатьПрофиль is called; the following log expects
            // Настройки.instance.профайл to be set again by that call.
            ПроверитьИСоздатьПрофиль.создатьПрофиль(5)
            Log_d(логТагФайла, "удалить---035 установлен профайл " + Настройки.instance?.профайл!!.имя)
        }

        // Both branches end by persisting the settings and asking for the people list, so the
        // deleted profile is never shown again in this fragment.
        НаcтройкиХелпер(fragmentContext).сохранитьНастройки(32)
        val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)
        отослатьСообщениеАктивити(res)
    }
    
    /**
     * Вычислить время как UNIX
     *
     * @param hour   час 00-24
     * @param minute минуты
     * @return дата времени в unixtime
     */
    private fun toUnixTime(hour: Int, minute: Int): Long {
        // Calendar.getInstance starts at the current moment, and the year, month and day are
        // written back unchanged, so only the time of day moves: hour 9 and minute 30 give today
        // at 09:30:00.000 local time, returned as epoch milliseconds.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = calendar[Calendar.YEAR]
        calendar[Calendar.MONTH] = calendar[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Copies the inputs into the shared profile; the creation time is not read here because the
     * picker writes it directly, and the currency is copied from the profile into Настройки rather
     * than from any input.
     */
    private fun viewToSettings() {
        профайл.имя = textInputFullName!!.text.toString()
        профайл.единицыИзмерения = textInputUnits!!.text.toString()
        профайл.пол = textInputGender!!.text.toString()
        Настройки.instance!!.валюта = профайл.валюта

        try {
            // Input that does not parse becomes 0.0: "72.5" gives 72.5, while "" or "abc" gives
            // 0.0.
            профайл.вес = textInputWeight!!.text.toString().toDouble()
        } catch (e: Exception) {
            профайл.вес = 0.0
        }

        try {
            // Age must be a whole number: "30" gives 30, while "30.5" or an empty field gives 0.
            профайл.возраст = textInputAge!!.text.toString().toInt()
        } catch (e: Exception) {
            профайл.возраст = 0
        }

        профайл.пол = textInputGender!!.text.toString()
        профайл.примечание = textInputNote!!.text.toString()
    }

    /**
     * The reverse of viewToSettings: numbers are shown with toString, so a weight of 0.0 appears
     * as "0.0" and an age of 0 appears as "0".
     */
    private fun settingsToView() {
        textViewTime.setText(
            DateFormat.getMediumDateFormat(fragmentContext).format(профайл.времяСоздания) + " " + DateFormat.getTimeFormat(
                fragmentContext
            ).format(профайл.времяСоздания)
        )
        textInputFullName.setText(профайл.имя)
        textInputUnits.setText(профайл.единицыИзмерения)
        textInputWeight.setText(профайл.вес.toString())
        textInputGender.setText(профайл.пол.toString())
        textInputAge.setText(профайл.возраст.toString())
        textInputGender.setText(профайл.пол)
        textInputNote.setText(профайл.примечание.toString())
    }
   
    /**
     * Only persists the current settings; it changes no data itself.
     */
    private fun deleteAll() {
        НаcтройкиХелпер(context).сохранитьНастройки(33)
    }


    /**
     * Определить валидна ли длина слова
     *
     * @param name слово
     * @return true - корректный набор слов
     */
    private fun isLengthValid(name: String): Boolean {
        // Counts characters only, so a two-space name such as "  " passes.
        return name.length > 1
    }

    override fun onResume() {
        super.onResume()
        Log_d(логТагФайла,"onResume---001 ")

        // Resets the menu state and invalidates the options menu so the host rebuilds it for this
        // screen.
        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.invalidateOptionsMenu()
        // Reloaded on every resume, so settingsToView below overwrites any unsaved typing in the
        // inputs with the stored values; this throws if Настройки.instance or its профайл is null.
        профайл = Настройки.instance?.профайл!!

        //что делать в зависимости от этапа
        when (Lib0.этап22) {
            // While adding, the delete button is hidden; while editing it is shown. In both cases
            // the title is the profile title.
            МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ -> {
                //Кнопка удалить не работает


                buttonDelete.visibility = View.GONE
                
                activity?.setTitle(getString(R.string.Профиль))
                when (Lib0.этап12) {
                    МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                    }

                    МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {
                    }

                   
                }
            }

            МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ -> {

                buttonDelete.visibility = View.VISIBLE
                
                activity?.setTitle(getString(R.string.Профиль))
                when (Lib0.этап12) {
                    МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                    }

                    МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {
                    }

                }
            }
        }
        //что делать в зависимости от этапа
        when (Lib0.этап32) {
            // The time row is shown or hidden from Lib0.этап32; any other value leaves its
            // visibility unchanged.
            МоиКонстанты.ЭТАП3_ОТОБРАЖАТЬ_ВРЕМЯ -> {
                layoutTime.visibility = View.VISIBLE
            }

            МоиКонстанты.ЭТАП3_НЕ_ОТОБРАЖАТЬ_ВРЕМЯ -> {
                layoutTime.visibility = View.GONE
            }
        }

        settingsToView()
        val bundle = Bundle()
        bundle.putString("onResume", логТагФайла)
        // Each resume sends a request to show an interstitial ad through the same message path
        // used for navigation.
        val res: РезультатЗапроса = РезультатЗапроса(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ)

        отослатьСообщениеАктивити(res)
    }

    private fun deleteSelected() {}



    companion object {
        /**
         * Fragment initialization parameters, e.g. ARG_ITEM_NUMBER
         */
        private val ARG_PARAM1 = "param1"
        /**
         * Argument keys shared by newInstance when writing and onCreate when reading.
         */
        private val ARG_PARAM2 = "param2"
        /**
         * Static, so it is shared across all instances and outlives any single fragment until
         * onDetach clears it.
         */
        var onFragmentInteractionListener: БасеФрагмент.OnFragmentInteractionListener? = null
        private var position = -1

        const val EXTRAS_DEVICE_NAME: String = "DEVICE_NAME"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ПрофайлFragment.
         */
        fun newInstance(param1: String, param2: String): ПрофайлFragment {
            // Both parameters are stored in the arguments Bundle, so they are read back in
            // onCreate, including after the system recreates the fragment.
            val fragment = ПрофайлFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args

            fragment.Log_d(fragment.логТагФайла, "newInstance---001 ")

            return fragment
        }

        private const val PLUS_ONE_REQUEST_CODE = 0
        private const val LOG_TAG = "DeviceControlActivityLT"

        const val EXTRAS_DEVICE_ADDRESS: String = "DEVICE_ADDRESS"
    }
}
