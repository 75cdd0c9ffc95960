/*
 * Builds a numeric keypad view from a layout and keeps the typed digits in one string field. init
 * inflates the layout into this LinearLayout, then wires ten digit buttons to append through
 * setВведенныйТекст, plus erase-last and erase-all buttons. When one of these three edit paths
 * changes the text, it passes the whole new string to the listener given to
 * setCustomObjectListener. Edits made before a listener is set go unreported.
 * установитПервоначальныйТекстДляРедактирования and clear change the text without calling the
 * listener.
 */
package app.lib.keybordmy

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import lib.key.proc.com.R

class KeybordMy : LinearLayout {
    /**
     * Digits typed so far, starting empty; every edit path reads and rewrites this string.
     */
    private var введенныйТекст: String = ""
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    fun init() {

        val typeface = Typeface.createFromAsset(
            context.getAssets(),
            "fonts/MyriadPro-LightSemiExt.otf"
        )

        // Inflating with attachToRoot true makes the buttons children of this view, so it must run
        // before the findViewById calls below; the !! throws if the service is missing.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater!!.inflate(R.layout.keyboard, this, true)

        // Each digit button appends its own character; e.g. with text "12", a press here gives
        // "121" if fewer than 9 characters are present.
        findViewById<Button>(R.id.buttonTaste01).also {
            it.setOnClickListener({
                setВведенныйТекст("1")
            })
        }
        findViewById<Button>(R.id.buttonTaste02).also {
            it.setOnClickListener({
                setВведенныйТекст("2")
            })
        }
        findViewById<Button>(R.id.buttonTaste03).also {
            it.setOnClickListener({
                setВведенныйТекст("3")
            })
        }
        findViewById<Button>(R.id.buttonTaste04).also {
            it.setOnClickListener({
                setВведенныйТекст("4")
            })
        }
        findViewById<Button>(R.id.buttonTaste05).also {
            it.setOnClickListener({
                setВведенныйТекст("5")
            })
        }
        findViewById<Button>(R.id.buttonTaste06).also {
            it.setOnClickListener({
                setВведенныйТекст("6")
            })
        }
        findViewById<Button>(R.id.buttonTaste07).also {
            it.setOnClickListener({
                setВведенныйТекст("7")
            })
        }
        findViewById<Button>(R.id.buttonTaste08).also {
            it.setOnClickListener({
                setВведенныйТекст("8")
            })
        }
        findViewById<Button>(R.id.buttonTaste09).also {
            it.setOnClickListener({
                setВведенныйТекст("9")
            })
        }
        findViewById<Button>(R.id.buttonTaste00).also {
            it.setOnClickListener({
                setВведенныйТекст("0")
            })
        }
        buttonTasteСтеретьПоследний = findViewById<Button>(R.id.buttonTasteСтеретьПоследний111).also {
            it.setOnClickListener({
                стеретьПоследний()
            })
        }
        // Erase-all notifies even when the text is already empty, unlike стеретьПоследний, which
        // stays silent then.
        buttonСтеретьВсе = findViewById<Button>(R.id.buttonСтретьВсе111).also {
            it.setOnClickListener({
                введенныйТекст = ""
                callbackКлавиатура?.onChangeText(введенныйТекст)
            })
        }

    }


    private var buttonTasteСтеретьПоследний: Button? = null
    private var buttonСтеретьВсе: Button? = null
    private var textA: String? = null
    /**
     * Cap checked before each append: text reaches at most 9 characters through the digit buttons.
     */
    private var максимальноеКоличествоСимволов = 9

    /**
     *Поместить первоначальное значение для редактирования.
     *
     * @param sss вставляемый текст
     */
    fun установитПервоначальныйТекстДляРедактирования(sss: String) {
        // There is no length check here, so a preset longer than the cap is kept; digit presses
        // are then dropped until erasing brings it below 9.
        введенныйТекст = sss
    }

    fun стеретьПоследний() {
        // On empty text nothing happens and no callback fires; e.g. "507" becomes "50" and the
        // listener receives "50".
        if (введенныйТекст.length > 0) {
            val sb = введенныйТекст
            введенныйТекст = sb.substring(0, sb.length - 1)
            callbackКлавиатура?.onChangeText(введенныйТекст)
        }
    }

    private fun setВведенныйТекст(ss: String) {
        Log_d(
            "",
            "setВведенныйТекст---001 ss=|" + ss + "| введенныйТекст=|" + введенныйТекст + "|"
        )
        // At the cap, a press leaves the text unchanged and sends no callback; e.g. a tenth digit
        // after 9 is dropped.
        if (введенныйТекст.length < максимальноеКоличествоСимволов) {
            введенныйТекст += ss
            callbackКлавиатура?.onChangeText(введенныйТекст)

            Log_d(
                "",
                "setВведенныйТекст---002 ss=|" + ss + "| введенныйТекст=|" + введенныйТекст + "|"
            )
        }
    }

    fun clear(){
        введенныйТекст = ""
    }

    private var callbackКлавиатура: CallbackКлавиатура? = null
    /**
     * Replaces any earlier listener; one listener is held at a time.
     */
    fun setCustomObjectListener(callbackКлавиатура: CallbackКлавиатура) {
        this.callbackКлавиатура = callbackКлавиатура
    }
    /**
     * Ignores s1 and logs s2 under a fixed tag; a null s2 is logged as the text "null".
     */
    fun Log_d(s1:String?, s2:String?)
    {
         Log.d("mypaneltop", s2.toString())
    }
}
