package com.lib.basefagment

import android.view.Gravity
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.lib.log.LogMy
import app.lib.requestResult.РезультатЗапроса

/**
 * Base class for fragments. It sends results to the host activity through a listener and provides
 * shared toast and log helpers.
 */
open class БасеФрагмент : Fragment() {

    /**
     * Nullable. While it is null, results are dropped, so subclasses set it when attached and
     * clear it when detached.
     */
    var onFragmentInteractionListener: OnFragmentInteractionListener? = null

    /**
     * With no listener set, the result is only logged and never delivered.
     */
    fun отослатьСообщениеАктивити(результат: РезультатЗапроса) {
        if (onFragmentInteractionListener != null) {
            Log_d(LOG_TAG1, "отослатьСообщениеАктивити---001 $результат")
            onFragmentInteractionListener!!.onFragmentInteraction(результат)
        } else Log_d(LOG_TAG1, "отослатьСообщениеАктивити---002 NULL")

    }

    fun showToast(bCancell: Boolean?, text: String) {
        // bCancell must be non-null or this throws; true cancels the previous toast first.
        if (bCancell!! && toast != null) {
            toast!!.cancel()
        }

        // The toast is kept in the companion, so it is shared by every fragment instance; it holds
        // the application context, not the activity that may be gone by the next call.
        toast = Toast.makeText(context?.applicationContext, text, Toast.LENGTH_LONG)
        // Shown near the top, offset 200 pixels down.
        toast!!.setGravity(Gravity.TOP, 0, 200)
        toast!!.show()
    }

    /**
     * The host activity implements this to receive each result a fragment sends.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(результат: РезультатЗапроса)
    }

    fun Log_d(LOG_TAG: String, s2: String) {
        LogMy.d(LOG_TAG, s2)
    }

    fun Log_e(LOG_TAG: String, s2: String) {
        LogMy.e(LOG_TAG, s2)
    }

    internal fun Log_i(LOG_TAG: String, s2: String) {
        LogMy.i(LOG_TAG, s2)
    }

    companion object {
        var toast: Toast? = null

        val LOG_TAG1: String = "БасеФрагментLT"
    }
}
