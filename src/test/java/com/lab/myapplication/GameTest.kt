/*
 * Tests the puzzle in Robolectric with native graphics, so bitmaps and pixels are real. The tile
 * order is kept in the "ACCOUNT" preferences under "game" as indices joined by ':', and the
 * picture URI under "uri". The tests cover starting from the drawer, swapping tiles with two taps,
 * the solved message and sound, help and shuffle, and rules for rejecting a saved order. They also
 * cover size presets and a custom size, and pictures from the gallery and camera scaled to fit.
 */
package com.lab.myapplication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import com.lab.game.activity.GameActivity
import com.lab.game.views.GameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)
    private lateinit var activity: GameActivity

    @Before
    fun soundIsKnown() {
        val sound = DataSource.toDataSource(context, Uri.parse("android.resource://${context.packageName}/${com.lab.game.R.raw.msremind}"))
        // Gives the raw sound a 60-second length so the shadow media player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    /**
     * Runs tasks posted up to two seconds ahead as well as those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun open(intent: Intent = Intent(context, GameActivity::class.java)): GameActivity {
        activity = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private val game get() = activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as GameView }
    private val grid get() = game.findViewById<LinearLayout>(com.lab.game.R.id.linearLayoutGame)
    /**
     * Rows are the grid's children and tiles are a row's children; with 2 columns index 3 is row
     * 1, column 1.
     */
    private fun tile(index: Int): ImageView = (grid.getChildAt(index / grid.size()) as LinearLayout).getChildAt(index % grid.size()) as ImageView
    private fun LinearLayout.size() = (getChildAt(0) as LinearLayout).childCount
    /**
     * For example "1:0:2:3:4:5" becomes [1, 0, 2, 3, 4, 5].
     */
    private fun order() = prefs.getString("game", "")!!.split(":").map { it.toInt() }
    private fun tap(index: Int) { tile(index).performClick(); idle() }
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }

    @Test
    fun drawerStartsTheShuffledGameAndTwoTapsSwapTiles() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menuИгра, 0)
        // The drawer item only starts GameActivity, so the test launches the intent it started.
        open(shadowOf(main).nextStartedActivity)
        assertEquals(3, grid.childCount)
        // The default size is 3 rows of 2 tiles, six in all.
        assertEquals(2, grid.size())
        val before = order()
        assertEquals((0..5).toSet(), before.toSet())
        // A permutation of 0..5 whose first tile is out of place shows the game starts shuffled.
        assertNotEquals(0, before[0])

        val first = (tile(0).drawable as BitmapDrawable).bitmap
        tap(0)
        tap(1)
        assertEquals(listOf(before[1], before[0]) + before.drop(2), order())
        // The second tap swaps the two tiles, so tile 1 now shows the bitmap tile 0 had.
        assertTrue((tile(1).drawable as BitmapDrawable).bitmap.sameAs(first))

        open()
        // A new activity reads the swapped order back from the preferences.
        assertEquals(listOf(before[1], before[0]) + before.drop(2), order())
    }

    @Test
    fun solvingShowsTheMessageAndPlaysTheSound() {
        // One swap away from solved, so tapping tiles 0 and 1 finishes the puzzle.
        prefs.edit().putString("game", "1:0:2:3:4:5").apply()
        open()
        assertEquals(listOf(1, 0, 2, 3, 4, 5), order())
        tap(0)
        tap(1)
        assertEquals(listOf(0, 1, 2, 3, 4, 5), order())
        assertEquals("Пазл собран!", ShadowToast.getTextOfLatestToast())
        // The player is a private field, so it is read by reflection.
        val player = GameView::class.java.getDeclaredField("mp").apply { isAccessible = true }.get(game) as android.media.MediaPlayer
        assertTrue(player.isPlaying)
    }

    @Test
    fun helpAndShuffleAndTheSavedOrderRules() {
        prefs.edit().putString("game", "0:1:2").apply()
        open()
        // Three saved indices do not fit six tiles, so the game replaces them with a full order of
        // six.
        assertEquals(6, order().size)
        val help = game.findViewById<ImageView>(com.lab.game.R.id.imageViewHelp1)
        assertEquals(View.GONE, help.visibility)
        click(com.lab.game.R.id.imageButtonShowHelp)
        assertEquals(View.VISIBLE, help.visibility)
        help.performClick(); idle()
        // Tapping the shown help picture hides it again.
        assertEquals(View.GONE, help.visibility)

        prefs.edit().putString("game", "0:1:2:3:4:5").apply()
        open()
        // A complete order is kept as it was saved, even when it is already solved.
        assertEquals(listOf(0, 1, 2, 3, 4, 5), order())
        click(com.lab.game.R.id.imageButtonPeremeshat)
        tap(0); tap(0)
        // Two taps on the same tile leave the shuffled order, so the first tile is still out of
        // place.
        assertNotEquals(0, order()[0])
        prefs.edit().putString("game", "").apply()
        open()
        // An empty saved order starts a fresh shuffle.
        assertNotEquals(0, order()[0])
    }

    @Test
    fun settingsPresetsAndCustomSizeReturnToTheGame() {
        open()
        click(com.lab.game.R.id.imageButtonНастройкиXML)
        click(com.lab.game.R.id.buttonSetting4x5)
        assertEquals(5, grid.childCount)
        // The 4x5 preset gives 5 rows of 4 tiles.
        assertEquals(4, grid.size())

        click(com.lab.game.R.id.imageButtonНастройкиXML)
        val custom = activity.findViewById<Button>(com.lab.game.R.id.buttonSettingCustom)
        assertEquals("3x4", custom.text.toString())
        repeat(2) { click(com.lab.game.R.id.button_setting_dec1) }
        repeat(20) { click(com.lab.game.R.id.button_setting_inc2) }
        assertEquals("20x2", custom.text.toString())
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(2, grid.childCount)
        // After back, the game shows the custom size as 2 rows of 20.
        assertEquals(20, grid.size())
    }

    private fun redPicture(file: File, width: Int = 40, height: Int = 60) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The help view shows the whole picture, so one red pixel in it means the new picture is in
     * use.
     */
    private fun pictureIsRed() = (game.findViewById<ImageView>(com.lab.game.R.id.imageViewHelp1).drawable as BitmapDrawable).bitmap.getPixel(5, 5) == Color.RED

    @Test
    fun galleryAndCameraPicturesBecomeThePuzzle() {
        open()
        assertTrue(!pictureIsRed())
        click(com.lab.game.R.id.imageГалереяXML)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        val picked = File(context.filesDir, "picked.png").also { redPicture(it) }
        // The gallery result carries the file URI as data, and the activity stores its string.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        assertEquals(Uri.fromFile(picked).toString(), prefs.getString("uri", ""))
        assertTrue(pictureIsRed())

        prefs.edit().putString("uri", "").apply()
        open()
        val provider = context.packageManager.resolveContentProvider("com.lab.myapplication.fileprovider", PackageManager.GET_META_DATA)!!
        // Registers the app's FileProvider so the camera request can turn photo.jpg into a content
        // URI.
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        click(com.lab.game.R.id.imageButtonФотоXML)
        val photo = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.action)
        // The camera would write into photo.jpg; the test writes the red picture there before
        // delivering the result.
        redPicture(File(context.filesDir, "photo.jpg"))
        // The result has no data, because the activity builds the photo URI again itself.
        shadowOf(activity).receiveResult(photo.intent, Activity.RESULT_OK, null)
        idle()
        // The saved URI is the provider's content URI for photo.jpg under its "files" path.
        assertEquals("content://com.lab.myapplication.fileprovider/files/photo.jpg", prefs.getString("uri", ""))
        assertTrue(pictureIsRed())

        val wide = File(context.filesDir, "wide.png").also { redPicture(it, 400, 100) }
        prefs.edit().putString("uri", Uri.fromFile(wide).toString()).apply()
        game.init(600, 300 + game.llButton.measuredHeight + 10); idle()
        val shown = (game.findViewById<ImageView>(com.lab.game.R.id.imageViewHelp1).drawable as BitmapDrawable).bitmap
        // A 400x100 picture fitted to width 600 keeps its 4:1 ratio, which gives 600x150; the
        // height left for the picture, 300 plus 10, is above 150, so the width decides.
        assertEquals(listOf(600, 150), listOf(shown.width, shown.height))
    }
}
