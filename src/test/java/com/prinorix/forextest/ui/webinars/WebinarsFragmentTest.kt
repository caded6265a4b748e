/*
 * Opens the main activity the way a push notification would and checks the webinars screens
 * against a stub server. On the schedule it checks the formatted rows, the link dialog,
 * pull-to-refresh and the archive menu item; on the archive it checks the order, the first scroll
 * position and video playback. open has to run first: it sets activity, which navHost, screen,
 * list and rows all read, and it waits until the target list has rows and is no longer refreshing.
 * rows needs a bound view holder at every adapter position, so it is only used on a list that is
 * laid out.
 */
package com.prinorix.forextest.ui.webinars

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.DomainHolder
import app.swipe.navHost
import app.swipe.topScreen
import app.ui.binding.ImagePairBinding
import app.ui.binding.ProgressButtonBinding
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.model.WebinarArchive
import com.prinorix.forextest.service.WebinarRepository
import com.prinorix.forextest.ui.runUntil
import com.prinorix.forextest.ui.webinars.archive.ArchiveAdapter
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WebinarsFragmentTest {
    private val server = StubServer().start()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    private val navHost get() = activity.navHost
    private val screen get() = navHost.topScreen?.view
    private fun list(id: Int) = screen?.findViewById<RecyclerView>(id)
    /**
     * Maps each adapter position to its row view, and throws if a position has no bound holder.
     */
    private fun rows(id: Int) = list(id)!!.let { rv -> (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView } }

    /** Opens the app as a push with [type] and [extra] does. */
    private fun open(type: String, extra: String, value: String, listId: Int) {
        // notification_type picks the screen and the second extra names the item, as a push
        // delivers them.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("notification_type", type).putExtra(extra, value)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The More tab's screen is not in the build yet: its destination gets a plain fragment.
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        // The list must have rows and the spinner must have stopped, so the first load is complete
        // before any assertion.
        runUntil { (list(listId)?.adapter?.itemCount ?: 0) > 0 && screen?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing == false }
    }

    /**
     * What a pull does at its end: the spinner's view animation calls the refresh listener the
     * screen set. Robolectric does not run that animation, so the listener is called here.
     */
    private fun pullToRefresh(view: SwipeRefreshLayout) {
        // mListener is SwipeRefreshLayout's private field that holds the listener the screen
        // registered.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The spinner is turned on first, as a real pull does, so the test can later see the
        // screen turn it off.
        view.isRefreshing = true
        (listener.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Counts the schedule loads the stub server has seen; open makes the first one.
     */
    private fun scheduleRequests() = server.requests.count { it == "GET /api/Webinars/schedulewebinars" }

    @Test
    fun theScheduleIsListedWithItsDateRefreshReloadsAndTheMenuOpensTheArchive() {
        open("webinar", "webinar_name", "Trading the news", R.id.recycler)

        val adapter = list(R.id.recycler)!!.adapter as WebinarsAdapter
        val first = ProgressButtonBinding.bind(rows(R.id.recycler)[0])
        val served = adapter.getItem(0)
        assertEquals(listOf("Weekly market outlook", "Trading the news"), rows(R.id.recycler).map { ProgressButtonBinding.bind(it).title.text.toString() })
        assertEquals(listOf("Anna Berg", "Beginners", "Free"), listOf(first.author, first.level, first.cardPrice).map { it.text.toString() })
        // served.date is in seconds, so it is multiplied by 1000 for Date, and both strings are
        // formatted in the default locale.
        val date = Date(served.date * 1000)
        assertEquals(SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date), first.date.text.toString())
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(date), first.time.text.toString())

        first.action.performClick()
        val fragments = navHost.topScreen!!.childFragmentManager
        runUntil { fragments.findFragmentByTag("LINK_DIALOG") != null }
        val dialog = fragments.findFragmentByTag("LINK_DIALOG") as LinkDialogFragment
        // The expected link is built from the current DomainHolder domain and uses the ru path
        // segment.
        assertEquals("https://www.${DomainHolder.domain}/ru/forex_webinars/schedule", dialog.requireArguments().getString("EXTRA_LINK"))
        dialog.dismiss()

        assertEquals(1, scheduleRequests())
        // A refresh must request the schedule a second time and then stop the spinner.
        pullToRefresh(screen!!.findViewById(R.id.swipeRefresh))
        runUntil { scheduleRequests() == 2 && !screen!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        assertEquals(2, scheduleRequests())
        assertFalse(screen!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)

        screen!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_archive, 0)
        runUntil { navHost.navController.currentDestination?.id == R.id.webinarsArchiveFragment }
        assertEquals(R.id.webinarsArchiveFragment, navHost.navController.currentDestination?.id)
    }

    /**
     * The 220 dp height leaves room for only one archive row, so the list's scroll position can be
     * seen.
     */
    @Test
    @Config(qualifiers = "w360dp-h220dp")
    fun theArchiveListsTheNewestFirstScrollsToTheVideoAndATapPlaysIt() {
        open("webinar_archive", "webinar_archive_video_id", "stubVideo02", R.id.recyclerView)
        val rv = list(R.id.recyclerView)!!

        val shown = rows(R.id.recyclerView).map { ImagePairBinding.bind(it) }
        assertEquals(listOf("Risk per trade", "Support and resistance"), shown.map { it.label.text.toString() })
        // Dates show as day.month.year, and the newest comes first.
        assertEquals(listOf("11.03.2024", "04.03.2024"), shown.map { it.title.text.toString() })
        // only one row fits: the list is scrolled to the requested video
        val visible = (rv.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        assertEquals("Support and resistance", shown[visible].label.text.toString())

        // The first row's video is expected to be stubVideo03, opened as an ACTION_VIEW intent for
        // its YouTube URL.
        shown[0].root.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=stubVideo03"), started.data)
    }

    @Test
    fun aWebinarAddedToTheArchiveIsShownFirstAndTheOthersFollow() {
        open("webinar_archive", "webinar_archive_video_id", "stubVideo02", R.id.recyclerView)
        val adapter = list(R.id.recyclerView)!!.adapter as ArchiveAdapter
        // Fetches again, with language en, the archive the stub server served to the screen.
        val served = runBlocking { WebinarRepository().getArchivedWebinars("en") }

        // a refresh that brings one newer webinar
        adapter.submitList(served + WebinarArchive(null, "Money management", "2024-03-25T10:00:00", "stubVideo04"))

        val labels = { rows(R.id.recyclerView).map { ImagePairBinding.bind(it).label.text.toString() } }
        // rows throws while holders are rebound after the diff, so a throw counts as not done yet.
        runUntil { runCatching { labels().size == 3 }.getOrDefault(false) }
        assertEquals(listOf("Money management", "Risk per trade", "Support and resistance"), labels())
    }
}
