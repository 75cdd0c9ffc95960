package com.lab.myapplication

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import com.lab.myapplication.settings.Настройки
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Starts MainActivity as Android does and gives the tests short ways to reach its screens. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val navController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    val destination get() = navController.currentDestination!!.id
    /**
     * Throws until the settings instance is set again, because resetStatics clears it before each
     * test.
     */
    val profile get() = Настройки.instance!!.профайл!!

    @Before
    fun resetStatics() {
        // Lib0 and the settings singleton are static and outlive one test's activity.
        Настройки.setInstance(null)
        Lib0.time = Date()
        Lib0.индекс1 = 0
        Lib0.visibleRate = false
    }

    fun start(): MainActivity {
        // setup() takes the activity through create, start and resume. idle() then runs the work
        // those steps posted.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /**
     * Runs all queued main-looper tasks, so posted navigation and view updates finish before the
     * next assertion.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Opens the screen's time dialog and sets the time, as a user does. */
    fun pickTime(hour: Int, minute: Int) {
        click(R.id.imageButtonДиалогВремени)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    fun send(action: Int) {
        // Hands a request straight to the activity, as a fragment would, without any UI.
        activity.onFragmentInteraction(app.lib.requestResult.РезультатЗапроса(action))
        idle()
    }
}
