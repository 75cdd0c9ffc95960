/*
 * Serves as the main menu screen. It reads the screen height into Lib0.h and sizes text from it.
 * Taps on the name and the three menu buttons become РезультатЗапроса requests passed to the host
 * activity through отослатьСообщениеАктивити, after some shared Lib0 fields are set first.
 * onAttach requires the activity to be an OnFragmentInteractionListener, stores it in a companion
 * field and turns the back button into an exit-dialog request; onDetach clears that field again.
 * onResume refreshes the title, the name and the ad on every return to the screen.
 */
package com.lab.myapplication.fragments

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.lib.requestResult.РезультатЗапроса
import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.settings.Настройки
import com.lib.admanager.AdManagerMy
import com.lib.admanager.InterfaceMyAd
import com.lib.basefagment.БасеФрагмент

class ПервыйFragment : БасеФрагмент() {
    private val LOG_TAG = "Первый" + "FragmentLT"

    /**
     * Set in onCreate, which follows onAttach; the ad in onResume is shown only while this is
     * non-null.
     */
    private var context1: Context? = null
    private lateinit var imageViewAd1: ImageView
    private lateinit var textViewИмя: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log_d(LOG_TAG, "onCreate---001 ")
        context1=context
    }

    /**
     * If the activity is null, the metrics keep their zero defaults, so Lib0.h and Lib0.w become 0
     * and every text size derived from them is 0.
     */
    private fun init_H_W() {
        //---------------Размеры экрана-----------
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val h = displayMetrics.heightPixels
        val w = displayMetrics.widthPixels
        Lib0.h = h
        Lib0.w = w
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_first, container, false)
        // Must run before the setTextSize calls below, because they scale from Lib0.h.
        init_H_W()
        Log_d(LOG_TAG, "onCreateView---001 Lib0.h="+ Lib0.h)

        imageViewAd1= view.findViewById<ImageView>(R.id.imageViewAd)


        textViewИмя= view.findViewById(R.id.textViewИмя)
        // The name text is 3% of screen height in pixels; for example, a 2000 px screen gives 60
        // px.
        textViewИмя.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.03f*Lib0.h)
        textViewИмя.setOnClickListener(View.OnClickListener { // передаем данные
            val rezult = РезультатЗапроса(
                МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ
            )
            отослатьСообщениеАктивити(rezult)
        })


        //-------------Кнопки меню---------------
        var buttonНовоеИзмерение= view.findViewById<Button>(R.id.buttonНовоеИзмерение)
        var buttonДобавитьСобытие= view.findViewById<Button>(R.id.buttonДобавитьСобытие)
        var buttonИстория= view.findViewById<Button>(R.id.buttonИстория)

        // Menu text is 2.5% of screen height; a 2000 px screen gives 50 px.
        buttonНовоеИзмерение.setTextSize(TypedValue.COMPLEX_UNIT_PX, Lib0.h*0.025f)
        buttonДобавитьСобытие.setTextSize(TypedValue.COMPLEX_UNIT_PX, Lib0.h*0.025f)
        buttonИстория.setTextSize(TypedValue.COMPLEX_UNIT_PX, Lib0.h*0.025f)

        // This and the next handler set the same two stage values and differ only in the screen
        // they request.
        buttonНовоеИзмерение.setOnClickListener(View.OnClickListener { // передаем данные
            Lib0.этап111 = МоиКонстанты.ЭТАП1_СОБЫТИЕ
            Lib0.этап211 = МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ
            val rezult = РезультатЗапроса(
                МоиКонстанты.ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ
            )
            отослатьСообщениеАктивити(rezult)
        })
        buttonДобавитьСобытие.setOnClickListener(View.OnClickListener { // передаем данные
            Lib0.этап111 = МоиКонстанты.ЭТАП1_СОБЫТИЕ
            Lib0.этап211 = МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ
            val rezult = РезультатЗапроса(
                МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ
            )
            отослатьСообщениеАктивити(rezult)
        })
        buttonИстория.setOnClickListener(View.OnClickListener { // передаем данные
            // Both !! operators throw if the settings instance or its profile is null when the
            // button is tapped.
            val dev = Настройки.instance!!.профайл!!
            // An empty history list gives -1 here.
            Lib0.отображатьПозициюВИстории = dev.списокИстории.size - 1//Последняя точка

            val rezult = РезультатЗапроса(
                МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ
            )
            отослатьСообщениеАктивити(rezult)
        })


        return view
    }

    override fun onResume() {
        super.onResume()
        Log_d(LOG_TAG, "onResume---001 ")
        // Resets the menu mode and invalidates the options menu so the activity rebuilds it for
        // the main screen.
        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.title=getString(R.string.главный_экран)
        activity?.invalidateOptionsMenu()

        val bundle  = Bundle()
        bundle.putString("onResume", LOG_TAG)

        //----------Имя устройства------------
        val dev = Настройки.instance?.профайл
        // A missing profile or name gives an empty name, so "?" is shown.
        val name: String = dev?.имя ?: ""
        if (name.length>0) {
            textViewИмя.text=name
            textViewИмя.visibility=View.VISIBLE
        }
        else {
            textViewИмя.text="?"
            textViewИмя.visibility=View.VISIBLE
        }


        //----------РЕКЛАМА----AAA------------------------
        val interfaceMyAd = object : InterfaceMyAd {
            override fun finish(result: Int) {
            }
            override fun clickAd(result: String, appPackageName: String) {
            }
            override fun loadApp(result: Int) {
            }

            override fun visibleRate(visibleRate: Boolean) {
                Log_d(LOG_TAG, "visibleRate---001: visibleRate=" + visibleRate)
                Lib0.visibleRate=visibleRate
            }
            override fun setAdReward(adRewardSetting: String) {

            }
        }
        // A new AdManagerMy is created on each resume and fills imageViewAd1.
        context1?.let { AdManagerMy(it, imageViewAd1, interfaceMyAd).отобразитьРекламуИзДанных() }
        // РЕКЛАМА----AAA------------------------


    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an OnFragmentInteractionListener makes attaching fail with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
        //Перехватчик верт кнопки
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //=====диалог выхода=========
                val rezult = РезультатЗапроса(
                    МоиКонстанты.ОТОБРАЗИТЬ_ОТОБРАЗИТЬ_ДИАЛОГ_ВЫХОДА
                )
                отослатьСообщениеАктивити(
                    rezult
                )
            }
        }
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentInteractionListener = null
    }



    companion object {
        /**
         * Being in the companion, the listener is shared by every instance, so any instance's
         * onDetach clears it for all of them.
         */
        var onFragmentInteractionListener: OnFragmentInteractionListener? = null

    }
}
