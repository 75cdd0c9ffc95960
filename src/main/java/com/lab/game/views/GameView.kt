/*
 * Runs a tile-swap puzzle: a picture is cut into a col by row grid of tiles and shuffled, and the
 * player taps two tiles to exchange them until the original order returns. On every size change,
 * init loads the picture from the saved Uri, or a bundled drawable if that fails. After a
 * one-second delay it runs createTilesBitmap, загрузитьПоследовательностьИсделатьBitmap,
 * createLayout and проверитьНаКонецИгры in that order, because each step reads lists filled by the
 * step before. The Tmp lists keep the tiles in cut order, while the plain lists hold the current
 * arrangement that swaps change. Grid size, arrangement and picture path are kept in the "ACCOUNT"
 * shared preferences, and the arrangement is written back after every tap.
 */
package com.lab.game.views

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import app.lib.log.LogMy

import com.lab.game.ImageHelper
import com.lab.game.R
import com.lab.game.utils.UriHelper

import java.io.IOException

class GameView(context1: Context) : LinearLayout(context1) {

    private val LOG_TAG = "GameViewLT"
    private var context1: Context

    /**
     * These starting values are overwritten by readColRow before any tiles are cut.
     */
    private var col = 3
    private var row = 4

    private val imageViewList = ArrayList<ImageView>()
    private val bitmapList = ArrayList<Bitmap>()
    /**
     * integerBufferList[p] is the original index of the tile shown at position p, so the puzzle is
     * solved when every entry equals its own position.
     */
    private val integerBufferList = ArrayList<Int>()
    /**
     * The Tmp lists are filled in cut order, so index k always means the k-th original tile, and
     * the working lists are rebuilt from them.
     */
    private val imageViewListTmp = ArrayList<ImageView>()
    private val bitmapListTmp = ArrayList<Bitmap>()
    private val integerBufferListTmp = ArrayList<Int>()
    /**
     * Holds the position of the first selected tile, or -1 while no tile is selected.
     */
    private var imageLightTag = -1
    private lateinit var bitmapGame: Bitmap

    lateinit var imageФото: ImageButton
    lateinit var imageButtonНастройки: ImageButton
    lateinit var imageКаталог: ImageButton
    lateinit var imageГалерея: ImageButton
    lateinit var llButton: LinearLayout
    lateinit var imageViewHelp1: ImageView
    lateinit var imageButtonShowHelp: ImageButton
    lateinit var imageButtonPeremeshat: ImageButton

    init {
        this.context1 = context1
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.game_view, this, true)

        this.context1 = context
        imageФото = findViewById<ImageButton>(R.id.imageButtonФотоXML)
        imageButtonНастройки = findViewById<ImageButton>(R.id.imageButtonНастройкиXML)
        imageКаталог = findViewById<ImageButton>(R.id.imageКаталогXML)
        imageГалерея = findViewById<ImageButton>(R.id.imageГалереяXML)
        llButton = findViewById<LinearLayout>(R.id.llButton)
        imageViewHelp1 = findViewById<ImageView>(R.id.imageViewHelp1)
        imageButtonShowHelp = findViewById<ImageButton>(R.id.imageButtonShowHelp)
        imageButtonPeremeshat = findViewById<ImageButton>(R.id.imageButtonPeremeshat)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Log_d(LOG_TAG, "onSizeChanged---001 ")
        init(w, h)
    }



    /**
     * If the keys are missing, the grid becomes 2 columns by 3 rows rather than the field
     * defaults. If the preferences object is null, the !! throws.
     */
    private fun readColRow() {
        val sharedPreferences: SharedPreferences? =
            context1?.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
        col = sharedPreferences?.getInt("col", 2)!!
        row = sharedPreferences.getInt("row", 3)
    }

    private var ширинаВывода = 0
    var ширинаПлитки = 0
    private var ширинаРасчитанная = 0
    private var высотаВывода = 0
    var высотаПлитки = 0
    private var высотаРасчитанная = 0

    fun init(w: Int, h: Int) {
        ширинаВывода = w
        // Reserves the button row's height plus a 10 px gap, so the tiles fit above the buttons.
        высотаВывода = h - llButton.measuredHeight - 10
        // init runs on every size change, so all six lists are emptied and the tiles are recut for
        // the new size.
        imageViewList.clear()
        bitmapList.clear()
        integerBufferList.clear()
        imageViewListTmp.clear()
        bitmapListTmp.clear()
        integerBufferListTmp.clear()
        readColRow()
        val bmpFactoryOptions = BitmapFactory.Options()
        bmpFactoryOptions.inPurgeable = true

        // Listeners are set again on each init, and each new one replaces the previous one.
        imageViewHelp1.setOnClickListener { спрятатьПомощь() }
        imageButtonShowHelp.setOnClickListener { показатьПомощь() }
        imageButtonPeremeshat.setOnClickListener { перемешать1(2) }

        val uriTmp: Uri = UriHelper.загрузитьUri(context)
        Log_d(LOG_TAG, "init---010 uriTmp=" + uriTmp)
        val bm = получитьBitmapПоUri(uriTmp)
        Log_d(LOG_TAG, "init---015 bm=" + bm + " uriTmp=|" + uriTmp+"|")
        if (bm != null) {
            bitmapGame = bm
            Log_d(LOG_TAG, "init---020 ")
        } else {
            Log_d(LOG_TAG, "init---025 ")
            bitmapGame = BitmapFactory.decodeResource(resources, R.drawable.a2_2, bmpFactoryOptions)
        }
        Log_d(LOG_TAG, "init---030 " + bitmapGame.width + " " + bitmapGame.height)
        показатьПомощь()


        // The tiling work is posted one second later on the current thread's looper. The steps
        // must stay in this order: tiles are cut, then arranged from the saved order, then placed
        // in rows.
        Handler().postDelayed({
            createTilesBitmap(bitmapGame)
            загрузитьПоследовательностьИсделатьBitmap()
            createLayout()
            проверитьНаКонецИгры()
        }, 1000)

    }


    private fun createTilesBitmap(bitmapFromURI: Bitmap) {

        val h = bitmapFromURI.height
        val w = bitmapFromURI.width
        // aspect is height over width. Example: a 1080x1500 area (taller than wide) with an
        // 800x600 picture gives aspect 0.75, so the picture is drawn 1080 wide and 810 high.
        val aspect = h.toFloat() / w
        if (высотаВывода > ширинаВывода) {
            ширинаРасчитанная = ширинаВывода
            высотаРасчитанная = (ширинаВывода * aspect).toInt()
        } else {
            высотаРасчитанная = высотаВывода
            ширинаРасчитанная = (высотаВывода / aspect).toInt()
        }

        // Плитки влезают высоткой
        if (высотаРасчитанная > высотаВывода) {
            val k = высотаВывода.toFloat() / высотаРасчитанная
            высотаРасчитанная = (высотаРасчитанная * k).toInt()
            ширинаРасчитанная = (высотаРасчитанная / aspect).toInt()
        }

        // Плитки влезают шириной
        if (ширинаРасчитанная > ширинаВывода) {
            ширинаРасчитанная = ширинаВывода
            высотаРасчитанная = (ширинаРасчитанная * aspect).toInt()
        }

        bitmapGame = Bitmap.createScaledBitmap(bitmapFromURI, ширинаРасчитанная, высотаРасчитанная, true)

        imageViewHelp1.setImageBitmap(bitmapGame)

        // One pixel per column is taken off before dividing. Example: width 600 and col 3 give
        // (597/3)=199, so tiles start at x 0, 199 and 398 and end by 597, inside the bitmap.
        ширинаПлитки = ((ширинаРасчитанная - col).toFloat() / col).toInt()
        высотаПлитки = ((высотаРасчитанная - row).toFloat() / row).toInt()

        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        lp.weight = 1.0f

        bitmapListTmp.clear()
        imageViewListTmp.clear()
        integerBufferListTmp.clear()


        for (j in 0 until row) {
            for (i in 0 until col) {

                // Tiles are cut row by row, so the tile at column i and row j gets index k = j*col
                // + i.
                val bitmap = Bitmap.createBitmap(
                    bitmapGame,
                    i * ширинаПлитки ,
                    j * высотаПлитки ,
                    ширинаПлитки,
                    высотаПлитки
                )

                val imageV = ImageView(context)
                imageV.setImageBitmap(bitmap)
                val k = imageViewListTmp.size
                // The tag is the tile's position in the grid, and clickImage uses it as the index
                // into the working lists.
                imageV.tag = k

                // The highlight colour shows through the 1 px left and top padding as grid lines
                // between tiles.
                imageV.setBackgroundColor(resources.getColor(R.color.цветВыделеннойПлитки))
                imageV.setPadding(1, 1, 0, 0)
                imageV.layoutParams = lp
                imageV.setOnClickListener(onClick)

                // заполняем список Bitmap и ImageView
                bitmapListTmp.add(bitmap)
                imageViewListTmp.add(imageV)

                integerBufferListTmp.add(k) // запоминаем исходную последовательность

            }
        }
    }

    private val onClick = OnClickListener { v ->
        clickImage(v!!)
    }

    /**
     * Builds one horizontal LinearLayout per row from imageViewList in row-major order, so it must
     * run after the working lists are filled.
     */
    private fun createLayout() {
        val linearLayout = findViewById<LinearLayout>(R.id.linearLayoutGame)
        linearLayout.removeAllViews()

        for (j in 0 until row) {
            val linear = LinearLayout(context1)
            linear.setPadding(0, 0, 0, 0)
            linear.measure(0, 0)
            linear.layout(0, 0, 0, 0)
            linear.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            linear.visibility = VISIBLE

            for (i in 0 until col) {
                val v = i + j * col

                // A view can have only one parent, so a tile still attached to an earlier layout
                // is detached before it is added again.
                val pp = imageViewList[v].parent
                if (pp != null) {
                    (pp as ViewGroup).removeView(imageViewList[v])
                }
                linear.addView(imageViewList[v])
            }
            linearLayout.addView(linear)
        }


    }

    fun перемешать1(m: Int) {
           перемешатьAdd(2)
    }

    /**
     * Resets the swap counter and hides the help image, then shuffles in two passes over mm =
     * col*row positions.
     */
    private fun перемешатьAdd(m: Int) {
        points1 = 0
        спрятатьПомощь()

        val mm = col * row
        for (j in 0..mm - 1) {
            //для каждой плитки находится ее пара и меняется местами
            var jj = (mm * Math.random()).toInt()
            // The first pass swaps each position with a random partner that is neither itself nor
            // position 0.
            while (jj == 0 || j == jj) {
                jj = (mm * Math.random()).toInt()
            }
            перемешатьПлитки(j, jj)
        }

        //2 этап
        for (j in 0 until 1000) {
            val jj = (mm * Math.random()).toInt()
            val k = (mm * Math.random()).toInt()
            // The second pass makes 1000 random swaps, skipping identical pairs and any pair that
            // includes position 0.
            if (jj != k && jj != 0 && k != 0) {
                перемешатьПлитки(jj, k)
            }
        }

    }

    /**
     * Only bitmaps and original indices trade places. The ImageViews and their position tags stay
     * where they are, so tags remain valid after any swap. Out-of-range indices are ignored.
     */
    fun перемешатьПлитки(i: Int, j: Int) {
        if (bitmapList.size > i && bitmapList.size > j) {
            val b = bitmapList[i]
            bitmapList[i] = bitmapList[j]
            bitmapList[j] = b

            imageViewList[i].setImageBitmap(bitmapList[i]) // меняем в массиве
            imageViewList[j].setImageBitmap(bitmapList[j]) // меняем в массиве

            val ii = integerBufferList[i]
            integerBufferList[i] = integerBufferList[j]
            integerBufferList[j] = ii
        }
    }

    fun заменитьПлитки(i: Int, j: Int) {

        try {
            points1++

            перемешатьПлитки(i, j)

            imageLightTag = -1
            imageViewList[i].setAlpha(255)
            imageViewList[j].setAlpha(255)

            // The flag is set first because проверитьНаКонецИгры can only clear it.
            gameoverb1 = true

            // When the check leaves the flag true, the solved message and sound follow.
            проверитьНаКонецИгры()
            if (gameoverb1) {
                пазлСобран1()
            }

        } catch (e: Exception) {
            Log_d(LOG_TAG, "заменитьПлитки---001 ERROR" + e)
        }
    }

    private var gameoverb1 = false
    private var points1 = 0

    // функция проверки на конец игры
    private fun проверитьНаКонецИгры() {
        // Leaves gameoverb1 unchanged when the list size differs from col*row.
        val d = col * row
        if (integerBufferList.size == d) {
            for (j in 0..d - 1) {
                if (integerBufferList[j] != j)
                    gameoverb1 = false
            }
        }
    }

    /**
     * Writes the indices joined by colons. Example: [2,0,1] builds ":2:0:1", and the leading colon
     * is dropped to give "2:0:1". An empty list writes nothing.
     */
    fun сохранитьПоследовательность() {
        // формируем строку с последовательностью изображений
        var s1 = ""
        for (v in integerBufferList) {
            s1 += ":" + v
        }
        if (s1.length > 0) {
            s1 = s1.substring(1, s1.length)
            context!!.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
                .edit()
                .putString("game", s1)
                .apply()
        }
    }


    // формирует списки плиток на основе ранее сохраненной последовательности
    fun загрузитьПоследовательностьИсделатьBitmap() {
        // First resets the working lists to the cut order. Then it shuffles if nothing is saved,
        // or if the saved count differs from the tile count (for example, after the grid size
        // changed). Otherwise it restores the saved order. In every case the resulting order is
        // saved again.
        val sPiece: String? =
            context!!.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE).getString("game", "")
        imageViewList.clear()
        bitmapList.clear()
        integerBufferList.clear()
        for (j in 0 until integerBufferListTmp.size) {
            integerBufferList.add(j, integerBufferListTmp[j])
            imageViewListTmp[j].tag = j
            imageViewList.add(j, imageViewListTmp[j])
            bitmapList.add(j, bitmapListTmp[j])
        }

        if (sPiece!!.length == 0) {
            перемешать1(3)
        } else {
            val s1: Array<String> =
                sPiece.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (s1.size != integerBufferListTmp.size) {
                перемешать1(1)
            } else {
                скопироватьДанныеИзTmp(s1)
                спрятатьПомощь()
            }
        }
        сохранитьПоследовательность()
    }

    /**
     * s1[j] = r places original tile r at position j. Example: "2:0:1" puts tile 2 first, and that
     * tile's view gets tag 0 so clicks map to its new position.
     */
    private fun скопироватьДанныеИзTmp(s1: Array<String>) {
        imageViewList.clear()
        bitmapList.clear()
        integerBufferList.clear()
        for (j in 0 until integerBufferListTmp.size) {
            val r = s1[j].toInt()
            integerBufferList.add(j, integerBufferListTmp[r])
            imageViewListTmp[r].tag = j
            imageViewList.add(j, imageViewListTmp[r])
            bitmapList.add(j, bitmapListTmp[r])
        }
    }

    fun загрузитьLast(): Int {
        return context!!.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
            .getInt("last", -1)
    }

    /**
     * Saving a path also sets "last" to 2. загрузитьLast returns -1 until that has happened.
     */
    fun сохранитьПутьКфайлу(ss: String) {
        context!!.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
            .edit()
            .putString("pathToFile", ss)
            .putInt("last", 2)
            .apply()
    }

    fun загрузитьПутьКфайлу(): String? {
        return context!!.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
            .getString("pathToFile", "")
    }


    /**
     * A tap on the selected tile clears the selection. A tap on another tile while one is selected
     * swaps the two. Otherwise the tapped tile is dimmed to alpha 150 and remembered. The order is
     * saved after every tap.
     */
    fun clickImage(v: View) {
        val imageV = v as ImageView
        val tag = v.tag.toString().toInt()
        if (imageLightTag == tag) { // отменяем выделение
            imageV.setAlpha(255)
            imageLightTag = -1
        } else {
            if (imageLightTag != -1) { // когда нажата вторая плитка - меняем местами
                заменитьПлитки(imageLightTag, tag)
            } else {
                // когда нажата первая плитка выделяем
                imageV.setAlpha(150)
                imageLightTag = tag
            }
        }
        сохранитьПоследовательность()
    }

    private fun пазлСобран1() {
        val mess = context.getString(R.string.пазлСобран)
        showToast1(mess)
        playSoundPuzzleCompleted()
    }

    fun показатьПомощь() {
        imageViewHelp1.visibility = VISIBLE
    }

    fun спрятатьПомощь() {
        imageViewHelp1.visibility = GONE
    }

    internal var toast: Toast? = null
    private fun showToast1(text: String) {
        showToast1(true, text)
    }

    /**
     * With bCancell true, the previous toast is cancelled so only the newest message shows. It is
     * placed 100 px below the top.
     */
    private fun showToast1(bCancell: Boolean, text: String) {
        if (bCancell && toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        toast!!.setGravity(Gravity.TOP, 0, 100)
        toast!!.show()
    }

    /**
     * Returns null when the Uri string is empty or when reading throws IOException. The bitmap is
     * requested at the current output size, so init sets that size before calling this.
     */
    fun получитьBitmapПоUri(uriTmp: Uri): Bitmap? {
        var bitmapTmp: Bitmap? = null
        if (uriTmp.toString().length != 0) {
            try {
                bitmapTmp = ImageHelper.getBitmapFromUri(context!!, uriTmp, ширинаВывода, высотаВывода)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return bitmapTmp
    }


    private var mp: MediaPlayer? = null
    /**
     * Any earlier player is released before a new one is created. MediaPlayer.create can return
     * null, in which case nothing plays.
     */
    internal fun playSoundPuzzleCompleted() {
        if (mp != null) {
            mp!!.release()
            mp = null
        }
        mp = MediaPlayer.create(context, R.raw.msremind)

        if (mp != null) {
            // The player is released once the sound has played.
            mp!!.setOnCompletionListener { player -> player.release(); if (mp === player) mp = null }
            mp!!.start()
        }
    }

    // всегда пишет под тегом класса
    private fun Log_d(tag: String, log: String) {
        LogMy.d(LOG_TAG, "$LOG_TAG $log")
    }
}
