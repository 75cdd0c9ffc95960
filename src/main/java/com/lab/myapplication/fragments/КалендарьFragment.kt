/*
 * Shows a calendar filled with the day list from the Настройки singleton and positioned at the
 * shared Lib0.time. When a day is picked, it stores that date back into Lib0.time. It then asks
 * the host activity for the history or graphs screen, based on
 * Lib0.этапКудаВернутьсяПослеКалендаря. Each resume resets the menu state, sets the title,
 * advances the shared resume counter and sends an interstitial-ad request to the activity. The
 * host must implement OnFragmentInteractionListener, which is stored in the companion while
 * attached.
 */
package com.lab.myapplication.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.lib.calendarmy.CalendarViewMyKt
import app.lib.calendarmy.CalendarListener
import app.lib.requestResult.РезультатЗапроса
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lib.basefagment.БасеФрагмент
import java.util.Date

class КалендарьFragment : БасеФрагмент() {
    private var changeSelectionButton: ImageButton? = null
    private var deleteSelectedButton: ImageButton? = null
    private var totalTextView: TextView? = null
    private var sendEmailButton: ImageButton? = null
    private var sendToServerButton: Button? = null
    private var deviceList: СписокУстройств? = null
    private var context1: Context? = null
    private var settingsHelper: НаcтройкиХелпер? = null
    private val logTagCalendar = "КалендарьFragmentLT"
    private var selected = true
    private var mParam1: String? = null
    private var mParam2: String? = null

    private val PLUS_ONE_URL = "http://developer.android.com"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(logTagCalendar, "onCreate---001 ")

        // Kept for onResume, where it is passed to Маркет.открыть.
        context1 = context
        // Arguments exist only when built through newInstance; otherwise both params stay null.
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_calendar, container, false)
        Log_d(logTagCalendar, "onCreateView---001 ")
        val calendarView = view.findViewById<CalendarViewMyKt>(R.id.calendarView1)
        // The `!!` throws if the Настройки singleton is unavailable.
        calendarView.списокДней = Настройки.getInstance()!!.списокДней
        calendarView.calendarListener = calendarListener
        // The date is set before updateCalendar, so the refresh uses the shared Lib0.time.
        calendarView.setTime(Lib0.time)
        calendarView.updateCalendar()


        return view
    }

    val calendarListener: CalendarListener = object : CalendarListener {
        override fun finish(result: Int) {}

        // The date is stored before navigating, so the next fragment sees it. With any other этап
        // value the date is saved but nothing is shown.
        override fun loadApp(date: Date) {
            Lib0.time = date
            if (Lib0.этапКудаВернутьсяПослеКалендаря == МоиКонстанты.ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ИСТОРИЯ) {
                отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ))
            } else if (Lib0.этапКудаВернутьсяПослеКалендаря == МоиКонстанты.ВЕРНУТЬСЯ_ПОСЛЕ_КАЛЕНДАРЯ_ГРАФИКИ) {
                отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ГРАФИКИ_ФРАГМЕНТ))
            }
        }
    }

    private fun deleteSelected() {}
    private fun deleteAll() {
        НаcтройкиХелпер(context).сохранитьНастройки(23)
    }

    private fun isLengthValid(name: String): Boolean {
        // For example, "a" gives false and "ab" gives true.
        return name.length > 1
    }

    override fun onResume() {
        super.onResume()
        Log_d(logTagCalendar, "onResume---001 ")
        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.title = getString(R.string.календарь)
        activity?.invalidateOptionsMenu()
        val bundle = Bundle()
        bundle.putString("onResume", logTagCalendar)

        val fName = Настройки.getInstance()?.профайл?.имя
        fName.toString()
        // Starting from 0, resumes 1–3 only count up. The 4th resume finds 3, runs the block and
        // resets to 0, then counts to 1. So the block runs on the 4th, 7th, 10th resume, unless
        // other code changes индекс1.
        if (Lib0.индекс1 >= 3) {
            // Passes only when типПриложения equals ТИП_ПРИЛОЖЕНИЯ_P, provided that constant
            // differs from D, G and A.
            if (Lib0.типПриложения != МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_D &&
                Lib0.типПриложения != МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_G &&
                Lib0.типПриложения != МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_A &&
                Lib0.типПриложения == МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_P
            ) {
                if (context1 != null) Маркет.открыть(context1!!)
                if (context != null) {
                    val s1 = context!!.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)
                    if (s1 != null) showToast(true, s1)
                }
            }
            Lib0.индекс1 = 0
        }
        ++Lib0.индекс1
        // Sent on every resume, whether or not the block above ran.
        отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host lacks the interface, instead of failing at a later
        // message.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }

    companion object {
        /**
         * Static, so all instances share one listener. The last attach wins, and any instance's
         * onDetach clears it.
         */
        var onFragmentInteractionListener: OnFragmentInteractionListener? = null

        private const val PLUS_ONE_REQUEST_CODE = 0

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val LOG_TAG = "DeviceControlActivityLT"
        const val EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"
        private var position1 = -1

        fun newInstance(param1: String, param2: String): КалендарьFragment {
            val fragment = КалендарьFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            fragment.Log_d(fragment.logTagCalendar, "newInstance---001 ")
            return fragment
        }
    }
}
