/*
 * Runs the puzzle screen and rebuilds it whenever its inputs change. Each rebuild makes a fresh
 * GameView, sets it as the content view and wires its settings, gallery and camera buttons. A
 * picture picked from the gallery, or a photo written to filesDir/photo.jpg, has its URI saved
 * through UriHelper, and then the view is rebuilt. The settings fragment is added over the content
 * and is removed when it sends ОТОБРАЗИТЬ_ИГРА.
 */
package com.lab.game.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.lib.requestResult.РезультатЗапроса
import com.lab.game.utils.UriHelper
import com.lab.game.views.GameView
import com.lab.game.МоиКонстанты
import com.lab.puzzle.fragments.НастройкиИграFragment
import com.lib.basefagment.БасеФрагмент
import java.io.File

/**
 * Пазл: GameView с картинкой, её кнопки настроек, галереи и фото, и настройки игры поверх неё.
 */
class GameActivity : AppCompatActivity(), БасеФрагмент.OnFragmentInteractionListener {
    private lateinit var gameView: GameView
    /**
     * Both the camera request and its result turn this one file into a content URI, so they always
     * point at the same photo.
     */
    private val фото get() = File(filesDir, "photo.jpg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        показатьИгру()
    }

    /**
     * A new GameView reads the saved grid, picture and tile order when it is laid out.
     */
    private fun показатьИгру() {
        gameView = GameView(this)
        setContentView(gameView)
        gameView.imageButtonНастройки.setOnClickListener {
            // The fragment is added to the same content container, so the game view is hidden to
            // leave only the settings visible.
            gameView.visibility = View.GONE
            supportFragmentManager.beginTransaction().add(android.R.id.content, НастройкиИграFragment()).commit()
        }
        gameView.imageГалерея.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
            startActivityForResult(intent, МоиКонстанты.ОТОБРАЗИТЬ_ГАЛЕРЕЮ)
        }
        gameView.imageФото.setOnClickListener {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriФото())
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, МоиКонстанты.СДЕЛАТЬ_ФОТО)
        }
    }

    private fun uriФото(): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", фото)

    override fun onFragmentInteraction(результат: РезультатЗапроса) {
        if (результат.сделатьДействие == МоиКонстанты.ОТОБРАЗИТЬ_ИГРА) {
            // Removes whatever fragment sits in the content container, which is the settings
            // fragment added above; if there is none, nothing is removed.
            supportFragmentManager.findFragmentById(android.R.id.content)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
            показатьИгру()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or photo leaves the current game and the saved picture untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            МоиКонстанты.ОТОБРАЗИТЬ_ГАЛЕРЕЮ -> {
                val uri = data?.data ?: return
                // Keeps read access to the document after this activity ends, so the saved URI can
                // still be opened on later launches.
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                UriHelper.сохранитьUri(this, uri.toString())
            }
            // The camera writes into the file given as EXTRA_OUTPUT and returns no URI, so the
            // same content URI is built again and data is not read.
            МоиКонстанты.СДЕЛАТЬ_ФОТО -> UriHelper.сохранитьUri(this, uriФото().toString())
            else -> return
        }
        показатьИгру()
    }
}
