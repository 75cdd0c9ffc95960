/*
 * Shows a month-filtered or complete copy of the profile's history, lets the user set a time on
 * infoDev, and emails an Excel workbook built from that list. onResume sets calendar from
 * Lib0.time, labels the month, passes historyList to the month filter and fills the email field
 * from the profile. The "all" button instead fills historyList with a sorted copy of the whole
 * history. The send button builds the workbook from historyList and selectedMonth, then sends it
 * to the address from the field. onPause writes that address back to the profile and saves
 * settings.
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
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.AppConstants
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.models.Market
import com.lab.myapplication.settings.SettingsHelper
import com.lab.myapplication.settings.AppSettings
import com.lab.myapplication.utils.ОбработатьКнигу
import com.lab.myapplication.utils.ОтправкаEmail
import com.lab.myapplication.utils.ФильтрДат
import com.lib.basefagment.БасеФрагмент
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReportFragment : БасеФрагмент() {
    /**
     * Set from Lib0.time on every resume and handed to the month filter together with historyList;
     * the month button reuses it without re-reading Lib0.time.
     */
    var calendar = Calendar.getInstance()
    var фильтрДат = ФильтрДат()
    private val logTagReport = "Отчет" + "FragmentLT"
    private var selectionEnabled = true

    private val PLUS_ONE_URL = "http://developer.android.com"

    /**
     * Working list that the workbook is built from; it is replaced by a sorted copy in
     * addAllEvents or handed to the month filter.
     */
    private var historyList = СписокУстройств()

    private lateinit var monthTextView: TextView
    private lateinit var selectMonthButton: Button
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var context1: Context? = null
    private var changeSelectionButton: ImageButton? = null

    private var sendEmailButton: ImageButton? = null
    private var sendServerButton: Button? = null

    private var deleteSelectedButton: ImageButton? = null
    private lateinit var textInputEmail: TextInputEditText
    private lateinit var timeLayout: LinearLayout
    /**
     * Stays "???" until showSelectedMonth or the all button sets it; it goes into the email
     * subject and is passed to the workbook builder.
     */
    private var selectedMonth = "???"
    private lateinit var quantityInput: TextInputEditText
    private lateinit var costInput: TextInputEditText
    private var totalTextView: TextView? = null
    private lateinit var timeTextView: TextView
    lateinit var infoDev: InfoDev
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(logTagReport,"onCreate---001 ")
        // The context captured here is reused later for date formats, the time dialog and sending
        // mail.
        context1 = context
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                       savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_otchet, container, false)
        Log_d(logTagReport, "onCreateView---001 ")

        timeTextView = layout.findViewById<TextView>(R.id.textViewВремя)
        timeLayout = layout.findViewById<LinearLayout>(R.id.llВремя)

        // Initial label is the current date and time in the device's medium date format and time
        // format.
        timeTextView.text = DateFormat.getMediumDateFormat(context1).format(Date()) +
                " " +
                DateFormat.getTimeFormat(context1).format(Date())
        val timebutton = layout.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)


        timebutton.setOnClickListener { view ->

            val c = Calendar.getInstance()
            // The picker opens at the current hour and minute; the final true argument selects the
            // 24-hour view.
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]

            val timePickerDialog = TimePickerDialog(context1, { _, hourOfDay, minute ->
                val unixTime = getUnixTime(hourOfDay, minute)
                infoDev.времяСоздания =  unixTime


                // Display Selected time in textbox
                timeTextView.text = DateFormat.getMediumDateFormat(context1).format(unixTime) +
                        " " +
                        DateFormat.getTimeFormat(context1).format(unixTime)
            }, hour, minute, true)

            timePickerDialog.show()
        }

        textInputEmail = layout.findViewById<TextInputEditText>(R.id.textInputEmail)
        quantityInput = layout.findViewById<TextInputEditText>(R.id.textInputКоличество)
        costInput = layout.findViewById<TextInputEditText>(R.id.textInputСтоимость)

        val buttonВсе = layout.findViewById<Button>(R.id.buttonВсе)
        selectMonthButton = layout.findViewById<Button>(R.id.buttonВыбранныйМесяц)

        monthTextView = layout.findViewById<TextView>(R.id.textViewМесяц)

        buttonВсе.setOnClickListener(View.OnClickListener {

            // Label and selectedMonth both become the all-time string, so the exported workbook
            // and subject match the unfiltered list.
            monthTextView?.setText(getString(R.string.за_все_время))


            addAllEvents()
            selectedMonth = getString(R.string.за_все_время)


        })

        selectMonthButton.setOnClickListener(View.OnClickListener {
            // Relabels from Lib0.time and re-applies the filter using calendar as last set in
            // onResume.
            showSelectedMonth()
            фильтрДат.отфильтроватьМесяц(calendar, historyList)

        })
        val sendEmailButton = layout.findViewById<ImageButton>(R.id.imageButtonSend)


        sendEmailButton.setOnClickListener(View.OnClickListener {


            // Uses whatever historyList holds at this moment, i.e. the result of the last month
            // filter or the all button.
            val excelFile = ОбработатьКнигу().сделатьExcel(
                historyList,
                context1!!, selectedMonth
            )

            // Copies the typed address into the profile first, so the recipient read below is the
            // one currently in the field.
            viewToSettings()

            val sendEmail = ОтправкаEmail()
            // Arguments in order: context, subject (app name plus month), greeting body, workbook
            // path, recipient, selectedMonth and the profile's имя.
            sendEmail.отослатьФайлПочту(
                context1!!,
                getString(R.string.app_name) + ",  " + selectedMonth,
                getString(R.string.Здравствуйте) + "!!!",
                excelFile.absoluteFile.toString(),
                AppSettings.instance!!.профайл!!.emailДляОтсылкиОтчета,
                selectedMonth,
                AppSettings.instance!!.профайл!!.имя
            )
        })



        return layout
    }

    private fun addAllEvents() {
        // A new list holds the same items, so sorting historyList below does not reorder the
        // profile's own history list.
        var cloneInputList = ArrayList<InfoDev>()

        val списокИстории = AppSettings.instance?.профайл!!.списокИстории

        for (item in списокИстории.infoDevArrayList) {

            Log_d(logTagReport, "добавитьВсеСобытия---010 " + Date(item.времяСоздания))
            cloneInputList.add(item)
        }
        historyList.infoDevArrayList = cloneInputList
        Log_d(logTagReport, "добавитьВсеСобытия---015 ")
        // Sorts by InfoDev's natural ordering, which requires InfoDev to be Comparable.
        historyList.infoDevArrayList.sort()

    }

    /**
     * Confirmation dialog: the yes button runs delete and then closes, the no button only closes.
     */
    private fun showDeleteDialog(типУдаления: Int) {


        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent window background so only the dialog layout's own drawing is visible.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setContentView(R.layout.dialog_delete)

        val text1View =
            dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        text1View.text = getString(R.string.Вы_действительно_хотите_удалить)


        dialog.findViewById<TextView>(R.id.buttonYes).setOnClickListener {

            delete()

            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.buttonNo).setOnClickListener {

            dialog.dismiss()
        }

        dialog.show()

    }

    private fun deleteSelected() {

    }

    private fun delete() {
        Log_d(logTagReport, "удалить---001 ")

        // The stage decides which profile list loses infoDev, which save code is used and which
        // screen the activity is asked to show.
        val stage = Lib0.этап111
        if (stage == AppConstants.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) {

            Log_d(logTagReport, "удалить---010 из истории")

            AppSettings.instance?.профайл!!.списокИстории.удалить(infoDev)
            // Points the history display at the new last index; an emptied history gives -1.
            Lib0.отображатьПозициюВИстории = AppSettings.instance!!.профайл!!.списокИстории.size() - 1


            // Settings are saved before the activity is asked to switch screens.
            SettingsHelper(context1).сохранитьНастройки(16)

            отослатьСообщениеАктивити(РезультатЗапроса(AppConstants.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))

        } else if (stage == AppConstants.ЭТАП1_СОБЫТИЕ) {
            Log_d(logTagReport, "удалить---015 удалить из событий")
            AppSettings.instance?.профайл!!.списокCобытий.удалить(infoDev)
            SettingsHelper(context1).сохранитьНастройки(18)
            отослатьСообщениеАктивити(РезультатЗапроса(AppConstants.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ))
        } else {
            // Any other stage removes and saves nothing.
            Log_d(logTagReport, "удалить---050 ")
        }

    }

    /**
     * Works in the default time zone; e.g. hour 9, minute 30 returns today's 09:30:00.000 as epoch
     * milliseconds.
     */
    private fun getUnixTime(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        // Keep today's date, set the given hour and minute with zero seconds and milliseconds
        calendar.set(Calendar.YEAR, calendar[Calendar.YEAR])
        calendar.set(Calendar.MONTH, calendar[Calendar.MONTH])
        calendar.set(Calendar.DATE, calendar[Calendar.DATE])
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Get the UNIX time in milliseconds
        return calendar.timeInMillis
    }


    companion object {
        /**
         * Fields in the companion are shared by every instance of this fragment.
         */
        private var position1 = -1
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        const val EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"
        private val LOG_TAG = "DeviceControlActivity" + "LT"
        /**
         * Set in onAttach and cleared in onDetach; because it is shared, detaching any instance
         * clears it for all.
         */
        var onFragmentInteractionListener: OnFragmentInteractionListener? = null


        /**
         * The two strings travel in the arguments bundle and are read back into mParam1 and
         * mParam2 in onCreate.
         */
        fun newInstance(param1: String, param2: String): ReportFragment {
            val fragment = ReportFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)

            fragment.Log_d(
                fragment.logTagReport,
                "newInstance---001 "
            )
            return fragment
        }
    }

    private fun viewToSettings() {
        // Only updates the in-memory profile; it is persisted when onPause saves settings.
        AppSettings.instance?.профайл!!.emailДляОтсылкиОтчета = textInputEmail.text.toString()
    }

    private fun settingsToView() {
        // Fills the field from the profile on each resume, so edits made elsewhere are shown.
        textInputEmail.setText(AppSettings.instance?.профайл!!.emailДляОтсылкиОтчета)
    }

    private fun deleteAll() {
        SettingsHelper(context).сохранитьНастройки(22)
    }

    private fun isLengthValid(name: String): Boolean {
        return name.length > 1
    }

    override fun onResume() {
        super.onResume()
        Log_d(logTagReport, "onResume---001 ")
        Lib0.меню = AppConstants.МЕНЮ_НЕ_НАЗНАЧЕНО


        activity?.title = getString(R.string.Отчет)

        activity?.invalidateOptionsMenu()

        // Label and filter both derive from Lib0.time, so they refer to the same month.
        calendar.time = Lib0.time

        showSelectedMonth()

        фильтрДат.отфильтроватьМесяц(calendar, historyList)

        for (item in historyList.infoDevArrayList) {
            Log_d(logTagReport, "onResume---625 " + Date(item.времяСоздания))
        }
        settingsToView()

        Bundle().putString("onResume", logTagReport)


        // Lib0.индекс1 grows by one per resume; starting at 0, the fourth resume sees 3, runs this
        // branch and leaves the counter at 1, so the branch then runs every third resume. Only
        // ТИП_ПРИЛОЖЕНИЯ_P opens Market and shows the toast; D, G and A do nothing.
        if (Lib0.индекс1 >= 3) {
            when (Lib0.типПриложения) {
                AppConstants.ТИП_ПРИЛОЖЕНИЯ_D,
                AppConstants.ТИП_ПРИЛОЖЕНИЯ_G,
                AppConstants.ТИП_ПРИЛОЖЕНИЯ_A -> {}
                AppConstants.ТИП_ПРИЛОЖЕНИЯ_P -> {


                    context1?.let { Market.открыть(it) }
                    this.context?.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)
                        ?.let { showToast(true, it) }

                }
            }
            Lib0.индекс1 = 0
        }
        Lib0.индекс1++
        отослатьСообщениеАктивити(РезультатЗапроса(AppConstants.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ))

    }

    private fun showSelectedMonth() {
        // "LLLL yyyy" gives the stand-alone month name and four-digit year in the default locale.
        selectedMonth = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(
            Lib0.time
        )
        monthTextView.text = selectedMonth
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; otherwise attaching throws, with the message built
        // from the context that super.onAttach has just made available.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(
                requireContext().toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener =
            null

    }

    override fun onPause() {
        super.onPause()
        // Writes the field into the profile and saves, so the typed address survives leaving the
        // screen.
        viewToSettings()
        SettingsHelper(context).сохранитьНастройки(22)

    }
}
