/*
 * Shows the fragment_remove_ad layout and, on each resume, resets the shared menu state and counts
 * resumes in Lib0.индекс1, so that once the counter reaches 3 the P app type calls Маркет.открыть
 * and shows a toast. A confirmation dialog leads to delete(), which removes infoDev from the
 * history list or the events list of the shared Настройки profile, chosen by Lib0.этап111. It then
 * saves settings and sends a РезультатЗапроса to the activity naming the fragment to show next.
 * viewToSettings and settingsToView copy values between infoDev and the text inputs in opposite
 * directions.
 */
package com.lab.myapplication.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.models.МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_A
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_D
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_G
import com.lab.myapplication.models.МоиКонстанты.ТИП_ПРИЛОЖЕНИЯ_P
import com.lab.myapplication.models.МоиКонстанты.ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП1_СОБЫТИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП3_НЕ_ОТОБРАЖАТЬ_ВРЕМЯ
import com.lab.myapplication.models.МоиКонстанты.ЭТАП3_ОТОБРАЖАТЬ_ВРЕМЯ
import com.lab.myapplication.models.СписокУстройств
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lib.basefagment.БасеФрагмент

import java.util.Calendar

class УбратьРекламуFragment : БасеФрагмент() {
    private val PLUS_ONE_URL =
        "http://developer.android.com"

    private val instanceLogTag: String = "ДетализацияFragmentLT"
    /**
     * Holds the context captured in onCreate; delete passes it to НаcтройкиХелпер and onResume
     * passes it to Маркет.открыть.
     */
    private var context1: Context? = null
    /**
     * Must be assigned before delete, viewToSettings or settingsToView run, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var infoDev: InfoDev
    private var selection: Boolean = true

    private lateinit var buttonDelete: Button

    private var buttonDeleteSelected: ImageButton? = null
    private lateinit var buttonDuplicate: Button
    private var buttonSendEmail: ImageButton? = null

    private var buttonSendServer: Button? = null

    private var buttonChangeSelection: ImageButton? = null
    /**
     * These lateinit views must be bound before viewToSettings or settingsToView touch them;
     * reading one unbound throws UninitializedPropertyAccessException.
     */
    private lateinit var  llTime: LinearLayout
    private lateinit var  textInputUnit: TextInputEditText
    private lateinit var  textInputQuantity: TextInputEditText
    private lateinit var  textInputCurrency: TextInputEditText
    private lateinit var  textInputCost: TextInputEditText
    private lateinit var  textInputNote: TextInputEditText
    private lateinit var  textInputEventName: TextInputEditText
    private lateinit var  textViewTotal: TextView

    private var itemList: СписокУстройств? = null

    private var mParam1: String? = null
    private var mParam2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(instanceLogTag, "onCreate---001 ")
        context1 = context
        // requireArguments throws when no bundle is set, hence the guard; a key missing from the
        // bundle leaves its param null.
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_remove_ad, container, false)
        Log_d(instanceLogTag, "onCreateView---001 ")
        val imageButtonТекущееВремя = view.findViewById<ImageButton>(R.id.imageButtonДиалогВремени)
        imageButtonТекущееВремя.setOnClickListener {
        }

        // Runs on every view creation, including recreation after a configuration change, so this
        // save can repeat for one fragment instance.
        НаcтройкиХелпер(context).сохранитьНастройки(43)
        return view
    }



    // Asks for confirmation; "yes" always deletes the shown item, whatever the type
    private fun showDeleteDialog(deleteType: Int) {
        val dialog = Dialog(requireContext())
        // Android requires requestWindowFeature before setContentView, so this order must be kept
        // or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the shape drawn by dialog_delete show without the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_delete)
        val text = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        text.text = getString(R.string.Вы_действительно_хотите_удалить)
        val dialogButtonYes = dialog.findViewById<TextView>(R.id.buttonYes)
        dialogButtonYes.setOnClickListener {
            delete()
            dialog.dismiss()
        }
        val dialogButtonNo = dialog.findViewById<TextView>(R.id.buttonNo)
        dialogButtonNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }



    private fun delete() {
        Log_d(instanceLogTag, "удалить---001 ")
        val stage111 = Lib0.этап111

        // Only the two stage values below delete anything; any other value of Lib0.этап111 leads
        // to the logging-only else branch.
        if (stage111 == ЭТАП1_НОВОЕ_ИЗМЕРЕНИЕ) {
            Log_d(instanceLogTag, "удалить---010 из истории")
            val dev = Настройки.instance?.профайл

            // The !! throws NullPointerException when Настройки.instance or its profile is null,
            // before anything is removed.
            dev!!.списокИстории.удалить(infoDev)
            val dev1 = Настройки.instance!!.профайл!!
            // Points the history position at the new last entry, e.g. 5 items before removal leave
            // 4, giving 3; removing the only item gives -1.
            Lib0.отображатьПозициюВИстории = dev1.списокИстории.size - 1
            val settingsHelper = НаcтройкиХелпер(context1)
            settingsHelper.сохранитьНастройки(49)

            val requestResult = РезультатЗапроса(ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ)
            отослатьСообщениеАктивити(requestResult)
        } else if (stage111 == ЭТАП1_СОБЫТИЕ) {
            Log_d(instanceLogTag, "удалить---015 удалить из событий")
            val dev = Настройки.instance?.профайл

            dev!!.списокCобытий.удалить(infoDev)
            val settingsHelper = НаcтройкиХелпер(context1)
            // Settings are saved after the list change so the removal is persisted before the
            // activity switches fragments.
            settingsHelper.сохранитьНастройки(50)
            val requestResult =
                РезультатЗапроса(ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ)
            отослатьСообщениеАктивити(requestResult)
        } else {
            Log_d(instanceLogTag, "удалить---050 ")
        }
    }

    /**
     * Reassigning year, month and day to themselves keeps today's date, so only the time of day
     * changes; the result is epoch milliseconds in the default time zone, e.g. (9, 30) gives today
     * at 09:30:00.000. Calendar is lenient by default, so hours = 25 rolls over to 01:00 the next
     * day.
     */
    private fun getUnixTime(hours: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = calendar[Calendar.YEAR]
        calendar[Calendar.MONTH] = calendar[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.HOUR_OF_DAY] = hours
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time.time
    }

   private fun viewToSettings() {
       // Also copies the currency into the global Настройки instance, so the change reaches the
       // shared settings as well as infoDev.
       infoDev.name =  textInputEventName.text.toString()
       infoDev.единицыИзмерения = textInputUnit.text.toString()
       infoDev.валюта = textInputCurrency.text.toString()
       Настройки.instance!!.валюта = infoDev.валюта
        // toFloat uses Float.parseFloat, so "" or "1,5" throws and the field becomes 0f, while
        // "1.5" gives 1.5f.
        try {
            infoDev.количество = textInputQuantity.text.toString().toFloat()
        } catch (e: Exception) {
            infoDev.количество = 0f
        }
        try {
            infoDev.стоимость = textInputCost.text.toString().toFloat()
        } catch (e: Exception) {
            infoDev.стоимость = 0f
        }
       infoDev.примечание = textInputNote.text.toString()
   }
   private fun settingsToView() {
       textInputEventName.setText(infoDev.name)
       textInputUnit.setText(infoDev.единицыИзмерения)
       // Floats are shown through toString, so a quantity of 2f reads "2.0" and a later
       // viewToSettings parses it back unchanged.
       textInputQuantity.setText(infoDev.количество.toString())
       textInputCurrency.setText(infoDev.валюта.toString())
       textInputCost.setText(infoDev.стоимость.toString())
       textInputNote.setText(infoDev.примечание.toString())
   }

    private fun deleteSelected() {
    }

    private fun deleteAll() {
        НаcтройкиХелпер(context).сохранитьНастройки(58)

    }



    /**
     * True only for two or more characters: "" and "a" give false, "ab" gives true.
     */
    private fun isLengthValid(text: String): Boolean {
        return text.length > 1
    }
    override fun onResume() {
        super.onResume()
        Log_d(instanceLogTag, "onResume---001 ")

        // The menu flag is reset first, so the options menu rebuilt by invalidateOptionsMenu sees
        // the unassigned state.
        Lib0.меню = МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.invalidateOptionsMenu()
        val bundleEvent = Bundle()
        bundleEvent.putString("onResume", instanceLogTag)
        // Counter trace: at 3 the branch runs, the counter is set to 0, then the increment below
        // makes it 1; the following resumes give 2 and 3, so the branch fires on every third
        // resume. The counter is reset whatever the app type, including D, G and A, which do
        // nothing, and any value outside the four listed.
        if (Lib0.индекс1 >= 3) {
            when (Lib0.типПриложения) {
                ТИП_ПРИЛОЖЕНИЯ_D->{}
                ТИП_ПРИЛОЖЕНИЯ_G-> {}
                ТИП_ПРИЛОЖЕНИЯ_A-> {}
                ТИП_ПРИЛОЖЕНИЯ_P-> {
                    // Both safe calls skip their step when the context is null.
                    context1?.let { Маркет.открыть(it) }
                    context?.getString(R.string.УСТАНОВИТЕ_ПОЛНУЮ_ВЕРСИЮ)?.let { showToast(true, it) }
                }
            }
            Lib0.индекс1 = 0
        }
        Lib0.индекс1 = Lib0.индекс1 + 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener lives in the companion object, so it is shared by every instance: a later
        // attach overwrites it and any instance's onDetach clears it for all.
        onFragmentInteractionListener =
            if (context is БасеФрагмент.OnFragmentInteractionListener) {
                context
            } else {
                // Throws when the host does not implement the interface, so this fragment can only
                // attach to such a host.
                throw RuntimeException("${requireContext()} must implement OnFragmentInteractionListener")
            }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }
    companion object {
        const val EXTRAS_DEVICE_NAME: String = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS: String = "DEVICE_ADDRESS"
        private const val LOG_TAG = "DeviceControlActivityLT"
        private const val PLUS_ONE_REQUEST_CODE = 0
        private var position1 = -1
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        /**
         * Set in onAttach and reset to null in onDetach.
         */
        var onFragmentInteractionListener: БасеФрагмент.OnFragmentInteractionListener? = null
        /**
         * Creates a ДетализацияFragment with both parameters stored in its arguments.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         */
        fun newInstance(param1: String, param2: String): ДетализацияFragment {
            val fragment = ДетализацияFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            // Arguments set before attachment are kept by Android across fragment recreation,
            // unlike constructor parameters.
            fragment.arguments = args
            // Log_d is an instance member of the base class, so the static factory calls it
            // through the new fragment.
            fragment.Log_d(LOG_TAG, "newInstance---001 ")
            return fragment
        }
    }
}
