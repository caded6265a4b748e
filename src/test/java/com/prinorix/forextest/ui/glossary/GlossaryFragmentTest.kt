/*
 * Opens MainActivity with a glossary push intent, then checks the glossary list, its letter
 * sections, search, the detail screen, and recovery from restarts. This runs over a StubServer
 * that can publish a glossary per language. The getters chain from the activity's nav host down to
 * the GlossaryAdapter and are evaluated on every use, because the top screen changes with
 * navigation. openGlossary, or an equivalent assignment as in the restart test, must run before
 * any getter, since the getters read the lateinit activity.
 */
package com.prinorix.forextest.ui.glossary

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.swipe.navHost
import app.swipe.topScreen
import app.ui.binding.LinearTextBinding
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.runUntil
import com.prinorix.forextest.ui.widget.RecyclerListView
import glossary.GlossaryAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class GlossaryFragmentTest {
    private val server = StubServer().start()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    private val navHost get() = activity.navHost
    /**
     * This is null while no screen is on top, and screen turns that null into a
     * NullPointerException.
     */
    private val top get() = navHost.topScreen?.view
    private val screen get() = top!!
    private val list get() = screen.findViewById<RecyclerListView>(R.id.listView)
    private val adapter get() = list.adapter as GlossaryAdapter
    /**
     * Names are listed in the order the adapter currently shows them, after any search filter.
     */
    private val shown get() = adapter.filteredItems.map { it.name }

    private fun openGlossary(name: String? = null) {
        // With a null name the list is expected, so only that case waits here. With a name, the
        // detail screen is expected, and detail() does its own waiting.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("notification_type", "glossary").putExtra("glossary_name", name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // shown: the list is back from the loading overlay and the search icon is there
        if (name == null) runUntil {
            top?.findViewById<RecyclerListView>(R.id.listView)?.adapter is GlossaryAdapter &&
                shown.isNotEmpty() && screen.findViewById<Toolbar>(R.id.toolbar).navigationIcon != null
        }
    }

    /** The term and text the detail screen shows, once it is there. */
    private fun detail(): List<String> {
        runUntil { top?.findViewById<View>(R.id.subtitleText)?.isShown == true }
        return listOf(R.id.subtitleText, R.id.titleText).map { screen.findViewById<TextView>(it).text.toString() }
    }

    /**
     * Reads the English glossary shipped in the source tree, resolved against the directory the
     * tests run in.
     */
    private fun bundled() =
        JsonParser.parseString(File("src/main/assets/en/glossary.json").readText()).asJsonArray

    @Test
    fun servedTermsAreListedUnderTheirLettersAndATapOpensTheTerm() {
        val hedge = JsonObject().apply { addProperty("name", "Hedge"); addProperty("desc", "A position that limits risk.") }
        // The bundled terms plus Hedge are sorted by name, so the shown order can be compared
        // directly with this served array.
        val served = JsonArray().apply { (bundled() + hedge).sortedBy { it.asJsonObject["name"].asString }.forEach(::add) }
        server.publish("en", "glossary", served.toString())

        openGlossary()
        // Hedge appearing marks that the published list has replaced what was shown first.
        runUntil { "Hedge" in shown }

        val names = served.map { it.asJsonObject["name"].asString }
        assertEquals(names, shown)
        val letters = (0 until adapter.getSectionCount()).map {
            LinearTextBinding.bind(adapter.getSectionView(it, null)).label.text.toString()
        }
        // There is one section per distinct first letter, in list order. For example, names
        // starting A, A, B give the sections A and B.
        assertEquals(names.map { it.take(1) }.distinct(), letters)

        val row = shown.indexOf("Hedge")
        // The holder is null for a row that is not laid out, so the Hedge row must be among the
        // rows the list has bound.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertEquals(listOf("Hedge", "A position that limits risk."), detail())
    }

    @Test
    fun aTermWithoutANameIsLeftOutAndTheFastScrollerTitlesTheTopRow() {
        val term = { name: String -> JsonObject().apply { addProperty("name", name); addProperty("desc", "A term.") } }
        // The served order is an empty name, then the bundled terms, then Hedge. The assertion
        // expects this same order with only the empty name removed.
        val served = JsonArray().apply { add(term("")); bundled().forEach(::add); add(term("Hedge")) }
        server.publish("en", "glossary", served.toString())

        openGlossary()
        runUntil { "Hedge" in shown }

        assertEquals(served.map { it.asJsonObject["name"].asString }.filter { it.isNotEmpty() }, shown)
        // Position 0f asks the fast scroller for the section of the top row, which after the
        // nameless term is dropped is expected to be A.
        assertEquals("A", adapter.getSectionTitle(adapter.getSectionForPosition(0f)))
    }

    @Test
    fun searchNarrowsTheListAndShowsTheEmptyHeaderWhenNothingMatches() {
        openGlossary()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val input = screen.findViewById<EditText>(R.id.searchInput)
        assertTrue(input.isShown)

        input.setText("S")
        // "S" matches inside names and regardless of case, as the expected Ask and Base currency
        // show.
        assertEquals(listOf("Ask", "Base currency", "Spread", "Stop loss"), shown)
        assertTrue(screen.findViewById<View>(R.id.clearButton).isShown)

        input.setText("zzz")
        assertFalse(list.isShown)
        assertTrue(screen.findViewById<View>(R.id.emptyText).isShown)

        // Back leaves the search: the whole list, the list view and the toolbar title come back.
        screen.findViewById<View>(R.id.backButton).performClick()
        assertEquals(bundled().size(), shown.size)
        assertTrue(list.isShown)
        assertTrue(screen.findViewById<View>(R.id.title).isShown)
    }

    @Test
    fun aRestartWhileLoadingLeavesNoLoadingOverlayBehind() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("notification_type", "glossary")).setup()
        activity = controller.get()
        runUntil { top?.findViewById<RecyclerListView>(R.id.listView)?.adapter is GlossaryAdapter && shown.isNotEmpty() }
        // The top padding before the restarts is the reference that the end of the test compares
        // against.
        val padding = list.paddingTop
        // the first restart loads again; the second comes while that load is still showing
        repeat(2) { controller.pause().stop().restart().start().resume() }
        // The navigation icon returning is taken as the sign that loading has finished.
        runUntil { screen.findViewById<Toolbar>(R.id.toolbar).navigationIcon != null }

        assertTrue(list.adapter is GlossaryAdapter)
        assertEquals(padding, list.paddingTop)
    }

    @Test
    fun aGlossaryNamePushOpensThatTerm() {
        openGlossary("Pip")
        assertEquals("Pip", detail()[0])
    }
}
