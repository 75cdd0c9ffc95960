/*
 * Produces downscaled bitmaps and cached JPEG thumbnails and shows them in ImageViews through
 * Picasso. Decoding uses two passes over the same BitmapFactory.Options: a bounds-only pass fills
 * outWidth and outHeight, a sample size is chosen from them, and a real decode then reads a
 * smaller image that is scaled to fit a maximum box. For a URI, the thumbnail path checks a file
 * cache first, builds and writes a JPEG there on a miss, then hands the file URI to Picasso. URIs
 * containing android.resource are decoded from app resources by their numeric last path segment;
 * others are read through the content resolver.
 */
package com.lab.game

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.graphics.Rect
import android.net.Uri
import android.widget.ImageView
import app.lib.FileUtil.FileUtilities
import app.lib.log.LogMy
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class ImageHelper(private val context: Context) {
    /**
     * Bounding box in pixels for new thumbnails, read on each call; a thumbnail already cached is
     * reused whatever these hold now.
     */
    var ширинаМаксимальная = 150
    var высотаМаксимальная = 150
    private var файловыеУтилиты : FileUtilities = FileUtilities(context)

    fun загрузитьМиниатюруКартинки(uri: Uri, imageViewФото: ImageView) {
        val имяМиниатюры = "${uri.toString().hashCode()}_${uri.lastPathSegment}"
        // The thumbnail cache file is named after the URI's hash and last path segment, so URIs
        // that share only that segment keep their own cached files.
        val файл = файловыеУтилиты.getLocalPathThumb() + имяМиниатюры
        // On a cache hit the stored file is shown directly, with no decoding.
        if (файловыеУтилиты.isExists(файл)) {
            val uriMy = Uri.parse("file://$файл")
            загрузитьКартинкуСпомощьюPicasso(uriMy, imageViewФото)
        } else {
            // Returns null when nothing could be decoded, and then the ImageView is left
            // untouched.
            val bitmap = getBitmapFromUri(context, uri, ширинаМаксимальная, высотаМаксимальная)
            if (bitmap != null) {
                val файлМиниатюры = File(файл)
                try {
                    // Quality 100 keeps the cached JPEG as close to the scaled bitmap as the
                    // format allows; use closes the stream even if compress throws.
                    FileOutputStream(файлМиниатюры).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                    }
                    val uriMy2 = Uri.parse("file:$файл")
                    загрузитьКартинкуСпомощьюPicasso(uriMy2, imageViewФото)
                } catch (e: Exception) {
                    Log_e(LOG_TAG, "загрузитьМиниатюруКартинки---050 ERROR $e")
                    e.printStackTrace()
                }
            }
        }
    }

    private fun загрузитьКартинкуСпомощьюPicasso(uri: Uri, imageViewФото: ImageView) {
        val строкаUri = uri.toString()
        if (строкаUri.contains("no_image")) {
        }
        try {
            // If Picasso fails to load the URI, the nofoto drawable is shown in its place.
            Picasso.get().load(uri).error(R.drawable.nofoto).into(imageViewФото, object : com.squareup.picasso.Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception) {
                }
            })
        } catch (e: Exception) {
            Log_e(LOG_TAG, "загрузитьКартинкуСпомощьюPicasso---001 ERROR $e")
        }
    }

    fun getBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = Options()
        // The first decode only fills outWidth and outHeight, so calculateInSampleSize can work
        // without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    fun getBitmapИзПути(путьКИзображению: String, ширинаМаксимальная: Int, высотаМаксимальная: Int): Bitmap {
        var ширинаМаксимальная = ширинаМаксимальная
        var высотаМаксимальная = высотаМаксимальная
        val options = Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(путьКИзображению, options)
        // Worked case: a 1000x500 file into 150x150 gives ratios 6.67 and 3.33, so the width wins,
        // optimalRatio is 6 and the target height becomes round(500/6.67) = 75.
        val widthRatio = options.outWidth.toFloat() / ширинаМаксимальная
        val heightRatio = options.outHeight.toFloat() / высотаМаксимальная
        val optimalRatio: Int
        if (widthRatio > heightRatio) {
            optimalRatio = widthRatio.toInt()
            высотаМаксимальная = Math.round(options.outHeight / widthRatio)
        } else {
            optimalRatio = heightRatio.toInt()
            ширинаМаксимальная = Math.round(options.outWidth / heightRatio)
        }
        // The sample size lets the real decode read a smaller image (here 250x125) before the
        // exact scale to 150x75.
        options.inSampleSize = pow2Ceil(optimalRatio) //вся магия здесь :)

        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(путьКИзображению, options)
        bitmap = Bitmap.createScaledBitmap(bitmap, ширинаМаксимальная, высотаМаксимальная, true)
        return bitmap
    }

    fun pow2Ceil(number: Int): Int {
        // The shift count is taken modulo 32, so this returns the highest power of two not above
        // number: 5 has 29 leading zeros, -30 mod 32 is 2, giving 4; 8 gives 8 and 1 gives 1.
        return 1 shl -(Integer.numberOfLeadingZeros(number) + 1)
    }

    companion object {
        private val LOG_TAG = "ImageHelperLT"
        fun getBitmapFromUri(context: Context, uri: Uri, ширинаМаксимальная: Int, высотаМаксимальная: Int): Bitmap? {
            val options = Options().apply { inJustDecodeBounds = true }
            // On the file-descriptor path this bounds-only pass returns null and just fills
            // options, so the null bitmap passed to the second call is ignored unless that call
            // fails to open the URI.
            var bitmap: Bitmap? = fromUri(context, uri, null, options, ширинаМаксимальная, высотаМаксимальная)
            // On the android.resource path decoding ignores options, so outWidth and outHeight
            // stay 0 and the sample size stays 1.
            options.inSampleSize = calculateInSampleSize(options, ширинаМаксимальная, высотаМаксимальная)
            options.inJustDecodeBounds = false
            bitmap = fromUri(context, uri, bitmap, options, ширинаМаксимальная, высотаМаксимальная)
            return bitmap
        }

        private fun fromUri(context: Context, uri: Uri, bitmapIn: Bitmap?, options: Options, ширинаМаксимальная: Int, высотаМаксимальная: Int): Bitmap? {
            var bitmapIn = bitmapIn
            try {
                Log_d(LOG_TAG, "fromUri---001 $uri")
                Log_d(LOG_TAG, "fromUri---00111 " + uri.authority)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.encodedAuthority)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.encodedFragment)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.encodedPath)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.encodedQuery)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.encodedSchemeSpecificPart)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.encodedUserInfo)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.fragment)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.host)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.lastPathSegment)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.port)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.path)
                Log_d(LOG_TAG, "fromUri---00111 " + uri.userInfo)
                val индексРесурса = uri.toString().indexOf("android.resource")
                if (индексРесурса != -1) {
                    Log_d(LOG_TAG, "fromUri---010 ")
                    val resources = context.resources
                    val name = uri.lastPathSegment
                    // The last path segment must be an integer resource id; a non-numeric segment
                    // throws NumberFormatException, which the IOException handler does not catch.
                    bitmapIn = BitmapFactory.decodeResource(resources, Integer.parseInt(name!!))
                } else {
                    Log_d(LOG_TAG, "fromUri---0041 $uri")
                    val ФайлКартинки = context.contentResolver.openFileDescriptor(uri, "r")
                    Log_d(LOG_TAG, "fromUri---0042 $uri")
                    val fd = ФайлКартинки!!.fileDescriptor
                    Log_d(LOG_TAG, "fromUri---005 $fd")
                    val outPadding = Rect()
                    Log_d(LOG_TAG, "fromUri---006 ")
                    // With inJustDecodeBounds set this returns null; otherwise it returns the
                    // subsampled bitmap.
                    bitmapIn = BitmapFactory.decodeFileDescriptor(fd, outPadding, options)
                    try {
                        Log_d(LOG_TAG, "fromUri---007 $bitmapIn")
                        ФайлКартинки.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (bitmapIn != null) {
                // Fits the bitmap inside the box with its aspect ratio kept: 400x200 into 150x150
                // gives k = 2 and 150x75, while 200x400 gives k = 0.5 and 75x150; a square takes
                // the else branch and fills the box.
                val k = bitmapIn.width.toFloat() / bitmapIn.height.toFloat()
                var kw = ширинаМаксимальная.toFloat()
                var kh = высотаМаксимальная.toFloat()
                if (k > 1) {
                    kh = kw / k
                } else {
                    kw = kh * k
                }
                bitmapIn = Bitmap.createScaledBitmap(bitmapIn, kw.roundToInt(), kh.roundToInt(), true)
                val w = bitmapIn.width
                val h = bitmapIn.height
                return bitmapIn
            }
            return null
        }

        //коэффитиент уменьшения (рассчитывается по максимальным размерам)
        fun calculateInSampleSize(options: Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            // Worked case: 1000x500 with 150x150 requested gives halves 500x250; the loop doubles
            // to 2, then 250/2 = 125 falls below 150, so 2 is returned.
            val width = options.outWidth
            var inSampleSize = 1
            // An image already within both limits is decoded at full size with a sample size of 1.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize = inSampleSize * 2
                }
            }
            return inSampleSize
        }

        private fun Log_d(tag: String, message: String) {
            // The tag argument is not used; every message goes out under the fixed tag "s1",
            // prefixed with LOG_TAG.
            LogMy.d("s1", "$LOG_TAG $message")
        }

        private fun Log_e(tag: String, message: String) {
            LogMy.e("s1", "$LOG_TAG $message")
        }
    }
}
