/*
 * Lists the current profile's events and opens the detail screen to add or edit one. The new-event
 * button puts a blank InfoDev into the settings singleton, and a row tap puts that row's InfoDev
 * there. Both then go through открытьСобытие, which sets the three static stage values in Lib0
 * before it messages the host activity. The host must implement the listener, which is checked in
 * onAttach. A new adapter is set on every resume, so the list shows any changes made on the detail
 * screen.
 */
package com.lab.myapplication.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lib.requestResult.РезультатЗапроса

import com.lab.myapplication.Lib0
import com.lab.myapplication.R
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.МоиКонстанты
import com.lab.myapplication.settings.Настройки
import com.lib.basefagment.БасеФрагмент

import java.text.SimpleDateFormat
import java.util.Date

/**
 * События текущего профиля: новое событие или строка списка открывают ДетализацияFragment.
 */
class СписокСобытийFragment : БасеФрагмент() {
    private val logTag = "СписокСобытийFragmentLT"
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentMain = inflater.inflate(R.layout.fragment_spisok_sobytiy, container, false)
        Log_d(logTag, "onCreateView---001 ")
        recyclerView = fragmentMain.findViewById(R.id.recyclerViewXML)
        val buttonСоздатьНовоеСобытие = fragmentMain.findViewById<Button>(R.id.buttonСоздатьНовоеСобытие)
        buttonСоздатьНовоеСобытие.setOnClickListener {
            // A fresh InfoDev makes the detail screen start empty instead of showing the last
            // event that was opened.
            Настройки.getInstance()?.infoDev = InfoDev()
            открытьСобытие(МоиКонстанты.ЭТАП2_ДОБАВЛЕНИЕ)
        }
        return fragmentMain
    }

    /**
     * Stage values that ДетализацияFragment reads: an event, added or edited, with its time shown.
     */
    private fun открытьСобытие(этап2: Int) {
        Lib0.этап111 = МоиКонстанты.ЭТАП1_СОБЫТИЕ
        Lib0.этап211 = этап2
        Lib0.этап311 = МоиКонстанты.ЭТАП3_ОТОБРАЖАТЬ_ВРЕМЯ
        отослатьСообщениеАктивити(РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ДЕТАЛИЗАЦИЮ_ФРАГМЕНТ))
    }

    override fun onResume() {
        super.onResume()
        Log_d(logTag, "onResume---001 ")
        // Clears the menu state, and invalidateOptionsMenu makes the activity rebuild its options
        // menu for it.
        Lib0.меню = МоиКонстанты.МЕНЮ_НЕ_НАЗНАЧЕНО
        activity?.setTitle(getString(R.string.Событие))
        activity?.invalidateOptionsMenu()
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A fresh adapter on each resume rereads the profile, so an event that was saved,
        // duplicated or deleted shows up on return.
        recyclerView.adapter = SimpleItemRecyclerViewAdapter(this)
    }

    class SimpleItemRecyclerViewAdapter(val context: СписокСобытийFragment) : RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder>() {
        /**
         * A getter and not a stored list, so every count and bind reads the profile's current
         * event list.
         */
        private val списокСобытий get() = Настройки.getInstance()!!.профайл!!.списокCобытий

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var textViewНазвание: TextView = view.findViewById(android.R.id.text1)
            var textViewОписание: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val dev = списокСобытий[position]
            viewHolder.textViewНазвание.text = dev.name
            // For example an event at 09:30 on 2026-03-05 with quantity 1.5 "шт" and cost 12
            // "руб." reads "2026-03-05 09:30  1.5 шт  12.0 руб.".
            viewHolder.textViewОписание.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(dev.времяСоздания)) +
                "  " + dev.количество + " " + dev.единицыИзмерения + "  " + dev.стоимость + " " + dev.валюта
            viewHolder.itemView.setOnClickListener {
                // The tapped row's own InfoDev becomes the event that the detail screen opens for
                // editing.
                Настройки.getInstance()?.infoDev = dev
                context.открытьСобытие(МоиКонстанты.ЭТАП2_РЕДАКТИРОВАНИЕ)
            }
        }

        override fun getItemCount(): Int = списокСобытий.size
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Messages go to the host activity, so a host without the listener is refused at once.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The reference is dropped so the fragment holds no detached activity.
        onFragmentInteractionListener = null
    }
}
