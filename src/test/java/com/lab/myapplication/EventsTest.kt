/*
 * Drives the event screens in Robolectric: adding an event from the main screen, editing,
 * duplicating and deleting it in the events list, and the same in the history. Each flow checks
 * which screen is shown and what the profile lists hold afterwards. A last test only checks that
 * two other screens open.
 */
package com.lab.myapplication

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lab.myapplication.models.InfoDev
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class EventsTest : AppTestBase() {
    private fun input(id: Int) = view<TextInputEditText>(id)

    private fun row(position: Int): View {
        val list = view<RecyclerView>(R.id.recyclerViewXML)
        // A RecyclerView has no child views until it is measured and laid out, so this makes the
        // row's view holder exist before it is looked up.
        list.measure(0, 0); list.layout(0, 0, 720, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapRow(position: Int) { row(position).performClick(); idle() }

    private fun confirmDelete() {
        click(R.id.buttonУдалить)
        // Deleting asks for confirmation, and only the dialog's yes button removes the entry.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonYes).performClick(); idle()
    }

    /**
     * Quantity 2f is what the edit field later shows as "2.0".
     */
    private fun event(name: String) = InfoDev().apply { тип = InfoDev.ТИП_СОБЫТИЕ; this.name = name; количество = 2f }

    @Test
    fun addEventFromTheMainScreen() {
        start()
        click(R.id.buttonДобавитьСобытие)
        assertEquals(R.id.nav_список_событий, destination)
        click(R.id.buttonСоздатьНовоеСобытие)
        assertEquals(R.id.nav_детализация, destination)
        assertEquals("Добавить событие", activity.title)
        // Adding a new event hides the duplicate button, which only editing offers.
        assertEquals(View.GONE, view<View>(R.id.buttonСделатьДубликат).visibility)
        input(R.id.textInputНазваниеСобытия).setText("Таблетка")
        input(R.id.textInputКоличество).setText("1.5")
        input(R.id.textInputЕдиницыИзменения).setText("шт")
        input(R.id.textInputСтоимость).setText("12")
        input(R.id.textInputВалюта).setText("руб.")
        input(R.id.textInputПримечание).setText("утром")
        // Only the hour and minute are checked below, not the date.
        pickTime(9, 30)
        click(R.id.buttonСохранить)

        assertEquals(R.id.nav_список_событий, destination)
        val saved = profile.списокCобытий[0]
        assertEquals(listOf("Таблетка", "шт", "руб.", "утром"), listOf(saved.name, saved.единицыИзмерения, saved.валюта, saved.примечание))
        assertEquals(listOf(1.5f, 12f), listOf(saved.количество, saved.стоимость))
        assertEquals(InfoDev.ТИП_СОБЫТИЕ, saved.тип)
        val time = Calendar.getInstance().apply { timeInMillis = saved.времяСоздания }
        assertEquals(listOf(9, 30), listOf(time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE]))
        assertEquals("Таблетка", row(0).findViewById<TextView>(android.R.id.text1).text.toString())
    }

    @Test
    fun editDuplicateAndDeleteAnEventOfTheList() {
        start()
        // Added to the profile before the list opens, so the adapter made on resume shows it.
        profile.списокCобытий.add(event("Чай"))
        click(R.id.buttonДобавитьСобытие)
        tapRow(0)
        assertEquals("Редактировать", activity.title)
        assertEquals("Чай", input(R.id.textInputНазваниеСобытия).text.toString())
        assertEquals("2.0", input(R.id.textInputКоличество).text.toString())
        input(R.id.textInputНазваниеСобытия).setText("Кофе")
        click(R.id.buttonСохранить)
        assertEquals(R.id.nav_список_событий, destination)
        assertEquals(1, profile.списокCобытий.size)
        // Saving an edit replaces the entry instead of adding a second one.
        assertEquals("Кофе", profile.списокCобытий[0].name)

        tapRow(0)
        click(R.id.buttonСделатьДубликат)
        assertEquals(2, profile.списокCобытий.size)
        // The copy gets its own uuid, so deleting one of the two leaves the other.
        assertNotEquals(profile.списокCобытий[0].uuid, profile.списокCобытий[1].uuid)
        assertEquals("Кофе", profile.списокCобытий[1].name)
        // Duplicating in the events list adds nothing to the history.
        assertEquals(0, profile.списокИстории.size)

        tapRow(1)
        confirmDelete()
        assertEquals(R.id.nav_список_событий, destination)
        assertEquals(1, profile.списокCобытий.size)
    }

    @Test
    fun anEventInTheHistoryIsEditedDuplicatedAndDeletedThere() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        // The history opens on Lib0.time's day, so it must be yesterday for the entry added below
        // to show.
        Lib0.time = yesterday.time
        start()
        profile.списокИстории.add(event("Прогулка").apply { времяСоздания = yesterday.timeInMillis })
        // The same name is kept in both lists as separate objects, so changes in the history can
        // be checked against the events list.
        profile.списокCобытий.add(event("Прогулка"))
        click(R.id.buttonИстория)
        tapRow(0)
        assertEquals(R.id.nav_детализация, destination)
        assertEquals("Прогулка", input(R.id.textInputНазваниеСобытия).text.toString())
        input(R.id.textInputПримечание).setText("парк")
        pickTime(9, 30)
        click(R.id.buttonСохранить)
        assertEquals(R.id.nav_история, destination)
        assertEquals("парк", profile.списокИстории[0].примечание)
        val time = Calendar.getInstance().apply { timeInMillis = profile.списокИстории[0].времяСоздания }
        // Saving keeps the entry's day and changes only its time to 09:30.
        assertEquals(listOf(yesterday[Calendar.DAY_OF_YEAR], 9, 30),
            listOf(time[Calendar.DAY_OF_YEAR], time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE]))

        tapRow(0)
        click(R.id.buttonСделатьДубликат)
        assertEquals(2, profile.списокИстории.size)
        tapRow(0)
        confirmDelete()
        assertEquals(R.id.nav_история, destination)
        assertEquals(1, profile.списокИстории.size)
        // Deleting from the history leaves the events list as it was.
        assertEquals(1, profile.списокCобытий.size)
    }

    @Test
    fun removeAdsAndSettingsScreensOpen() {
        start()
        navController.navigate(R.id.nav_убрать_рекламу); idle()
        assertTrue(view<TextView>(R.id.textViewТеккстУдаленияРекламы).text.startsWith("Реклама"))
        navController.navigate(R.id.nav_настройки); idle()
        assertEquals("Настройки", activity.title)
    }
}
