/*
 * Drives MainActivity through its drawer, toolbar menu, exit dialog and ad hooks, then checks the
 * resulting destination, title, header text or started intent. drawerItem and nextIntent wrap menu
 * actions and the shadow's queue of started activities; start, view, idle, send, destination and
 * profile come from AppTestBase. Flags on Lib0 such as visibleRate are set before start() because
 * the tests expect a screen built with them.
 */
package com.lab.myapplication

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.lab.game.activity.GameActivity
import com.lab.myapplication.models.МоиКонстанты
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTestBase() {

    /**
     * Fires a drawer menu item directly and idles the looper, so the navigation it posts has
     * finished before the caller reads destination.
     */
    private fun drawerItem(id: Int) {
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Each call takes the next intent the activity started off the shadow's queue, so successive
     * calls see successive intents.
     */
    private fun nextIntent(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun firstStartShowsMainScreen() {
        start()
        assertEquals(R.id.nav_первый, destination)
        assertEquals("Главный экран", activity.title)
        // A fresh profile shows ??? as its name.
        assertEquals("???", view<TextView>(R.id.textViewИмя).text.toString())
        for (id in listOf(R.id.buttonНовоеИзмерение, R.id.buttonДобавитьСобытие, R.id.buttonИстория))
            assertEquals(View.VISIBLE, view<Button>(id).visibility)
    }

    @Test
    fun drawerHeaderShowsProfileAppAndVersion() {
        start()
        // The name changes after start, and the header must show it once the drawer opens.
        profile.имя = "Анна"
        view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        assertEquals("Анна", view<TextView>(R.id.textViewИмя333).text.toString())
        assertEquals("Дневник давления", view<TextView>(R.id.textViewНазваниеПриложения).text.toString())
        assertEquals("Версия 1.0", view<TextView>(R.id.textViewVer).text.toString())
        // Without Lib0.visibleRate the rate item stays hidden.
        assertFalse(view<NavigationView>(R.id.nav_view).menu.findItem(R.id.menuОценить).isVisible)
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        start()
        // Each drawer item maps to one destination. Visiting them in sequence also tests moving
        // between screens other than the start one, and the game item instead starts GameActivity.
        val screens = mapOf(
            R.id.menuИстория to R.id.nav_история,
            R.id.menuГрафики to R.id.nav_графики,
            R.id.menuСписокЛюдей to R.id.nav_списокЛюдей1,
            R.id.menuУбратьРекламу to R.id.nav_убрать_рекламу,
            R.id.menuГлавныйЭкран to R.id.nav_первый,
        )
        for ((item, screen) in screens) {
            drawerItem(item)
            assertEquals(screen, destination)
        }
        drawerItem(R.id.menuИгра)
        assertEquals(GameActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun rateAndFeedbackOpenStoreAndMail() {
        // Set before start so the rate item is visible once the drawer opens.
        Lib0.visibleRate = true
        start()
        view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        assertTrue(view<NavigationView>(R.id.nav_view).menu.findItem(R.id.menuОценить).isVisible)
        drawerItem(R.id.menuОценить)
        val store = nextIntent()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the package id.
        assertEquals("market://details?id=com.lab.myapplication", store.dataString)

        drawerItem(R.id.menuОбратнаяСвязь)
        val mail = nextIntent()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:author@mail.example", mail.dataString)
        // The feedback subject begins with the app name and version.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("Дневник давления, 1.0"))
    }

    @Test
    fun exitDialogNoStaysYesFinishesRateOpensStore() {
        start()
        drawerItem(R.id.menuВыход)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("Вы действительно хотите выйти?", dialog.findViewById<TextView>(R.id.dialogTextViewCaption).text.toString())
        // The rate button is hidden by default. No closes the dialog and the activity keeps
        // running.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.imageButtonОценить).visibility)
        dialog.findViewById<View>(R.id.buttonNo).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // A back press reopens the same dialog, and Yes then finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.buttonYes).performClick()
        assertTrue(activity.isFinishing)

        // A second start with visibleRate on, where a message asks for the exit dialog; its rate
        // button opens the store and also finishes the activity.
        Lib0.visibleRate = true
        start()
        send(МоиКонстанты.ОТОБРАЗИТЬ_ОТОБРАЗИТЬ_ДИАЛОГ_ВЫХОДА)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imageButtonОценить).performClick()
        assertEquals("market://details?id=com.lab.myapplication", nextIntent().dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun toolbarMenuFollowsTheScreen() {
        start()
        val menu = view<Toolbar>(R.id.toolbar).menu
        fun visible(id: Int) = menu.findItem(id).isVisible
        // On the main screen none of the three screen items show. The history screen hides only
        // its own item, and after switching to charts, charts is the hidden one.
        assertFalse(visible(R.id.меню_отчет) || visible(R.id.меню_история) || visible(R.id.меню_графики))

        send(МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ)
        // invalidateOptionsMenu followed by idle makes the menu be prepared again for the current
        // screen before visibility is read.
        activity.invalidateOptionsMenu(); idle()
        assertTrue(visible(R.id.меню_отчет) && visible(R.id.меню_графики) && !visible(R.id.меню_история))
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.меню_графики))); idle()
        assertEquals(R.id.nav_графики, destination)

        activity.invalidateOptionsMenu(); idle()
        assertTrue(visible(R.id.меню_отчет) && visible(R.id.меню_история) && !visible(R.id.меню_графики))
        activity.onOptionsItemSelected(menu.findItem(R.id.меню_история)); idle()
        assertEquals(R.id.nav_история, destination)
        activity.onOptionsItemSelected(menu.findItem(R.id.меню_отчет)); idle()
        assertEquals(R.id.nav_отчет, destination)
    }

    @Test
    fun adsBuildABannerAndAnInterstitialRequestDoesNoHarm() {
        start()
        val banner = view<androidx.appcompat.widget.LinearLayoutCompat>(R.id.llAdmob)
        // The banner container gets an AdView as its first child, and asking for an interstitial
        // leaves the current screen unchanged.
        assertTrue(banner.getChildAt(0) is AdView)
        send(МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ)
        assertEquals(R.id.nav_первый, destination)
    }
}
