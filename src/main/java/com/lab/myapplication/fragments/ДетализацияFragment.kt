/*
 * Shows and edits one InfoDev entry held by the Настройки instance, then writes it back into the
 * profile's history or events list, saves the settings and asks the host activity to show another
 * screen. onResume loads infoDev and fills the inputs through settingsToView. The Save, Duplicate
 * and Delete handlers call viewToSettings first to copy the inputs back, then change a list, call
 * сохранитьНастройки and call отослатьСообщениеАктивити. Lib0.этап111 picks the list (history or
 * events), Lib0.этап211 picks add or edit mode, and Lib0.этап311 shows or hides the time row.
 * Every handler except New measurement reads infoDev, so it must run after onResume.
 */
package com.lab.myapplication.fragments

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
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
import com.google.gson.Gson
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.settings.Настройки
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lib.basefagment.БасеФрагмент

import java.util.Calendar
import java.util.Date

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [БасеФрагмент.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [ДетализацияFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ДетализацияFragment : БасеФрагмент() {
    private val LOG_TAG = "ДетализацияFragmentLT"
    private var selected = true
    /**
     * Assigned only in onResume. The time picker, Duplicate, Save and Delete handlers read it, so
     * any use before the first onResume throws UninitializedPropertyAccessException.
     */
    lateinit var infoDev : InfoDev

    /**
     * Filled in onCreate from the arguments bundle that newInstance writes.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null
    private lateinit var changeSelectionAllButton: ImageButton
    private lateinit var deleteSelectedButton: ImageButton
    private lateinit var sendEmailButton:ImageButton

    private val PLUS_ONE_URL = "http://developer.android.com"


    private lateinit var eventNameInput: TextInputEditText
    private lateinit var unitsInput: TextInputEditText
    private lateinit var quantityInput: TextInputEditText
    private lateinit var currencyInput: TextInputEditText
    private lateinit var costInput: TextInputEditText
    private lateinit var noteInput: TextInputEditText

    private lateinit var  timeTextView: TextView
    private lateinit var  totalTextView: TextView
    private lateinit var timeLayout: LinearLayout
    private lateinit var itemList: СписокУстройств
    /**
     * Captured once in onCreate and used for date formatting, the time picker and the delete-path
     * saves; other paths pass the `context` property instead.
     */
    private var context1 : Context? = null


    private lateinit var duplicateButton: Button
    private lateinit var deleteButton : Button
    private lateinit var   sendToServerButton    : Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(LOG_TAG, "onCreate---001 ")
        // onCreate runs after onAttach, so the fragment already has a context here.
        context1 = this.getContext()
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)



        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val viewFragment: View
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewFragment = inflater.inflate(R.layout.fragment_detail, container, false)
        Log_d(LOG_TAG, "onCreateView---001 ")

        // время
        val imageButtonДиалогВремени = viewFragment.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)
        timeTextView = viewFragment.findViewById<TextView>(R.id.textViewВремя)
        timeLayout = viewFragment.findViewById<LinearLayout>(R.id.llВремя)


        // A placeholder showing the current moment in the device's medium date and time formats;
        // settingsToView in onResume overwrites it with the entry's own time.
        timeTextView.setText(DateFormat.getMediumDateFormat(context1).format(Date()) + " " +
            DateFormat.getTimeFormat(context1).format(Date()))

        imageButtonДиалогВремени.setOnClickListener {
            // Get Current Time
            val c = Calendar.getInstance()
            // The picker opens at the current clock time, not at the time stored in the entry.
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)
            // Launch Time Picker Dialog
            val timePicker = TimePickerDialog(context1,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    val unixTime = getUnixTime(hourOfDay, minute)
                    // Written to infoDev as soon as a time is picked, before Save is pressed;
                    // getUnixTime keeps the entry's date and only replaces the hour and minute.
                    infoDev.времяСоздания = unixTime
                    timeTextView.setText(DateFormat.getMediumDateFormat(context1).format(unixTime) + " " +
                        DateFormat.getTimeFormat(context1).format(unixTime))

                }, hour, minute, true
            )
            timePicker.show()
        }


        // назоание события
        noteInput = viewFragment.findViewById<TextInputEditText>(R.id.textInputПримечание)
        eventNameInput = viewFragment.findViewById<TextInputEditText>(R.id.textInputНазваниеСобытия)
        unitsInput = viewFragment.findViewById<TextInputEditText>(R.id.textInputЕдиницыИзменения)
        quantityInput = viewFragment.findViewById<TextInputEditText>(R.id.textInputКоличество)
        currencyInput = viewFragment.findViewById<TextInputEditText>(R.id.textInputВалюта)
        costInput = viewFragment.findViewById<TextInputEditText>(R.id.textInputСтоимость)


        // кнопки
        val newMeasureButton = viewFragment.findViewById<Button>(R.id.buttonНовоеИзмерение)
        duplicateButton = viewFragment.findViewById<Button>(R.id.buttonСделатьДубликат)
        deleteButton = viewFragment.findViewById<Button>(R.id.buttonУдалить)
        val saveButton = viewFragment.findViewById<Button>(R.id.buttonСохранить)

        newMeasureButton.setOnClickListener {
            // Only sends the message; no input is copied and nothing is saved.
            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ))
        }


        deleteButton.setOnClickListener {
            // Deletion goes through a confirmation dialog; only its Yes button calls deleteItem.
            showDeleteDialog(45)
        }

        duplicateButton.setOnClickListener {
            // Copies the inputs into infoDev and sets its type first, so the duplicate carries the
            // current edits and ТИП_СОБЫТИЕ.
            viewToSettings()
            infoDev.тип = InfoDev.ТИП_СОБЫТИЕ
            Log_d(LOG_TAG, "onCreateView---010 дупликат")

            when (Lib0.этап111) {
                МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {
                    val gsonInfoDeviceOldNew =Gson()
                    // Gson serialises infoDev to JSON and parses it back into the same class,
                    // producing a separate object, so later edits to infoDev do not change the
                    // copy. Fields Gson skips, such as transient ones, come back with their
                    // defaults.
                    val infoDevCopy = gsonInfoDeviceOldNew.fromJson( gsonInfoDeviceOldNew.toJson(infoDev), infoDev.javaClass)
                    // Gives the copy a uuid different from the original's; both uuids are logged
                    // on the next line.
                    infoDevCopy.перегенирироватьUUID()
                    Log_d(LOG_TAG, "onCreateView---015 дупликат ЭТАП_ДОБАВЛЕНИЯ ${infoDev.uuid}  ${infoDevCopy.uuid}")
                    val dev = Настройки.getInstance()!!.профайл!!
                    // Only the copy is appended. The Duplicate button is visible only in edit mode
                    // (see onResume).
                    dev.списокCобытий.add(infoDevCopy)
                    отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                }
                МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                    val gsonInfoDeviceOldNew = Gson()
                    val infoDevCopy = gsonInfoDeviceOldNew.fromJson(gsonInfoDeviceOldNew.toJson(infoDev), infoDev.javaClass)
                    infoDevCopy.перегенирироватьUUID()

                    Log_d(LOG_TAG, "onCreateView---020 дупликат ЭТАП_РЕДАКТИРОВАНИЯ ${infoDev.uuid}  ${infoDevCopy.uuid}")

                    val dev = Настройки.getInstance()!!.профайл!!
                    dev.списокИстории.add(infoDevCopy)
                    отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                }
            }
            // Runs after either branch. When этап111 matches neither branch, the form edits are
            // still saved, but nothing is copied and no screen change is requested.
            НаcтройкиХелпер(context).сохранитьНастройки(43)
        }

        saveButton.setOnClickListener {
            viewToSettings()
            infoDev.тип = InfoDev.ТИП_СОБЫТИЕ
            // Records the entry's creation time as a Date in Lib0.time.
            Lib0.time = Date(infoDev.времяСоздания)

            // Add mode appends infoDev itself to the list chosen by этап111. Edit mode appends
            // nothing; it only saves and requests the list screen. In add mode, if этап111 matches
            // neither value, nothing is saved and the screen stays.
            when (Lib0.этап211) {
                МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ     ->  {
                    when  ( Lib0.этап111) {

                        МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                            Настройки.getInstance()!!.профайл!!.списокИстории.add(infoDev)
                            // The index of the entry just added, the last one, as on the delete
                            // path below.
                            Lib0.отображатьПозициюВИстории = Настройки.getInstance()!!.профайл!!.списокИстории.size - 1
                            НаcтройкиХелпер(context).сохранитьНастройки(44)
                            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                        }
                        МоиКонстанты.ЭТАП1_СОБЫТИЕ     -> {
                            Настройки.getInstance()!!.профайл!!.списокCобытий.add(infoDev)
                            НаcтройкиХелпер(context).сохранитьНастройки(47)
                            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                        }
                    }

                }
                МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ  ->  {

                    when  ( Lib0.этап111) {
                        МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ    -> {
                            НаcтройкиХелпер(context).сохранитьНастройки( 46)
                            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                        }
                        МоиКонстанты.ЭТАП1_СОБЫТИЕ    -> {
                            НаcтройкиХелпер(context).сохранитьНастройки(47)
                            отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                        }
                    }
                }
            }

        }



        return viewFragment
    }

    //    Диалог отображаемый при удаления позиции
    private fun showDeleteDialog(типУдаления: Int) {
        // A plain Dialog built from dialog_delete; it has no title, and the transparent window
        // background leaves only the layout's own drawing visible.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_delete)
        val dialogTextViewCaption: TextView = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        dialogTextViewCaption.text = getString(R.string.Вы_действительно_хотите_удалить)

        var buttonYes: TextView
        buttonYes = dialog.findViewById(R.id.buttonYes)
        buttonYes.setOnClickListener {
            // deleteItem saves and requests a screen change before this dialog is dismissed.
            deleteItem()
            dialog.dismiss()
        }

        var buttonNo: TextView
        buttonNo = dialog.findViewById(R.id.buttonNo)
        buttonNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    //удалить позицию
    private fun deleteItem() {
        Log_d(LOG_TAG, "удалить---001 ")
        // The list is chosen by этап111 as on the save path; in the else branch only a log line is
        // written, and nothing is removed or saved.
        when  ( Lib0.этап111) {
            МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ    -> {
                Log_d(LOG_TAG, "удалить---010 из истории")
                // If getInstance() returns null, the `?.` yields null and the following `!!`
                // throws a NullPointerException.
                Настройки.getInstance()?.профайл!!.списокИстории.удалить(infoDev)
                // The shown position moves to the new last index. For example, three entries with
                // one removed leave two, giving 1; removing the only entry gives -1.
                Lib0.отображатьПозициюВИстории = Настройки.getInstance()!!.профайл!!
                    .списокИстории
                    .size -1

                НаcтройкиХелпер(context1).сохранитьНастройки(49)
                отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))

            }
            МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {
                Log_d(LOG_TAG, "удалить---015 удалить из событий")
                Настройки.getInstance()?.профайл!!.списокCобытий.удалить(infoDev)
                НаcтройкиХелпер(context1).сохранитьНастройки(50)
                отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))

            }

            else -> {
                Log_d(LOG_TAG, "удалить---050 ")
            }

        }




    }

    // Высчитываем время
    private fun getUnixTime(hour: Int, minute: Int): Long {
        val c = Calendar.getInstance()
        // Starts from the entry's own day, so an edited entry keeps its date, e.g. 14:30 gives
        // that day at 14:30:00.000 in local time; a new entry is created today.
        c.timeInMillis = infoDev.времяСоздания
        c.set(Calendar.YEAR,  c.get(Calendar.YEAR))
        c.set(Calendar.MONTH,  c.get(Calendar.MONTH))
        c.set(Calendar.DATE,  c.get(Calendar.DATE))

        // Seconds and milliseconds are zeroed, so picking the same hour and minute twice yields
        // the same value.
        c[Calendar.HOUR_OF_DAY] = hour
        c[Calendar.MINUTE] = minute
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        // Epoch milliseconds, the form DateFormat.format and Date(...) accept and the form stored
        // in времяСоздания.
        return c.timeInMillis
    }


    /**
     * Copies every input into infoDev and also stores the currency in the Настройки instance
     * itself. Duplicate and Save both call it before touching a list.
     */
    private fun viewToSettings() {
        infoDev.name = eventNameInput.getText().toString()
        infoDev.единицыИзмерения = unitsInput.getText().toString()
        infoDev.валюта = currencyInput.getText().toString()
        Настройки.getInstance()!!.валюта = infoDev.валюта

        try {
            // String.toFloat throws NumberFormatException on input it cannot parse, which is
            // caught and stored as 0. For example, "2.5" gives 2.5f, while "" and "2,5" give 0f,
            // because the decimal comma is not accepted.
            infoDev.количество = quantityInput.getText().toString().toFloat()
        } catch (e: Exception) {
            infoDev.количество = 0f
        }
        try {
            infoDev.стоимость  = costInput.getText().toString().toFloat()
        } catch (e: Exception) {
            infoDev.стоимость = 0f
        }

        infoDev.примечание   = noteInput.getText().toString()

    }

    /**
     * The reverse of viewToSettings. Numbers are shown with toString, so a stored 0f appears as
     * "0.0" and 2.5f as "2.5".
     */
    private fun settingsToView() {

        timeTextView.setText(DateFormat.getMediumDateFormat(context1).format(infoDev.времяСоздания) + " " +
            DateFormat.getTimeFormat(context1).format(infoDev.времяСоздания))
        eventNameInput.setText(infoDev.name)
        unitsInput.setText(infoDev.единицыИзмерения)
        quantityInput.setText( infoDev.количество.toString())
        currencyInput.setText(infoDev.валюта.toString())
        costInput.setText(infoDev.стоимость.toString())
        noteInput.setText(infoDev.примечание.toString())

    }


    private fun deleteAll() {
        // Only saves the settings; nothing is removed here.
        НаcтройкиХелпер(context).сохранитьНастройки(58)
    }


    private fun isLengthValid(field: String): Boolean {
        // True only for two or more characters: "a" gives false and "ab" gives true.
        return if (field.length > 1) {
            true
        } else {
            false
        }
    }




    /**
     * Order matters here. infoDev is loaded before settingsToView reads it, and button and
     * time-row visibility follow the stage flags. If a flag matches none of its values, the
     * visibility from the previous resume or from the layout stays.
     */
    override fun onResume() {
        super.onResume()

        Log_d(LOG_TAG, "onResume---001 ")

        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.invalidateOptionsMenu()
        // Throws if the Настройки instance or its infoDev is null, so an entry must be placed
        // there before this fragment resumes.
        infoDev = Настройки.getInstance()!!.infoDev!!


        when (Lib0.этап211) {
            МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ       -> {
                // In add mode only New measurement and Save stay visible.
                duplicateButton.setVisibility(View.GONE)
                deleteButton.setVisibility(View.GONE)
                activity?.setTitle(getString(R.string.добавить_событие))
                when (Lib0.этап111) {
                    МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                    }
                    МоиКонстанты.ЭТАП1_СОБЫТИЕ -> {

                    }

                    else -> {}

                }
            }

            МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ         -> {
                duplicateButton.setVisibility(View.VISIBLE)
                deleteButton.setVisibility(View.VISIBLE)
                activity?.setTitle(getString(R.string.Редактировать))
                when (Lib0.этап111) {
                    МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ    -> {
                    }
                    МоиКонстанты.ЭТАП1_СОБЫТИЕ  -> {
                    }
                    else -> {

                    }

                }

            }
        }


        when  ( Lib0.этап311) {
            МоиКонстанты.ЭТАП3_ОТОБРАЖАТЬ_ВРЕМЯ -> {
                timeLayout.setVisibility(View.VISIBLE)
            }
            МоиКонстанты.ЭТАП3_НЕ_ОТОБРАЖАТЬ_ВРЕМЯ -> {
                timeLayout.setVisibility(View.GONE)
            }

        }

        settingsToView()

        val bundle = Bundle()
        bundle.putString("onResume", LOG_TAG)

        // Lib0.индекс1 counts resumes. Starting from 0, the first three resumes raise it to 3, and
        // the fourth finds it at 3 or more, runs the block, resets it to 0 and then raises it to
        // 1. The block therefore runs on the 4th, 7th, 10th resume and so on. Only type P does
        // anything: it opens Маркет and shows a toast.
        if (Lib0.индекс1 >=3) {
            val appType = Lib0.типПриложения
            if (appType == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_D ||
                appType == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_G ||
                appType == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_A )
            {

            }
            else if (appType == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_P) {
                context1?.let { Маркет.открыть(it) }
                context?.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)?.let { showToast(true, it) }
            }
            Lib0.индекс1 = 0
        }
        Lib0.индекс1 = Lib0.индекс1 + 1



        // Sent on every resume, independent of the counter above.
        отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ))

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; otherwise attaching this fragment throws.
        if (context is БасеФрагмент.OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the shared companion field, even if another instance attached after this one.
        onFragmentInteractionListener = null
    }

    private fun deleteSelected() {
    }

    companion object {

        /**
         * Keys shared by newInstance, which writes the arguments, and onCreate, which reads them.
         */
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        private const val LOG_TAG = "DeviceControlActivityLT"
        const val EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"
        private const val PLUS_ONE_REQUEST_CODE = 0
        private var position1 = -1
        /**
         * Lives in the companion, so every instance shares one listener: the most recent onAttach
         * sets it, and any onDetach clears it.
         */
        var onFragmentInteractionListener: БасеФрагмент.OnFragmentInteractionListener? = null

        /**
         * The values are passed as fragment arguments, which the framework restores when it
         * recreates the fragment, and onCreate reads them back.
         */
        fun newInstance(param1: String, param2: String): ДетализацияFragment {
            val fragment =
                ДетализацияFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            // fragment.LOG_TAG is the instance tag "ДетализацияFragmentLT", not the companion's
            // LOG_TAG.
            fragment.Log_d(fragment.LOG_TAG, "newInstance---001 ")
            return fragment
        }
    }
}
