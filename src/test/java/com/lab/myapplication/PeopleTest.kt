/*
 * Checks the people list and the profile editor: creating a person, choosing who is current,
 * editing with a name-length check, deleting, and history following the current person. people
 * reads the list from Настройки.instance on every access, and profile from AppTestBase is compared
 * with its entries by identity.
 */
package com.lab.myapplication

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.settings.Настройки
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PeopleTest : AppTestBase() {
    /**
     * A getter, so each use reads the list held by the current Настройки instance.
     */
    private val people get() = Настройки.instance!!.списокЛюдей

    /**
     * Lays the list out so RecyclerView binds its rows before the holder at position is fetched.
     */
    private fun row(position: Int): View {
        val list = view<RecyclerView>(R.id.recyclerViewXML)
        list.measure(0, 0); list.layout(0, 0, 720, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun input(id: Int) = view<TextInputEditText>(id)

    /**
     * Adds a person with only a name set and returns that person.
     */
    private fun person(name: String) = InfoDev().apply { имя = name }.also { people.add(it) }

    private fun openPeople() {
        // The name on the main screen opens the people list.
        click(R.id.textViewИмя)
        assertEquals(R.id.nav_списокЛюдей1, destination)
    }

    @Test
    fun createAProfileAndMakeAnotherOneCurrent() {
        start()
        openPeople()
        click(R.id.buttonСоздатьНовыйПрофайл)
        assertEquals(R.id.nav_профайл1, destination)
        // A new profile has no delete button.
        assertEquals(View.GONE, view<View>(R.id.buttonУдалить).visibility)
        input(R.id.textInputИмя).setText("Мария")
        input(R.id.textInputВозраст).setText("42")
        input(R.id.textInputПол).setText("ж")
        input(R.id.textInputВес).setText("61.5")
        input(R.id.textInputЕдиницыИзменения).setText("кг")
        input(R.id.textInputПримечание).setText("гипертония")
        click(R.id.buttonСохранить)
        assertEquals(R.id.nav_списокЛюдей1, destination)
        // The new person is appended after the first profile, and age and weight are parsed into
        // numbers.
        val maria = people[1]
        assertEquals(listOf("Мария", "ж", "кг", "гипертония"), listOf(maria.имя, maria.пол, maria.единицыИзмерения, maria.примечание))
        assertEquals(42, maria.возраст)
        assertEquals(61.5, maria.вес, 0.0)
        assertEquals(2, view<RecyclerView>(R.id.recyclerViewXML).adapter!!.itemCount)
        assertEquals("Мария", row(1).findViewById<TextView>(R.id.textViewИмя).text.toString())

        // Clicking a row makes that person current and returns to the main screen, and profile is
        // the same object as the list entry.
        row(0).performClick(); idle()
        assertEquals(R.id.nav_первый, destination)
        assertEquals("???", view<TextView>(R.id.textViewИмя).text.toString())
        assertSame(people[0], profile)
    }

    @Test
    fun editorShowsTheProfileAndRefusesAShortName() {
        start()
        profile.apply { имя = "Иван"; возраст = 50; вес = 80.0; пол = "м"; примечание = "утро" }
        openPeople()
        row(0).findViewById<View>(R.id.imageButtonНастройки).performClick(); idle()
        assertEquals(R.id.nav_профайл1, destination)
        // The editor fills in the fields, and weight 80.0 prints in Double form.
        assertEquals(listOf("Иван", "50", "80.0", "м", "утро"),
            listOf(R.id.textInputИмя, R.id.textInputВозраст, R.id.textInputВес, R.id.textInputПол, R.id.textInputПримечание).map { input(it).text.toString() })
        // A one-letter name is refused: the editor stays open with an error, and the profile is
        // unchanged.
        input(R.id.textInputИмя).setText("И")
        click(R.id.buttonСохранить)
        assertEquals(R.id.nav_профайл1, destination)
        assertNotNull(input(R.id.textInputИмя).error)
        assertEquals("Иван", profile.имя)
        input(R.id.textInputИмя).setText("Иван Петрович")
        click(R.id.buttonСохранить)
        assertEquals(R.id.nav_списокЛюдей1, destination)
        assertEquals("Иван Петрович", profile.имя)
    }

    /**
     * Opens the row's editor, deletes with Yes and expects to land back on the list.
     */
    private fun deleteThroughEditor(position: Int) {
        row(position).findViewById<View>(R.id.imageButtonНастройки).performClick(); idle()
        click(R.id.buttonУдалить)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonYes).performClick(); idle()
        assertEquals(R.id.nav_списокЛюдей1, destination)
    }

    @Test
    fun deletingLeavesTheFirstRemainingOrAFreshProfileCurrent() {
        start()
        val first = profile
        person("Анна"); person("Борис")
        openPeople()
        // Deleting someone other than the current person keeps the current one.
        deleteThroughEditor(2)
        assertEquals(listOf("???", "Анна"), people.infoDevArrayList.map { it.имя })
        assertSame(first, profile)

        // Deleting the current person makes the first one left current.
        deleteThroughEditor(0)
        assertEquals(listOf("Анна"), people.infoDevArrayList.map { it.имя })
        assertSame(people[0], profile)

        // Deleting the last person leaves one fresh ??? profile, and that profile is current.
        deleteThroughEditor(0)
        assertEquals(1, people.size)
        assertEquals("???", profile.имя)
        assertSame(people[0], profile)
    }

    @Test
    fun switchingProfilesSwitchesHistory() {
        start()
        // The first profile gets one record. Switching to Анна shows an empty history, and
        // switching back through the list message shows the record again.
        profile.списокИстории.add(InfoDev().apply { тип = InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ; давлениеВерхнее = 120 })
        person("Анна")
        openPeople()
        row(1).performClick(); idle()
        assertEquals("Анна", view<TextView>(R.id.textViewИмя).text.toString())
        click(R.id.buttonИстория)
        assertEquals(0, view<RecyclerView>(R.id.recyclerViewXML).adapter!!.itemCount)
        send(com.lab.myapplication.models.МоиКонстанты.ОТОБРАЗИТЬ_СПИСОК_ЛЮДЕЙ_ФРАГМЕНТ)
        row(0).performClick(); idle()
        click(R.id.buttonИстория)
        assertEquals(1, view<RecyclerView>(R.id.recyclerViewXML).adapter!!.itemCount)
    }
}
