/*
 * Hosts the app's single navigation-drawer screen, with a toolbar and a Navigation component host,
 * and loads and saves the shared settings object. Every screen change goes through one
 * NavController. Requests come from three places: drawer items in onNavigationItemSelected,
 * toolbar options in onOptionsItemSelected, and action codes that fragments send through
 * onFragmentInteraction. Each request ends in navController.navigate, a dialog, or an external
 * action. Settings are loaded in onCreate before any profile is read and saved in every onPause,
 * while Lib0.h and Lib0.w hold the screen size, refreshed on create, resume and configuration
 * change.
 */
package com.lab.myapplication

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController

import app.lib.log.LogMy
import app.lib.requestResult.РезультатЗапроса

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.lab.game.activity.GameActivity
import com.lab.massagerfree.models.AdmobMy
import com.lab.myapplication.Lib0.Companion.visibleRate
import com.lab.myapplication.models.Маркет
import com.lab.myapplication.models.МоиКонстанты.МЕНЮ_ДЛЯ_ГРАФИКОВ
import com.lab.myapplication.models.МоиКонстанты.МЕНЮ_ДЛЯ_ИСТОРИИ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЖАТЬ_РЕКЛАМУ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ГРАФИКИ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ДЕТАЛИЗАЦИЮ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_КАЛЕНДАРЬ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ОТОБРАЗИТЬ_ДИАЛОГ_ВЫХОДА
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_ПРОФАЙЛ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ
import com.lab.myapplication.models.МоиКонстанты.ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ
import com.lab.myapplication.settings.Настройки
import com.lab.myapplication.settings.НаcтройкиХелпер
import com.lab.myapplication.utils.ОтправкаEmail
import com.lab.myapplication.utils.ПроверитьИСоздатьПрофиль
import com.lib.admanager.AdManagerMy
import com.lib.basefagment.БасеФрагмент

/**
 * Acts both as the drawer's item listener and as the callback target for fragment requests, so
 * both kinds of input share the navController built in onCreate.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    БасеФрагмент.OnFragmentInteractionListener {
    /**
     * Stays null unless ОТОБРАЖАТЬ_РЕКЛАМУ is true, and callers use ?. on it, so interstitial
     * requests do nothing when ads are off.
     */
    private var admobMy: AdmobMy? = null

    /**
     * Both lateinit fields are assigned only in onCreate, so the navigation handlers below depend
     * on onCreate having finished.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    /**
     * Keeps the last toast from showToast so the next call can cancel it.
     */
    var toast: Toast? = null
    /**
     * Set in onCreate and used again in onPause to save, so onPause relies on onCreate having run.
     */
    private lateinit var наcтройкиHelper: НаcтройкиХелпер

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three properties point the org.apache.poi XML stream factory lookups at the Aalto
        // StAX classes; they are set first so any later XML work through those names finds them.
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLInputFactory",
            "com.fasterxml.aalto.stax.InputFactoryImpl"
        )
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLOutputFactory",
            "com.fasterxml.aalto.stax.OutputFactoryImpl"
        )
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLEventFactory",
            "com.fasterxml.aalto.stax.EventFactoryImpl"
        )
        setContentView(R.layout.activity_main)
        // Fills Lib0.h and Lib0.w as soon as the layout is attached.
        init_H_W()

        наcтройкиHelper = НаcтройкиХелпер(this)
        // Settings must be loaded before the lines below, because they read
        // Настройки.getInstance()?.профайл with !!, which throws if the instance or its profile is
        // still null.
        наcтройкиHelper.загрузитьНастройки(4)
        ПроверитьИСоздатьПрофиль.создатьПрофиль(1)
        наcтройкиHelper.вывестиДанные(11, Настройки.getInstance()?.профайл!!)
        Log_d(
            LOG_TAG,
            "onCreate---020 |" + Настройки.getInstance()?.профайл!!.имя + "| " + Настройки.getInstance()?.профайл!!.списокИстории.infoDevArrayList.size
        )
        // Debug output only: logs давлениеВерхнее of each entry in the profile's history list.
        for (dev in Настройки.getInstance()?.профайл!!.списокИстории.infoDevArrayList) {
            Log_d(LOG_TAG, "onCreate---025 " + dev.давлениеВерхнее)
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val navigationView: NavigationView = findViewById(R.id.nav_view)

        val fab: FloatingActionButton = findViewById(R.id.fab)
        // The button is hidden, and its listener only shows a placeholder snackbar.
        fab.visibility = View.GONE

        fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        // The anonymous toggle refreshes the drawer header and menu each time the drawer opens, so
        // the name, rate item and version reflect current values rather than those at creation.
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                Log_d(LOG_TAG, "MainActivity.onDrawerClosed---001 ")
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                Log_d(
                    LOG_TAG,
                    "MainActivity.onDrawerOpened---001 |" + Настройки.getInstance()?.профайл!!.имя + "|"
                )

                // Показать или скрыть пункт меню Оценить
                val menu: Menu = navigationView.menu
                val menuОценить: MenuItem = menu.findItem(R.id.menuОценить)
                // Uses the same Lib0.visibleRate flag that decides whether the exit dialog shows
                // its rate button.
                menuОценить.isVisible = visibleRate

                val textViewИмя333 = findViewById<TextView>(R.id.textViewИмя333)
                val Имя = Настройки.getInstance()?.профайл?.имя
                // Имя is read with ?. here, so a missing profile leaves the header text empty
                // instead of throwing.
                textViewИмя333.text = Имя
                val androidViewНазваниеПриложения =
                    findViewById<TextView>(R.id.textViewНазваниеПриложения)
                androidViewНазваниеПриложения.text = getString(R.string.app_name)
                val androidViewVer = findViewById<TextView>(R.id.textViewVer)
                // The version text comes from getVerApp, which returns "0" when the package lookup
                // fails.
                androidViewVer.text =
                    getString(R.string.версия_приложения) + " " + getVerApp(applicationContext)
            }
        }
        drawerLayout.addDrawerListener(toggle)
        // Aligns the drawer icon with the drawer's current open or closed state after the listener
        // is attached.
        toggle.syncState()
        // On these destinations the toolbar shows the drawer icon instead of an Up arrow, and
        // navigateUp opens the drawer.
        val topLevelDestinations: Set<Int> = setOf(
            R.id.nav_история,
            R.id.nav_календарь,
            R.id.nav_список_событий,
            R.id.nav_избранное,
            R.id.nav_списокЛюдей1,
            R.id.nav_графики,
            R.id.nav_настройки,
            R.id.nav_первый,
            R.id.nav_отчет,
            R.id.nav_детализация,
            R.id.nav_профайл1,
        )
        // The fallback returns false, so when navigateUp cannot handle Up nothing extra happens
        // here and onSupportNavigateUp falls through to super.
        val navigateUpListener = { false }
        appBarConfiguration = AppBarConfiguration.Builder(
            topLevelDestinations
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener(navigateUpListener))
            .build()

        navController = findNavController(R.id.nav_host_fragment)
        // Binds the toolbar to the controller so its title and navigation icon follow each
        // destination change.
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Setting this activity as the listener replaces automatic drawer-menu navigation, so
        // every drawer id must be mapped by hand in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this)


        val layout_admob = findViewById<LinearLayoutCompat>(R.id.llAdmob)
        if (ОТОБРАЖАТЬ_РЕКЛАМУ) {
            // The banner container is passed with !!, which is reached only when ads are enabled.
            admobMy = AdmobMy(
                this,
                layout_admob!!,
                "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/1111111111",
                ""
            )
        }

        // Runs whether or not ОТОБРАЖАТЬ_РЕКЛАМУ is set.
        AdManagerMy.загрузитьРекламуВДанные(this, "CardioJournal")
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Lib0.меню picks the visible items. МЕНЮ_ДЛЯ_ИСТОРИИ shows report and graphs and hides
        // history, МЕНЮ_ДЛЯ_ГРАФИКОВ shows report and history and hides graphs, and any other
        // value hides all three. The choice only changes when the menu is prepared again.
        val menuНомер = Lib0.меню
        if (menuНомер == МЕНЮ_ДЛЯ_ИСТОРИИ) {
            menu!!.findItem(R.id.меню_отчет).isVisible = true
            menu.findItem(R.id.меню_история).isVisible = false
            menu.findItem(R.id.меню_графики).isVisible = true
        } else if (menuНомер == МЕНЮ_ДЛЯ_ГРАФИКОВ) {
            menu!!.findItem(R.id.меню_отчет).isVisible = true
            menu.findItem(R.id.меню_история).isVisible = true
            menu.findItem(R.id.меню_графики).isVisible = false
        } else {
            menu!!.findItem(R.id.меню_отчет).isVisible = false
            menu.findItem(R.id.меню_история).isVisible = false
            menu.findItem(R.id.меню_графики).isVisible = false
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when (item.itemId) {
            // Each toolbar option maps straight to one destination id; other items go to the
            // default handling.
            R.id.меню_отчет -> {
                navController.navigate(R.id.nav_отчет)
                true
            }
            R.id.меню_история -> {
                navController.navigate(R.id.nav_история)
                true
            }
            R.id.меню_графики -> {
                navController.navigate(R.id.nav_графики)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // With the drawer set as openable layout, Up on a top-level destination opens the drawer;
        // otherwise it pops the back stack, and only if both fail is super consulted.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Returns versionName, or "0" when the package is not found, and then also records the
     * exception to Crashlytics.
     */
    fun getVerApp(context: Context): String {
        try {
            // Only versionName is read.
            val pInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            Log_d(LOG_TAG, "getVerApp---001 pInfo.versionName=" + pInfo.versionName)
            return pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Firebase.crashlytics.recordException(e)
            Log_e(LOG_TAG, "ERROR getVerApp---002 pInfo.versionName=0")
            return "0"
        }
    }

    /**
     * Every branch ends by closing the drawer and returning true, so the item counts as handled
     * even when its id matches no branch.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Log_d(LOG_TAG, "onNavigationItemSelected---001 $item")
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.menuИстория -> {
                navController.navigate(R.id.nav_история)
            }
            R.id.menuГрафики -> {
                navController.navigate(R.id.nav_графики)
            }
            R.id.menuСписокЛюдей -> {
                navController.navigate(R.id.nav_списокЛюдей1)
            }
            R.id.menuОценить -> {
                val opt = Bundle()
                opt.putString("rate", LOG_TAG)
                Маркет.открыть(this)
            }
            R.id.menuОбратнаяСвязь -> {
                val opt = Bundle()
                opt.putString("feedBack", LOG_TAG)
                обратнаяСвязь()
            }
            R.id.menuУбратьРекламу -> navController.navigate(R.id.nav_убрать_рекламу)
            // The game opens as a separate activity, outside the navigation graph and its back
            // stack.
            R.id.menuИгра -> {
                val intent = Intent()
                intent.setClass(this, GameActivity::class.java)
                startActivity(intent)
            }
            R.id.menuГлавныйЭкран -> navController.navigate(R.id.nav_первый)
            R.id.menuВыход -> {
                val opt = Bundle()
                opt.putString("exit", LOG_TAG)
                показатьДиалогВыхода()
            }
        }
        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    private fun обратнаяСвязь() {
        val FeedbackEmail = ОтправкаEmail()
        // Builds the feedback text as name, comma, version, trailing space; for a version "1.2" it
        // reads like "<app name>, 1.2 ".
        val обратнаяСвязь =
            getString(R.string.app_name) + ", " + getVerApp(this) + " "
        val Здравствуйте = getString(R.string.Здравствуйте)
        FeedbackEmail.обратнаяСвязь(
            this,
            обратнаяСвязь,
            Здравствуйте
        )
    }

    private fun показатьДиалогВыхода() {
        val dialog = Dialog(this)
        // requestWindowFeature must come before setContentView, or Android throws; the transparent
        // window background then lets the layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_exit)
        val dialogTextViewCaption = dialog.findViewById<TextView>(R.id.dialogTextViewCaption)
        dialogTextViewCaption.setText(R.string.Вы_дейcтвительно_хотите_выйти)
        val  checkBoxОстатьсяВПамяти =
            dialog.findViewById<CheckBox>(R.id.checkBoxОстатьсяВПамяти)
        val imageButtonОценить = dialog.findViewById<Button>(R.id.imageButtonОценить)
        // The rate button follows visibleRate, just as the drawer's rate item does.
        if (visibleRate) {
            imageButtonОценить.setVisibility(View.VISIBLE)
        } else {
            imageButtonОценить.setVisibility(View.GONE)
        }
        // Opens the market page, then finishes the activity and closes the dialog.
        imageButtonОценить.setOnClickListener(View.OnClickListener { v: View? ->
            val флагОставатьсяВПамяти = checkBoxОстатьсяВПамяти.isChecked()
            Маркет.открыть(this)
            finish()
            dialog.dismiss()
        })
        val buttonYes = dialog.findViewById<TextView>(R.id.buttonYes)
        // Yes finishes the activity; No only dismisses the dialog and keeps the app open.
        buttonYes.setOnClickListener(View.OnClickListener { v: View? ->
            val флагОставатьсяВПамяти = checkBoxОстатьсяВПамяти.isChecked()
            finish()
            dialog.dismiss()
        })
        val buttonNo =
            dialog.findViewById<TextView>(R.id.buttonNo)
        buttonNo.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        dialog.show()
    }

    // Нажата кнопка BACK - Назад
    override fun onBackPressed() {
        // Back closes an open drawer first, and only a second press reaches normal back handling.
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Maps a fragment's action code to a destination or action. The when is checked top to bottom,
     * so the first matching constant wins, and an unknown code does nothing.
     * ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ leads to nav_избранное.
     */
    override fun onFragmentInteraction(результатЗапроса: РезультатЗапроса) {
        Log_d(LOG_TAG, "onFragmentInteraction---001 $результатЗапроса")
        when {
            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_ПЕРВЫЙ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_первый)
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_ИСТОРИЯ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_история)
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_ГРАФИКИ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_графики)
            }

            результатЗапроса.сделатьДействие == ПОКАЗАТЬ_МЕЖСТРАНИЧНУЮ_РЕКЛАМУ -> {
                // admobMy is null when ads are disabled, so this request is then ignored.
                admobMy?.показатьМежстраничнуюРекламу()
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_НОВОЕ_ИЗМЕРЕНИЕ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_избранное)
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_СПИСОК_СОБЫТИЙ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_список_событий)
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_ДЕТАЛИЗАЦИЮ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_детализация)
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_ПРОФАЙЛ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_профайл1)
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_ОТОБРАЗИТЬ_ДИАЛОГ_ВЫХОДА -> {
                показатьДиалогВыхода()
            }

            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ -> {
                navController.navigate(R.id.nav_списокЛюдей1)
            }
            результатЗапроса.сделатьДействие == ОТОБРАЗИТЬ_КАЛЕНДАРЬ -> {
                navController.navigate(R.id.nav_календарь)
            }
        }
    }

    /**
     * Re-reads the size because rotation swaps the sides; for example, 1080x2340 in portrait
     * becomes h=1080, w=2340 in landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        init_H_W()
        Log_d(
            LOG_TAG,
            "onConfigurationChanged---001 " + Lib0.h + " " + Lib0.w
        )
    }

    /**
     * Refreshes the size again on resume, since the display may have changed while the activity
     * was paused.
     */
    override fun onResume() {
        super.onResume()
        init_H_W()
    }

    /**
     * Stores the default display's height and width in pixels in the shared Lib0 fields that other
     * code reads.
     */
    private fun init_H_W() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        Lib0.h = displayMetrics.heightPixels
        Lib0.w = displayMetrics.widthPixels
    }

    // Действие при паузе
    override fun onPause() {
        super.onPause()
        // Saves on every pause, so changes survive even if the process is later killed in the
        // background.
        наcтройкиHelper.сохранитьНастройки(1) // Сохранение всех
    }

    fun успешноПосмотрелиРекламуСВознаграждением() {
        Log_d(LOG_TAG, "успешноПосмотрелиРекламуСВознаграждением---001: ")
    }

    /**
     * When bCancell is true the previous toast is cancelled first, so the new text shows at once
     * instead of waiting in the queue. The toast sits near the top, 200 pixels down.
     */
    fun showToast(bCancell: Boolean?, text: String) {
        if (bCancell!!) {
            if (toast != null) {
                toast!!.cancel()
            }
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_LONG)
        toast!!.setGravity(Gravity.TOP, 0, 200)
        toast!!.show()
    }

    companion object {
        /**
         * Both helpers log under LOG_TAG and prefix the message with it; for example, Log_d(x,
         * "a") writes "MainActivityLT a".
         */
        internal val LOG_TAG = "MainActivityLT"
        fun Log_d(tag: String, s: String) {
            LogMy.d(LOG_TAG, "$LOG_TAG $s")
        }

        private fun Log_e(tag: String, s: String) {
            LogMy.e(LOG_TAG, "$LOG_TAG $s")
        }
    }
}
