/*
 * Scales a screen height against a 1920 reference and walks a view tree to give every TextView the
 * typeface from the asset font.ttf, recursing through each ViewGroup's children.
 */
package com.lab.game.utils

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class OverrideFonts {
    private val LOG_TAG = "OverrideFontsLT"

    fun get1920heigth1(высотаЭкрана: Int, d: Float): Int {
        // 1920 is an Int divided by the Float d, so ratio is a Float; for example, d = 100 gives
        // 19.2.
        val ratio = 1920 / d
        // This works out as height * d / 1920, truncated toward zero: a height of 1080 with d =
        // 100 gives 1080 / 19.2 = 56.25, so it returns 56.
        val heigth = (высотаЭкрана / ratio).toInt()
        return heigth
    }
    /**
     * Override all fonts by input one font
     *
     * @param context context of the current application
     * @param view    top layout of the current view
     */
    fun overrideFonts(context: Context?, размерШрифта: Int, высотаЭкрана: Int, view: View) {
        // The typeface is loaded before the try, so a failure to read the asset reaches the
        // caller, while failures during the walk are only printed.
        val ttfTypeFace = Typeface.createFromAsset(context!!.getAssets(), "font.ttf")
        try {
            if (view is ViewGroup) {
                // Depth-first recursion: each child gets the same typeface, size and height
                // arguments.
                for (i in 0 until view.childCount) {
                    val child: View? = view.getChildAt(i)
                    overrideFonts(context, размерШрифта, высотаЭкрана, child!!)
                }
            } else if (view is TextView) {
                // Any TextView subclass, such as Button or EditText, also matches here.
                view.setTypeface(ttfTypeFace, Typeface.NORMAL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
