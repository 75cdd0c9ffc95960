/*
 * Shows one InfoDev record and lets the user set its creation time, save it, duplicate it or
 * delete it, in either the history list or the events list of the shared Настройки profile. The
 * global stage flags in Lib0 pick the list: этап111 chooses history or events, and этап211 chooses
 * whether saving appends the record or only persists it. After changing a list, the code saves
 * settings through НаcтройкиХелпер and asks the host activity, via отослатьСообщениеАктивити,
 * which fragment to show next. The infoDev property must be assigned before any button or time
 * pick is used. The host activity must implement OnFragmentInteractionListener.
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
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.models.МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_A
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_D
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_G
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_P
import com.lab.myapplication.models.МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП1_СОБЫТИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lib.basefagment.БасеФрагмент
import com.lib.basefagment.БасеФрагмент.OnFragmentInteractionListener

import java.util.Calendar
import java.util.Date

/**
 * Bundle keys written by newInstance and read back in onCreate; both must stay in step.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class НастройкиFragment : БасеФрагмент() {
    companion object {
        const val EXTRAS_DEVICE_NAME: String = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS: String = "DEVICE_ADDRESS"
        private const val LOG_TAG: String = "DeviceControlActivityLT"
        private const val PLUS_ONE_REQUEST_CODE = 0

        private var position1: Int = -1
        /**
         * Held in the companion object, so every instance of this fragment shares one listener;
         * onAttach sets it and onDetach clears it.
         */
        var onFragmentInteractionListener: OnFragmentInteractionListener? = null

        /**
         * Factory that puts both parameters into the arguments Bundle, so they survive the
         * fragment being recreated and are restored in onCreate.
         */
        fun newInstance(param1: String, param2: String): НастройкиFragment {
            val fragment = НастройкиFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            fragment.Log_d(fragment.settingsLogTag, "newInstance---001 ")
            return fragment
        }
    }

    private val settingsLogTag = "НастройкиFragmentLT"
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var buttonОтправитьНаEmail: ImageButton? = null
    private var buttonУдалитьВыделеные: ImageButton? = null
    private var buttonИзменитьВыборДляВсех: ImageButton? = null
    private var buttonОтправитьНаСервер: Button? = null
    private var textViewИтого: TextView? = null
    private lateinit var textViewВремя1: TextView
    private lateinit var buttonСделатьДубликат: Button
    private lateinit var textInputValuta: TextInputEditText
    /**
     * Record being shown and edited; callers must set it before any handler runs, otherwise
     * reading this lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var infoDev: InfoDev
    private lateinit var llВремя: LinearLayout
    private lateinit var buttonУдалить: Button
    private lateinit var textInputЕдиницыИзменения: TextInputEditText
    private lateinit var textInputКоличество: TextInputEditText
    private lateinit var textInputСтоимость: TextInputEditText
    private var список: СписокУстройств? = null
    private var выделение = true
    private val PLUS_ONE_URL = "http://developer.android.com"
    private var context1: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(settingsLogTag, "onCreate---001 ")
        // Keeps the attached context for the date formatters, the time picker and the delete path.
        context1 = context
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        Log_d(settingsLogTag, "onCreateView---001 ")
        val imageButton = view.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)
        textViewВремя1 = view.findViewById<TextView>(R.id.textViewВремя)
        llВремя = view.findViewById<LinearLayout>(R.id.llВремя)
        // Shows the current date and time at start; infoDev.времяСоздания is only changed once the
        // user picks a time.
        textViewВремя1.setText(
            DateFormat.getMediumDateFormat(context1).format(Date())
                    + " " + DateFormat.getTimeFormat(context1).format(Date())
        )
        /**Время */
        imageButton.setOnClickListener { view1: View? ->
            val calendar = Calendar.getInstance()
            // The picker opens at the current hour and minute.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // The final true puts the picker in 24-hour mode.
            val timePickerDialog = TimePickerDialog(context1,
                { view, hour1, minute1 ->
                    val time = getUnixTime(hour1, minute1)
                    infoDev.времяСоздания = time
                    textViewВремя1!!.text = (DateFormat.getMediumDateFormat(context1).format(time)
                            + " " + DateFormat.getTimeFormat(context1).format(time))
                }, hour, minute, true
            )
            timePickerDialog.show()
        }
        textInputValuta = view.findViewById<TextInputEditText>(R.id.textInputВалюта)
        textInputЕдиницыИзменения = view.findViewById<TextInputEditText>(R.id.textInputЕдиницыИзменения)
        textInputКоличество = view.findViewById<TextInputEditText>(R.id.textInputКоличество)
        textInputСтоимость = view.findViewById<TextInputEditText>(R.id.textInputСтоимость)
        val buttonНовоеИзмерение = view.findViewById<Button>(R.id.buttonНовоеИзмерение)
        buttonСделатьДубликат = view.findViewById<Button>(R.id.buttonСделатьДубликат)
        buttonУдалить = view.findViewById<Button>(R.id.buttonУдалить)
        val buttonСохранить = view.findViewById<Button>(R.id.buttonСохранить)
        buttonНовоеИзмерение.setOnClickListener { view1: View? ->
            отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ))
        }
        buttonУдалить.setOnClickListener { view1: View? -> showDeleteDialog(45) }
        // Makes a copy of the record and adds it to the list chosen by этап111.
        buttonСделатьДубликат.setOnClickListener { view1: View? ->
            viewToSettings()
            // Sets the type on the original before copying, so both the original and the copy
            // carry ТИП_СОБЫТИЕ.
            infoDev.тип = InfoDev.Companion.ТИП_СОБЫТИЕ
            Log_d(settingsLogTag, "onCreateView---010 дупликат")
            // Any other stage value adds no copy and sends no message, but settings are still
            // saved below.
            when (Lib0.этап111) {
                ЭТАП1_СОБЫТИЕ -> {
                    // Копия через JSON с новым UUID
                    val gson = Gson()
                    // A serialize-and-parse round trip through Gson gives a separate object, so
                    // later edits to infoDev do not reach the copy.
                    val РЕЗЕРВ: InfoDev = gson.fromJson(gson.toJson(infoDev), infoDev.javaClass)
                    // A fresh UUID keeps the copy distinct from the original in the same list.
                    РЕЗЕРВ.перегенирироватьUUID()
                    Log_d(
                        settingsLogTag,
                        "onCreateView---015 дупликат ЭТАП_ДОБАВЛЕНИЯ " + infoDev.uuid + "  " + РЕЗЕРВ.uuid
                    )
                    Настройки.getInstance()!!.профайл!!.списокCобытий.add(РЕЗЕРВ)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                }

                ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                    // Копия через JSON с новым UUID
                    val gson = Gson()
                    val РЕЗЕРВ: InfoDev = gson.fromJson(gson.toJson(infoDev), infoDev.javaClass)
                    РЕЗЕРВ.перегенирироватьUUID()
                    Log_d(
                        settingsLogTag,
                        "onCreateView---020 дупликат ЭТАП_РЕДАКТИРОВАНИЯ " + infoDev.uuid + "  " + РЕЗЕРВ.uuid
                    )
                    Настройки.getInstance()!!.профайл!!.списокИстории.add(РЕЗЕРВ)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                }
            }
            // Saving runs after the message to the activity, on every branch of the when.
            НаcтройкиХелпер(context).сохранитьНастройки(57)
        }
        /**Сохранить */
        buttonСохранить.setOnClickListener { view1: View? ->
            viewToSettings()
            infoDev.тип = InfoDev.Companion.ТИП_СОБЫТИЕ
            // In adding mode the record is appended first; in editing mode it is only persisted.
            if (Lib0.этап211 == ЭТАП2_ДОБАВЛЕНИЕ) {
                if (Lib0.этап111 == ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) {
                    Настройки.getInstance()!!.профайл!!.списокИстории.add(infoDev)
                    // Points at the entry just added, the last one: with 3 items after the add,
                    // the value is 2, as on the delete path.
                    Lib0.отображатьПозициюВИстории = Настройки.getInstance()!!.профайл!!.списокИстории.size() - 1
                    НаcтройкиХелпер(context).сохранитьНастройки(59)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                } else if (Lib0.этап111 == ЭТАП1_СОБЫТИЕ) {
                    // Unlike the history branch, no display position is updated for events.
                    Настройки.getInstance()!!.профайл!!.списокCобытий.add(infoDev)
                    НаcтройкиХелпер(context).сохранитьНастройки(60)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                }
            } else if (Lib0.этап211 == ЭТАП2_РЕДАКТИРОВАНИЕ) {
                // In editing mode infoDev is not added again; the code only saves settings and
                // switches fragments.
                if (Lib0.этап111 == ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) {
                    НаcтройкиХелпер(context).сохранитьНастройки(61)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
                } else if (Lib0.этап111 == ЭТАП1_СОБЫТИЕ) {
                    НаcтройкиХелпер(context).сохранитьНастройки(62)
                    отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
                }
            }
        }
        return view
    }

    /**
     * Показываем диалог для подтверждения удаления текущей записи.
     * @param id не используется
     */
    private fun showDeleteDialog(id: Int) {
        // Custom dialog without a title bar; its text and buttons come from dialog_delete.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        // A transparent window background lets the layout draw its own shape.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_delete)
        val textViewCaption = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        textViewCaption.text = getString(R.string.Вы_действительно_хотите_удалить)
        val btnYes = dialog.findViewById<TextView>(R.id.buttonYes)
        // Confirming deletes first and then closes the dialog; "No" only closes it.
        btnYes.setOnClickListener { view: View? ->
            delete()
            dialog.dismiss()
        }
        val btnNo = dialog.findViewById<TextView>(R.id.buttonNo)
        btnNo.setOnClickListener { view: View? -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * Removes infoDev from the list chosen by этап111, saves settings and asks the activity to
     * show that list.
     */
    private fun delete() {
        Log_d(settingsLogTag, "удалить---001 ")
        when (Lib0.этап111) {
            ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ -> {
                Log_d(settingsLogTag, "удалить---010 из истории")
                Настройки.getInstance()?.профайл!!.списокИстории.удалить(infoDev)
                // Points at the last remaining entry: with 3 items before the delete, 2 remain and
                // the value is 1; an emptied list gives -1.
                Lib0.отображатьПозициюВИстории = Настройки.getInstance()!!.профайл!!.списокИстории.size() - 1
                НаcтройкиХелпер(context1).сохранитьНастройки(70)
                отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
            }

            ЭТАП1_СОБЫТИЕ -> {
                Log_d(settingsLogTag, "удалить---015 удалить из событий")
                Настройки.getInstance()?.профайл!!.списокCобытий.удалить(infoDev)
                val sh = НаcтройкиХелпер(context1)
                sh.сохранитьНастройки(71)
                отослатьСообщениеАктивити(РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
            }

            else -> {
                // Any other stage only logs; nothing is removed or saved.
                Log_d(settingsLogTag, "удалить---050 ")
            }
        }
    }

    private fun deleteSelected() {
    }

    /**
     * Returns today's date at the given hour and minute in milliseconds, with seconds and
     * milliseconds set to zero.
     */
    private fun getUnixTime(hour: Int, min: Int): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = cal[Calendar.YEAR]
        cal[Calendar.MONTH] = cal[Calendar.MONTH]
        cal[Calendar.DAY_OF_MONTH] = cal[Calendar.DAY_OF_MONTH]
        // HOUR_OF_DAY takes 0–23, matching the 24-hour picker.
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = min
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.getTimeInMillis()
    }

    private fun viewToSettings() {

    }

    private fun settingsToView() {
    }

    /**
     * Only writes the current settings; no list is cleared here.
     */
    private fun deleteAll() {
        НаcтройкиХелпер(context).сохранитьНастройки(78)
    }


    private fun isLengthValid(password: String): Boolean {
        return password.length > 1
    }

    /**
     * Each time the fragment returns to the screen, it resets the menu and title and runs the
     * periodic full-version prompt.
     */
    override fun onResume() {
        super.onResume()
        Log_d(settingsLogTag, "onResume---001 ")
        // With no menu assigned and the options menu invalidated, the host rebuilds its menu for
        // this screen.
        Lib0.меню = МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.title = getString(R.string.Настройки)
        activity?.invalidateOptionsMenu()
        settingsToView()
        val analyticsBundle = Bundle()
        analyticsBundle.putString("onResume", settingsLogTag)

        // Counter shared through Lib0: starting from 0, resumes 1–3 raise it to 3, the 4th resume
        // acts, resets it to 0 and raises it to 1, so after that the prompt runs on every third
        // resume.
        if (Lib0.индекс1 >= 3) {
            // Types D, G and A do nothing here, though the counter is still reset.
            if (Lib0.типПриложения == ТИП_ПРИЛОЖЕНИЯ_D || Lib0.типПриложения == ТИП_ПРИЛОЖЕНИЯ_G || Lib0.типПриложения == ТИП_ПРИЛОЖЕНИЯ_A) {
            } else if (Lib0.типПриложения == ТИП_ПРИЛОЖЕНИЯ_P) {
                // For type P, opens the store page and shows a toast asking the user to install
                // the full version.
                context1?.let { Маркет.открыть(it) }
                val string = context?.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)
                if (string != null) {
                    showToast(true, string)
                }
            }
            Lib0.индекс1 = 0
        }
        // Runs on every resume, including right after a reset.
        Lib0.индекс1++
    }

    /**
     * Attaching to a host that does not implement the listener throws RuntimeException, so the
     * fragment cannot run without one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Clears the shared listener so it does not keep a reference to the detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }
}
