/*
 * Shows the people held in the Настройки singleton's списокЛюдей as a RecyclerView list and turns
 * taps into navigation requests to the host activity. Every move to another screen goes through
 * отослатьСообщениеАктивити with a РезультатЗапроса code, not through fragment transactions.
 * Before the profile screen is requested, the fragment sets the shared профайл and the Lib0 stage
 * fields, so that screen reads its input from global state. onAttach requires the host to
 * implement OnFragmentInteractionListener and stores it in the companion object, which all
 * instances share; onDetach clears it. The adapter reads the list at bind time, and onResume
 * installs a new adapter, so the rows show whatever the singleton holds at that moment.
 */
package com.lab.myapplication.fragments

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lib.requestResult.РезультатЗапроса

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.settings.Настройки
import com.lib.basefagment.БасеФрагмент

class СписокЛюдейFragment : БасеФрагмент() {
    private val logTag = "СписокЛюдейFragmentLT"
    /**
     * Filled in onCreate; onAttach always runs before onCreate, so this is the attached host
     * context.
     */
    private var context1: Context? = null
    private var textViewИтого: TextView? = null
    private var выделение = true
    private var buttonОтправитьНаEmail: ImageButton? = null
    private var mParam1: String? = null
    private var mParam2: String? = null

    private var buttonУдалитьВыделеные: ImageButton? = null
    private var buttonИзменитьВыборДляВсех: ImageButton? = null

    private var buttonОтправитьНаСервер: Button? = null

    private var buttonStart: Button? = null
    private var buttonStop: Button? = null

    /**
     * Assigned in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var buttonСоздатьНовыйПрофайл: Button

    private val PLUS_ONE_URL = "http://developer.android.com"
    private lateinit var наcтройкиHelper: НаcтройкиХелпер
    private lateinit var progressBar: ProgressBar
    /**
     * Assigned in onCreateView and first used in onResume; the fragment lifecycle creates the view
     * before resuming, so it is initialised by then.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Reads the arguments Bundle that newInstance filled, so the parameters survive recreation of
     * the fragment; with no arguments both stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(logTag, "onCreate---001 ");
        context1 = context
        if (arguments != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
        наcтройкиHelper = НаcтройкиХелпер(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentMain = inflater.inflate(R.layout.fragment_spisok_ludey, container, false)
        Log_d(logTag, "onCreateView---001 ");
        buttonСоздатьНовыйПрофайл = fragmentMain.findViewById(R.id.buttonСоздатьНовыйПрофайл)
        buttonStop = fragmentMain.findViewById<Button>(R.id.buttonStopXML)
        progressBar = fragmentMain.findViewById(R.id.progressBarXML1)
        recyclerView = fragmentMain.findViewById(R.id.recyclerViewXML)

        // Starts a new profile: a fresh InfoDev becomes профайл and the stage fields select the
        // adding mode. If getInstance() returns null, the safe call skips the assignment, but the
        // stage fields are still set and the message is still sent.
        buttonСоздатьНовыйПрофайл.setOnClickListener(View.OnClickListener {
            Log_d(logTag, "onCreateView---010: buttonСоздатьНовыйПрофайл.setOnClickListener")

            Настройки.getInstance()?.профайл = InfoDev()
            Lib0.этап12 = МоиКонстанты.ЭТАП1_СОБЫТИЕ
            Lib0.этап22 = МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ
            Lib0.этап32 = МоиКонстанты.ЭТАП3_НЕ_ОТОБРАЖАТЬ_ВРЕМЯ
            отослатьСообщениеАктивити( РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ПРОФАЙЛ_ФРАГМЕНТ))

        })

        return fragmentMain
    }


    private  fun удалитьВыделенные() {

    }


    /**
     * Rebinds the list from its current contents, then saves the settings with code 37.
     */
    private  fun удалитьВсе(){
        recyclerView.adapter?.notifyDataSetChanged()
        НаcтройкиХелпер(context).сохранитьНастройки(37)
    }


    /**
     * Requires at least two characters: "ab" gives true, while "a" and "" give false.
     */
    private fun isДлинаСоответсвует(text: String):Boolean{
        return text.length>1

    }


    /**
     * Creates a fresh LinearLayoutManager (vertical by default) and adapter on each call.
     * setHasFixedSize tells RecyclerView that changes to the adapter do not resize the view
     * itself.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Layout Managers:
        // The RecyclerView.LayoutManager defines how the
        // items are laid out.
        recyclerView.setHasFixedSize(true)
        // LinearLayoutManager can support HORIZONTAL or VERTICAL orientations.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // position1 starts at -1, which means no scroll. LinearLayoutManager keeps the requested
        // position and applies it on the next layout, so calling this before the adapter is set
        // still takes effect.
        if (position1 != -1) recyclerView.scrollToPosition(position1)
        recyclerView.adapter = SimpleItemRecyclerViewAdapter(this)
    }

    /**
     * Runs on every return to this screen. It resets the menu state and title, then forces the
     * activity to rebuild its options menu. It rebuilds the list so that edits made on other
     * screens show up, and sends the ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ request each time.
     */
    override fun onResume() {
        super.onResume()
        Log_d(logTag, "onResume---001 ");
        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.setTitle(getString(R.string.список_людей))
        activity?.invalidateOptionsMenu()
        setupRecyclerView(recyclerView)

        val bundle = Bundle()
        bundle.putString("onResume", logTag)
        отослатьСообщениеАктивити( РезультатЗапроса(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ))
    }

    /**
     * The constructor parameter named context is the fragment itself. The adapter uses it for
     * logging, resources, the settings helper and messages to the activity.
     */
    class SimpleItemRecyclerViewAdapter(val context: СписокЛюдейFragment) : RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder?>() {
        private val LOG_TAG = "SimpleItemRecyclerViewAdapterLT"

        /**
         * Caches the row's views once per holder. They are nullable because findViewById returns
         * null for an id that is missing from the item layout, and onBindViewHolder dereferences
         * them with !!.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var textViewInfoDev: TextView? = view.findViewById(R.id.textViewInfoDev)
            var textViewИмя: TextView? = view.findViewById(R.id.textViewИмя)
            var textViewВес: TextView? = view.findViewById(R.id.textViewВес)
            var textViewЕдиницыИзменения: TextView? = view.findViewById(R.id.textViewЕдиницыИзменения)
            var textViewВозраст: TextView? = view.findViewById(R.id.textViewВозраст)
            var textViewПол: TextView? = view.findViewById(R.id.textViewПол)
            var textViewПримечание: TextView? = view.findViewById(R.id.textViewПримечание)
            var imageViewBluetooth: ImageView? = view.findViewById(R.id.imageViewBluetooth)
            var imageButtonУдалитьИзИзбранного: ImageButton? = view.findViewById(R.id.imageButtonУдалитьИзИзбранного)
            var imageButtonНастройки: ImageButton? = view.findViewById(R.id.imageButtonНастройки)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_spisok_ludey, parent, false)
            return ViewHolder(viewHolder)
        }

        /**
         * Listeners are set again on every bind because holders are recycled; each lambda captures
         * the dev bound at this position.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val peopleList = Настройки.getInstance()?.списокЛюдей
            val dev = peopleList!![position]
            context.Log_d(LOG_TAG, "onBindViewHolder---001 $dev")
            // Logs the tapped entry and the current profile, then makes the tapped object the
            // current профайл. The save runs only after that assignment, so it sees the new
            // profile before the activity switches screens.
            viewHolder.itemView.setOnClickListener {
                context.наcтройкиHelper.вывестиДанные(3, dev)
                // The !! throws NullPointerException if no current profile exists when a row is
                // tapped.
                context.наcтройкиHelper.вывестиДанные(4, Настройки.getInstance()?.профайл!!)
                Настройки.getInstance()?.профайл = dev
                context.Log_d(LOG_TAG, "onBindViewHolder---010 |" + Настройки.getInstance()?.профайл!!.имя + "| " + Настройки.getInstance()?.профайл!!.списокИстории.infoDevArrayList.size)
                context.наcтройкиHelper.сохранитьНастройки(39)
                context.отослатьСообщениеАктивити( РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ))

            }

            viewHolder.imageButtonУдалитьИзИзбранного!!.setOnClickListener {
                context.recyclerView.adapter?.notifyDataSetChanged() }

            // Same steps as the create button, but it keeps the existing entry and uses
            // ЭТАП2_РЕДАКТИРОВАНИЕ instead of ЭТАП2_ДОБАВЛЕНИЕ.
            viewHolder.imageButtonНастройки!!.setOnClickListener {
                Настройки.getInstance()?.профайл = dev
                Lib0.этап12 = МоиКонстанты.ЭТАП1_СОБЫТИЕ
                Lib0.этап22 = МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ
                Lib0.этап32 = МоиКонстанты.ЭТАП3_НЕ_ОТОБРАЖАТЬ_ВРЕМЯ

                context.отослатьСообщениеАктивити( РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ПРОФАЙЛ_ФРАГМЕНТ))
            }

            // Каждый второй цветной для читаемости
            if (position % 2 == 0) {
                // Positions 0, 2 and 4 get color1, and 1 and 3 get color2. Both branches must set
                // a colour, otherwise a recycled holder would keep its previous one.
                viewHolder.itemView.setBackgroundColor(context.resources.getColor(R.color.color1))
            } else {
                viewHolder.itemView.setBackgroundColor(context.resources.getColor(R.color.color2))
            }
            if (position < peopleList.size    ) {
                val deviceName = peopleList[position].имя
                context.Log_d(LOG_TAG, "onBindViewHolder---055 deviceName=|$deviceName|")
                // A null name, an empty name and the literal text "null" all show as "?"; "A1" is
                // shown unchanged.
                if (deviceName != null && deviceName.length > 0 && deviceName.equals("null") == false) {
                    viewHolder.textViewИмя!!.setText(deviceName)
                } else {
                    viewHolder.textViewИмя!!.setText("?")
                }
                viewHolder.textViewВес!!.setText(context.getString(R.string.Вес) + ": " + dev.вес)
                viewHolder.textViewЕдиницыИзменения!!.setText(dev.единицыИзмерения)
                viewHolder.textViewВозраст!!.setText(context.getString(R.string.Возраст) + ": " + dev.возраст)
                viewHolder.textViewПол!!.setText(context.getString(R.string.Пол) + ": " + dev.пол)
                viewHolder.textViewПримечание!!.setText(dev.примечание.toString())

                // Current time in whole seconds. Example: with текущееВремя 1000 and
                // времяОбнаружения 996, dt is 4, so the icon turns red; with 997, dt is 3, and
                // because the test is strictly greater than 3, the icon stays green.
                val текущееВремя = System.currentTimeMillis() / 1000
                val dt=текущееВремя-dev.времяОбнаружения
                context.Log_d(LOG_TAG, "getView---001 "+dev.uuid+" dt="+dt+" "+dev.времяОбнаружения+" "+текущееВремя)

                // Красный, если устройство не обнаруживалось дольше 3 секунд
                if (dt > 3) viewHolder.imageViewBluetooth!!.setBackgroundColor(Color.parseColor("#ff0000"))
                else viewHolder.imageViewBluetooth!!.setBackgroundColor(Color.parseColor("#00FF00"))

            } else {
                context.Log_d(LOG_TAG,"getView---001 ERROR "+position+" "+peopleList.size)
            }
        }


        /**
         * The count is read from the singleton on each call; a null instance or list makes the !!
         * throw.
         */
        override fun getItemCount(): Int {
            return Настройки.getInstance()?.списокЛюдей!!.size
        }
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment. The
     * callback only logs and returns true, so each message counts as handled.
     */
    private val handler = Handler(IncomingHandlerCallback())
    var arrayList: ArrayList<String> = ArrayList()

    private  inner class IncomingHandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            Log_d(logTag, "handleMessage---000 msg.what=" + msg.what)
            return true
        }
    }

    /**
     * Throws RuntimeException unless the host implements OnFragmentInteractionListener. The back
     * callback is registered with this fragment as its lifecycle owner, so it is active only while
     * the fragment is started and is removed when the fragment is destroyed. While active, Back
     * requests ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ instead of the default back handling.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    отослатьСообщениеАктивити( РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ))
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }

    /**
     * Returns the installed versionName, or "0" when the package manager cannot find this package.
     */
    private fun getVerApp(): String {
        try {
            val pInfo = requireContext().packageManager.getPackageInfo(
                requireContext().packageName,
                PackageManager.GET_META_DATA
            )
            Log_d(" ", "getVerApp---001 pInfo.versionName=" + pInfo.versionName)
            return pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log_e(" ", "ERROR getVerApp---002 pInfo.versionName=0")
            return "0"
        }
    }

    companion object {
        const val EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"
        /**
         * This is static, so it holds the host of the most recently attached instance for all
         * instances.
         */
        var onFragmentInteractionListener: OnFragmentInteractionListener? = null
        private const val LOG_TAG = "DeviceControlActivityLT";
        private const val PLUS_ONE_REQUEST_CODE = 0
        private var position1: Int = -1
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        /**
         * Stores both parameters in the arguments Bundle so that onCreate can read them back,
         * including after the system recreates the fragment.
         */
        fun newInstance(param1: String, param2: String): СписокЛюдейFragment {
            val fragment = СписокЛюдейFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            fragment.Log_d(fragment.logTag, "newInstance---001 ");
            return fragment
        }
    }

    private fun показатьДиалогДобавления(infoDev1: InfoDev) {
        val dialog = Dialog(requireContext())
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added. The transparent window background lets the dialog
        // layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_add)
        val dialogTextViewCaption = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        val textInputEditTextКоличество = dialog.findViewById<TextInputEditText>(R.id.textInputEditTextКоличество)

        // Клон
        val gson = Gson()
        // The Gson round trip produces a deep copy, so edits in the dialog never touch infoDev1.
        // The copy then gets a new UUID, a new creation time and the ТИП_СОБЫТИЕ type.
        val dev = gson.fromJson(gson.toJson(infoDev1), infoDev1.javaClass)
        dev.перегенирироватьUUID()
        dev.перегенирироватьВремяСоздания()
        dev.тип = InfoDev.ТИП_СОБЫТИЕ
        textInputEditTextКоличество.setText(dev.количество.toString())

        val checkBoxОстатьсяВПамяти = dialog.findViewById<CheckBox>(R.id.checkBoxОстатьсяВПамяти)
        val buttonYes = dialog.findViewById<TextView>(R.id.buttonYes)
        buttonYes.setOnClickListener {
            val isChecked: Boolean = checkBoxОстатьсяВПамяти.isChecked
            try {
                // "2.5" gives 2.5f, while "" or "abc" makes toFloat throw NumberFormatException,
                // which sets the value to 0.0f.
                dev.количество = textInputEditTextКоличество.text.toString().toFloat()
            } catch (e: Exception) {
                dev.количество = 0.0f
            }
            отослатьСообщениеАктивити( РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ))
            dialog.dismiss()
        }
        val buttonNo = dialog.findViewById<TextView>(R.id.buttonNo)
        buttonNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
