/*
 * A settings screen for choosing the puzzle grid size as a columns-by-rows pair. Preset buttons
 * store a fixed pair as the active size and ask the host activity to show the game. The plus and
 * minus buttons change a custom pair held in col_tmp and row_tmp, clamp it, relabel the custom
 * button and save it straight away as both the active and the custom size. Everything is written
 * to the "ACCOUNT" shared preferences. The host activity must implement
 * OnFragmentInteractionListener, and pressing back also sends the show-game request.
 */
package com.lab.puzzle.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import app.lib.requestResult.РезультатЗапроса
import com.lab.game.R
import com.lab.game.МоиКонстанты
import com.lab.game.utils.OverrideFonts
import com.lab.puzzle.settings.НаcтройкиХелперGame
import com.lib.basefagment.БасеФрагмент

class НастройкиИграFragment : БасеФрагмент() {


	private lateinit var наcтройкиHelper: НаcтройкиХелперGame
	private val LOG_TAG = "НастройкиFragmentLT"
	/**
	 * Upper bound for col_tmp, enforced only by click_inc2; max_rows plays the same role for
	 * row_tmp in click_inc1.
	 */
	private val max_cols = 20
	private val max_rows = 20
	private var CheckBox_sound_click_enabled: CheckBox? = null

	/**
	 * Custom column count, loaded by readColRow and changed by click_dec2 and click_inc2; after
	 * any click it lies in the range 2 to 20.
	 */
	internal var col_tmp: Int = 0

	private var buttonSettingCustom: Button? = null


	/**
	 * Preset handlers save the fixed size as "col"/"row" but keep the current custom pair
	 * unchanged in "col_tmp"/"row_tmp", then switch to the game.
	 */
	private val click3x4 = View.OnClickListener {
		saveColRow(3, 4)
		gotoMain()
	}
	private val click4x5 = View.OnClickListener {
		saveColRow(4, 5)
		gotoMain()
	}
	private val click5x6 = View.OnClickListener {
		saveColRow(5, 6)
		gotoMain()
	}
	private val click6x7 = View.OnClickListener {
		saveColRow(6, 7)
		gotoMain()
	}
	private val click7x8 = View.OnClickListener {
		saveColRow(7, 8)
		gotoMain()
	}
	/**
	 * Makes the custom pair the active size, so col_tmp 5 and row_tmp 9 are stored as col 5 and
	 * row 9.
	 */
	private val clickButtonSettingCustom = View.OnClickListener {
		saveColRow(col_tmp, row_tmp)
		gotoMain()
	}

	internal var row_tmp: Int = 0


	companion object {
		private const val PLUS_ONE_REQUEST_CODE = 0

		// the fragment initialization parameters
		private val ARG_PARAM1 = "param1"
		private val ARG_PARAM2 = "param2"

		/**
		 * The two strings go into the fragment arguments so they survive recreation; onCreate
		 * reads them back into mParam1 and mParam2.
		 */
		fun newInstance(param1: String, param2: String): НастройкиИграFragment {
			val fragment = НастройкиИграFragment()
			val args = Bundle()
			args.putString(ARG_PARAM1, param1)
			args.putString(ARG_PARAM2, param2)
			fragment.arguments = args
			return fragment
		}
	}

	private var mParam1: String? = null
	private var mParam2: String? = null
	private  var context1: Context? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Log_d(LOG_TAG, "onCreate---001 ")
		arguments?.let {
			mParam1 = it.getString(ARG_PARAM1)
			mParam2 = it.getString(ARG_PARAM2)
		}
		context1 = context
		наcтройкиHelper = НаcтройкиХелперGame(requireContext())
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		// layout- fragment_puzzle_setting
		val view = inflater.inflate(R.layout.fragment_puzzle_setting, container, false)

		initLCD(view)
		OverrideFonts().overrideFonts(context, 200, 1000, view)
		return view
	}

	private val clickDec1 = View.OnClickListener {
		click_dec1()

	}

	private val clickInc1 = View.OnClickListener {
		click_inc1()

	}

	private val clickDec2 = View.OnClickListener {
		click_dec2()

	}

	private val clickInc2 = View.OnClickListener {
		click_inc2()

	}


	internal fun initLCD(view: View) {
		CheckBox_sound_click_enabled = view.findViewById<CheckBox>(R.id.checkBox_sound_click_enabled1)
		val buttonSetting_3x4 = view.findViewById<Button>(R.id.buttonSetting3x4)
		val buttonSetting_4x5 = view.findViewById<Button>(R.id.buttonSetting4x5)
		val buttonSetting_5x6 = view.findViewById<Button>(R.id.buttonSetting5x6)
		val buttonSetting_6x7 = view.findViewById<Button>(R.id.buttonSetting6x7)
		val buttonSetting_7x8 = view.findViewById<Button>(R.id.buttonSetting7x8)
		buttonSettingCustom = view.findViewById<Button>(R.id.buttonSettingCustom)
		val buttonSettingDec1 = view.findViewById<Button>(R.id.button_setting_dec1)
		val buttonSettingInc1 = view.findViewById<Button>(R.id.button_setting_inc1)
		val buttonSettingDec2 = view.findViewById<Button>(R.id.button_setting_dec2)
		val buttonSettingInc2 = view.findViewById<Button>(R.id.button_setting_inc2)

		buttonSetting_3x4.setOnClickListener(click3x4)
		buttonSetting_4x5.setOnClickListener(click4x5)
		buttonSetting_5x6.setOnClickListener(click5x6)
		buttonSetting_6x7.setOnClickListener(click6x7)
		buttonSetting_7x8.setOnClickListener(click7x8)
		buttonSettingCustom!!.setOnClickListener(clickButtonSettingCustom)

		buttonSettingDec1.setOnClickListener(clickDec1)
		buttonSettingInc1.setOnClickListener(clickInc1)
		buttonSettingDec2.setOnClickListener(clickDec2)
		buttonSettingInc2.setOnClickListener(clickInc2)
		// Must run before the label is set, otherwise the custom button would show the field
		// defaults "0x0".
		readColRow()
		buttonSettingCustom!!.text = "${col_tmp}x$row_tmp"

	}

	private fun readColRow() {
		val prefs = activity?.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
		// When nothing has been stored yet the custom pair starts as 3 columns by 4 rows.
		col_tmp = prefs?.getInt("col_tmp", 3)!!
		row_tmp = prefs.getInt("row_tmp", 4)

	}

	/**
	 * Writes the given pair as the active size and the current custom pair alongside it; apply()
	 * persists asynchronously, so the call returns before the disk write.
	 */
	fun saveColRow(col: Int, row: Int) {
		val prefs = activity!!.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putInt("col", col)
		editor.putInt("row", row)
		editor.putInt("col_tmp", col_tmp)
		editor.putInt("row_tmp", row_tmp)
		editor.apply()
	}

	private fun gotoMain() {
		val rr = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИГРА)
		отослатьСообщениеАктивити(rr)
	}

	/**
	 * Decreases rows, not columns, with a floor of 2: row_tmp 2 becomes 1 and is clamped back to
	 * 2. Saving with the custom pair also makes it the active size.
	 */
	fun click_dec1() {

		row_tmp--
		if (row_tmp < 2) {
			row_tmp = 2
		}
		buttonSettingCustom!!.text = "${col_tmp}x$row_tmp"
		saveColRow(col_tmp,row_tmp)

	}

	/**
	 * Increases rows with a ceiling of max_rows: row_tmp 20 becomes 21 and is clamped back to 20.
	 */
	fun click_inc1() {
		row_tmp++
		if (row_tmp > max_rows) {
			row_tmp = max_rows
		}
		buttonSettingCustom!!.text = "${col_tmp}x$row_tmp"
		saveColRow(col_tmp,row_tmp)
	}

	/**
	 * Decreases columns with the same floor of 2 used for rows.
	 */
	fun click_dec2() {
		col_tmp--
		if (col_tmp < 2) {
			col_tmp = 2
		}
		buttonSettingCustom!!.text = "${col_tmp}x$row_tmp"
		saveColRow(col_tmp,row_tmp)
	}

	/**
	 * Increases columns up to max_cols, then relabels the button and saves it as active.
	 */
	fun click_inc2() {
		col_tmp++
		if (col_tmp > max_cols) {
			col_tmp = max_cols
		}

		buttonSettingCustom!!.text = "${col_tmp}x$row_tmp"
		saveColRow(col_tmp,row_tmp)
	}

	override fun onResume() {
		super.onResume()
		Log_d(LOG_TAG, "onResume---001 ")
		// Settings are reloaded on every resume and saved again on every pause.
		наcтройкиHelper.загрузитьНастройки(2)

		activity?.setTitle(getString(R.string.настройки))
		activity?.invalidateOptionsMenu()

		val eventValue = Bundle()
		eventValue.putString("onResume", LOG_TAG)

	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The listener is the channel used by отослатьСообщениеАктивити, so attaching to any other
		// host fails immediately.
		if (context is БасеФрагмент.OnFragmentInteractionListener) {
			onFragmentInteractionListener = context
		} else {
			throw RuntimeException(
				"$context must implement OnFragmentInteractionListener"
			)
		}
		Log_d(LOG_TAG, "onAttach---001 ")
		val callback1 = object : OnBackPressedCallback(true /* enabled by default */) {
			override fun handleOnBackPressed() {
				Log_d(LOG_TAG, "handleOnBackPressed---001 ")
				val rr = РезультатЗапроса(МоиКонстанты.ОТОБРАЗИТЬ_ИГРА)
				отослатьСообщениеАктивити(rr)
			}
		}
		// Passing this fragment as LifecycleOwner means the callback is active only while the
		// fragment is started and is removed when its lifecycle is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(
			this, // LifecycleOwner
			callback1
		)
	}

	override fun onDetach() {
		super.onDetach()
		Log_d(LOG_TAG, "onDetach---001 ")
		// Dropping the host reference here keeps the fragment from holding on to the activity
		// after detach.
		onFragmentInteractionListener = null

	}

	override fun onPause() {
		super.onPause()

		saveSetting()

	}

	/**
	 * Copies view state into the settings first, then saves them through the helper.
	 */
	private fun saveSetting() {
		viewToSettings()
		наcтройкиHelper.сохранитьНастройки(7)
	}

	private fun viewToSettings() {

	}

	private fun settingsToView() {
	}

}
