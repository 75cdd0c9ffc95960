/*
 * Exercises the app's helper libraries directly: string encryption, date arithmetic on formatted
 * strings, runtime permission requests, file and zip utilities, image scaling and thumbnails,
 * stored URIs and media paths, font overriding and per-day ratings. Tests that need a context call
 * start() from AppTestBase first and then use its activity, while StringCrypter, DateHelper and
 * DayList run without it. Several tests write real files under the activity's storage and read
 * them back, so the assertions see the bytes the helpers actually produced.
 */
package com.lab.myapplication

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.lib.CryptUtil.StringCrypter
import app.lib.FileUtil.FileUtilities
import app.lib.calendarmy.DayList
import app.lib.calendarmy.DayRating
import com.lab.game.ImageHelper
import com.lab.game.utils.OverrideFonts
import com.lab.game.utils.UriHelper
import com.lib.datehelper.DateHelper
import com.lib.getpermissions.GetPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Native graphics mode makes Bitmap compress, decode and getPixel work on real pixel data, which
 * the image test below checks by size and colour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibrariesTest : AppTestBase() {

    @Test
    fun stringCrypterRoundTripAndForeignText() {
        val crypter = StringCrypter()
        // The list mixes Cyrillic text with digits and a slash, an empty string and ASCII text, so
        // the round trip covers non-ASCII bytes and the empty case.
        val plain = listOf("давление 120/80", "", "pulse 72")
        val secret = crypter.encryptArray(plain)
        // The encrypted text must not keep the plain word readable.
        assertFalse(secret[0].contains("давление"))
        assertEquals(plain, crypter.decryptArray(secret))
        // Undecodable input does not throw: an invalid base64 string and a base64 literal that
        // StringCrypter did not produce both decrypt to the word nothing, one result per element.
        assertEquals(listOf("nothing", "nothing"), crypter.decryptArray(listOf("не base64 !", "QUJDREVGR0g=")))
    }

    @Test
    fun dateHelperCalls() {
        // Timestamps given to DateHelper use this pattern; ago builds one for a moment ms
        // milliseconds before now, so the results depend only on the gap and not on the wall
        // clock.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        fun ago(ms: Long) = format.format(Date(System.currentTimeMillis() - ms))
        val hour = 3600_000L
        val day = 24 * hour
        // The current time comes back with an underscore between date and time and dashes inside
        // the time, unlike the input pattern above.
        assertTrue(DateHelper.получитьТекущееВремя().matches(Regex("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d")))
        // A gap of 2 days, 2 hours, 30 minutes and 15 seconds is reported without the seconds and
        // ends with a comma and a space.
        assertEquals("2 дней, 2 часов, 30 минут, ",
            DateHelper.получитьВремяМеждуДатами("2026-01-01 10:00:00", "2026-01-03 12:30:15").toString())
        // A start value without its time part does not parse, and the result is null rather than a
        // zero gap.
        assertNull(DateHelper.получитьВремяМеждуДатами("2026-01-01", "2026-01-03 12:30:15"))
        // startsWith leaves out the seconds, which can change while the test runs.
        assertTrue(DateHelper.получитьВремяССобытия(ago(day + 2 * hour + 3 * 60_000)).startsWith("1 дней, 2 часов, 3 минут, "))
        // A date in another pattern gives an all-zero result which, unlike the line above, also
        // lists the seconds.
        assertEquals("0 дней, 0 часов, 0 минут, 0 секунд", DateHelper.получитьВремяССобытия("01.01.2026"))

        // просрочено takes a start time and a limit in days: three days ago against a limit of 2
        // counts as overdue.
        assertTrue(DateHelper.просрочено(ago(3 * day), "2"))
        // An unparseable start is not overdue, while an empty start further down is; a null limit
        // also counts as overdue.
        assertFalse(DateHelper.просрочено("01.01.2026", "2"))
        assertFalse(DateHelper.просрочено(ago(day), "2"))
        // The limit accepts a comma as the decimal separator: two days exceed 1,5.
        assertTrue(DateHelper.просрочено(ago(2 * day), "1,5"))
        // One day stays under a limit written with a dot.
        assertFalse(DateHelper.просрочено(ago(day), "1.5"))
        assertTrue(DateHelper.просрочено(ago(day), null))
        assertTrue(DateHelper.просрочено("", "5"))

        // The deadline is start plus the limit: 10:00 plus 1,5 days (36 hours) is 22:00 on the
        // following day.
        assertEquals("2026-01-02 22:00:00", DateHelper.получитьДатуВремяПросрочкиРегламента("2026-01-01 10:00:00", "1,5"))
        // Only the first 13 characters, date and hour, are compared, so a minute rolling over
        // between the two calls does not fail the check.
        val tomorrow = SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Date(System.currentTimeMillis() + day))
        assertTrue(DateHelper.получитьДатуВремяСоСдвигомВдняхОтВведенной("1").startsWith(tomorrow.substring(0, 13)))

        // Window bounds for находитьсяВпромежктке are ISO instants in UTC with a trailing Z.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun isoAgo(ms: Long) = iso.format(Date(System.currentTimeMillis() - ms))
        val zone = TimeZone.getDefault()
        // The default zone is moved to GMT+3 for one call. If the helper read the strings in the
        // default zone, both bounds would shift three hours earlier and now would fall outside the
        // window of one hour either side. finally restores the old zone so later assertions and
        // tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        try {
            assertTrue(DateHelper.находитьсяВпромежктке(isoAgo(hour), isoAgo(-hour)))
        } finally {
            TimeZone.setDefault(zone)
        }
        // A window that starts in the future gives false. A null end is open, two nulls always
        // count as inside, and a null start with an end in the past counts as outside.
        assertFalse(DateHelper.находитьсяВпромежктке(isoAgo(-hour), isoAgo(-2 * hour)))
        assertTrue(DateHelper.находитьсяВпромежктке(isoAgo(hour), null))
        assertTrue(DateHelper.находитьсяВпромежктке(null, null))
        assertFalse(DateHelper.находитьсяВпромежктке(null, isoAgo(hour)))

        val clock = SimpleDateFormat("HH:mm")
        fun at(ms: Long) = clock.format(Date(System.currentTimeMillis() - ms))
        // isВремяСпать compares clock times in the given pattern: now lies between an hour ago and
        // an hour ahead, but not in a window that starts an hour from now, and null bounds give
        // false.
        assertTrue(DateHelper.isВремяСпать(at(hour), at(-hour), "HH:mm"))
        assertFalse(DateHelper.isВремяСпать(at(-hour), at(-2 * hour), "HH:mm"))
        assertFalse(DateHelper.isВремяСпать(null, null, "HH:mm"))
    }

    @Test
    fun getPermissionsAsksForWhatIsMissingAndExplains() {
        // The first check lists only INTERNET, which the shadow application has granted, so it
        // succeeds without any request.
        start()
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET)
        val permissions = GetPermissions(activity)
        permissions.add(Manifest.permission.INTERNET)
        assertTrue(permissions.проверитьИЗапросить(1))
        assertNull(shadowOf(activity).lastRequestedPermission)

        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.RECORD_AUDIO)
        var requests = 0
        // The delegate counts calls and returns false, so ActivityCompat still hands the request
        // to the activity, where the shadow records it.
        ActivityCompat.setPermissionCompatDelegate(object : ActivityCompat.PermissionCompatDelegate {
            override fun requestPermissions(a: Activity, p: Array<out String>, code: Int): Boolean { requests++; return false }
            override fun onActivityResult(a: Activity, code: Int, result: Int, data: Intent?) = false
        })
        try {
            // With CAMERA and RECORD_AUDIO not granted the call returns false. The delegate is
            // static and would leak into other tests, so finally clears it.
            assertFalse(permissions.проверитьИЗапросить(2))
        } finally {
            ActivityCompat.setPermissionCompatDelegate(null)
        }
        // All three permissions go out in a single request under REQUEST_СПИСОК_ПРАВ, including
        // the INTERNET permission that is already granted.
        assertEquals(1, requests)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(GetPermissions.REQUEST_СПИСОК_ПРАВ, request.requestCode)
        assertEquals(listOf(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            request.requestedPermissions.toList())

        // The explanation dialog only appears after the main looper is idled, and its text is read
        // from the standard message view.
        GetPermissions.показатьДиалогОтомЧтоНужныПрава(activity)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Для работы нужны права", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun fileUtilitiesOnRealFiles() {
        start()
        val files = FileUtilities(activity)
        // Text with Cyrillic and a newline must come back unchanged, and a missing file reads as
        // an empty string instead of failing.
        files.writeInternalFile("note.txt", "строка 1\nстрока 2")
        assertEquals("строка 1\nстрока 2", files.readInternalFile("note.txt"))
        assertEquals("", files.readInternalFile("missing.txt"))

        // readJson splits the text into lines and drops the blank one, while readJsonToString
        // joins the pieces with no separator; a missing JSON file also gives an empty string.
        files.saveJson("data.json", "{\"a\":1}\n\n{\"b\":2}")
        assertEquals(listOf("{\"a\":1}", "{\"b\":2}"), files.readJson("data.json"))
        assertEquals("{\"a\":1}{\"b\":2}", files.readJsonToString("data.json"))
        assertEquals("", files.readJsonToString("none.json"))

        // Paths are built by plain concatenation, so the test relies on pathProgram ending with a
        // separator.
        val path = files.pathProgram + "data.json"
        assertTrue(files.isExists(path))
        val renamed = files.pathProgram + "renamed.json"
        // The target already exists with other content. The rename still succeeds, the source is
        // gone and the target holds the moved JSON text.
        File(renamed).writeText("old")
        assertTrue(files.переименоватьФайл(path, renamed))
        assertFalse(files.isExists(path))
        assertEquals("{\"a\":1}\n\n{\"b\":2}", File(renamed).readText())

        // The bytes cover zero, the signed byte limits 127 and -128, and -1, so the base64 round
        // trip must keep every bit.
        val bytes = byteArrayOf(0, 1, 2, 127, -128, -1)
        File(renamed).writeBytes(bytes)
        val copy = files.pathProgram + "copy.bin"
        files.base64Tofile(copy, files.fileToBase64(renamed))
        assertTrue(File(copy).readBytes().contentEquals(bytes))
        // doChecksumCRC equals java.util.zip.CRC32 over the same bytes. For a missing file it
        // returns -1, while fileToBase64 returns null.
        assertEquals(CRC32().apply { update(bytes) }.value, FileUtilities.doChecksumCRC(copy))
        assertNull(files.fileToBase64(files.pathProgram + "none.bin"))
        assertEquals(-1L, FileUtilities.doChecksumCRC(files.pathProgram + "none.bin"))

        val zip = files.pathProgram + "a.zip"
        // The single entry sits two directories deep, so unpackZip must create the intermediate
        // folders under out.
        ZipOutputStream(File(zip).outputStream()).use { it.putNextEntry(ZipEntry("photos/a/b.txt")); it.write(bytes) }
        assertTrue(files.unpackZip(files.pathProgram + "out", zip, true))
        assertTrue(File(files.pathProgram + "out/photos/a/b.txt").readBytes().contentEquals(bytes))

        // deleteFile takes a bare name and resolves it inside pathProgram, because the file it
        // removes is the copy written there.
        files.deleteFile("copy.bin")
        assertFalse(files.isExists(copy))
    }

    /**
     * Writes a solid blue PNG of the given size into filesDir and returns a file URI to it, so the
     * image helpers have a real file to decode.
     */
    private fun picture(name: String, width: Int, height: Int): Uri {
        val file = File(activity.filesDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun imageHelperScalesAndMakesThumbnails() {
        start()
        val uri = picture("wide.png", 400, 200)
        // A 400x200 picture bounded by 100x100 keeps its 2:1 aspect and becomes 100x50, and its
        // centre pixel stays blue.
        val scaled = ImageHelper.getBitmapFromUri(activity, uri, 100, 100)!!
        assertEquals(listOf(100, 50), listOf(scaled.width, scaled.height))
        assertEquals(Color.BLUE, scaled.getPixel(50, 25))

        val helper = ImageHelper(activity)
        // The thumbnail is stored under localPathThumb, named by the URI string's hashCode, an
        // underscore and the file name. It is bounded to 150 pixels, so 400x200 becomes 150x75.
        helper.загрузитьМиниатюруКартинки(uri, ImageView(activity))
        val thumb = BitmapFactory.decodeFile(FileUtilities(activity).localPathThumb + "${uri.toString().hashCode()}_wide.png")
        assertEquals(listOf(150, 75), listOf(thumb.width, thumb.height))
        // Decoding from a plain path with a 150x150 bound gives the same 150x75 result.
        val fromPath = helper.getBitmapИзПути(File(activity.filesDir, "wide.png").path, 150, 150)
        assertEquals(listOf(150, 75), listOf(fromPath.width, fromPath.height))
    }

    @Test
    fun uriHelperStoresTheUriAndFindsAMediaPath() {
        start()
        // Before anything is stored, the loaded URI prints as an empty string.
        assertEquals("", UriHelper.загрузитьUri(activity).toString())
        UriHelper.сохранитьUri(activity, "content://media/external/images/media/7")
        assertEquals("content://media/external/images/media/7", UriHelper.загрузитьUri(activity).toString())

        // Test provider for the media authority. It returns a cursor with the requested columns
        // and adds one row only when the URI ends in 7. addRow with one value needs exactly one
        // column, and projection!! throws if getPath passes none.
        val media = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
                MatrixCursor(projection!!).apply { if (uri.lastPathSegment == "7") addRow(arrayOf("/sdcard/DCIM/7.jpg")) }
            override fun getType(uri: Uri) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        }
        Robolectric.buildContentProvider(media.javaClass).create("media")
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media)
        assertEquals("/sdcard/DCIM/7.jpg", UriHelper().getPath(activity, UriHelper.загрузитьUri(activity)))
        // A media id without a row and an authority without a provider both give null.
        assertNull(UriHelper().getPath(activity, Uri.parse("content://media/external/images/media/8")))
        assertNull(UriHelper().getPath(activity, Uri.parse("content://nobody/1")))
        // Pins MediaStore.Images.Media.DATA to _data, the column name a media path lookup asks
        // for.
        assertEquals(MediaStore.Images.Media.DATA, "_data")
    }

    @Test
    fun overrideFontsSetsTheAssetFontOnEveryText() {
        start()
        // The Button sits one level down inside inner. Button extends TextView, so the font
        // reaches it only if the override walks nested groups.
        val root = LinearLayout(activity)
        val inner = LinearLayout(activity).apply { addView(Button(activity)) }
        root.addView(TextView(activity)); root.addView(inner)
        OverrideFonts().overrideFonts(activity, 200, 1000, root)
        val texts = listOf(root.getChildAt(0) as TextView, inner.getChildAt(0) as TextView)
        // Both views must have left the default typeface and must share one family.
        for (text in texts) assertTrue(text.typeface != android.graphics.Typeface.DEFAULT && text.typeface != null)
        assertEquals(texts[0].typeface.systemFontFamilyName, texts[1].typeface.systemFontFamilyName)
        // The expected 22 matches 40 scaled by 1080/1920, which is 22.5 with the fraction dropped.
        assertEquals(22, OverrideFonts().get1920heigth1(1080, 40f))
    }

    @Test
    fun dayListKeepsOneRatingPerDay() {
        // DayList keys ratings by date: a second rating for the same day replaces the first, so
        // there are 2 entries and 4 wins.
        val days = DayList()
        days.add(DayRating("2026-03-05", 2f))
        days.add(DayRating("2026-03-05", 4f))
        days.add(DayRating("2026-03-06", 1f))
        assertEquals(2, days.size())
        assertEquals(4f, days["2026-03-05"]!!.оценка)
        // Removal matches by date alone, using a DayRating built without a rating, and removing an
        // absent date changes nothing.
        days.удалить(DayRating("2026-03-05"))
        assertNull(days["2026-03-05"])
        days.удалить(DayRating("2026-01-01"))
        assertEquals(1, days.size())
        days.clear()
        assertEquals(0, days.size())
    }
}
