/*
 * Exercises the podcast screen and MusicPlayerService over a StubServer: the list order, playback
 * through the media session, liking in the full player, how the view model orders types, and
 * playMedia before the browser connects. The screen is reached through HomeFragment.showPodcast
 * and read through view bindings. A second MediaBrowserController records every state the session
 * goes through. This file has its own runUntil with a step size and a Boolean result, so tests can
 * assert on whether the condition was met.
 */
package com.prinorix.forextest.ui.podcast

import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import app.client.PodcastRepository
import app.connection.PlayerFragment
import app.media.MediaBrowserController
import app.swipe.topScreen
import app.ui.binding.PlayerSheetBinding
import app.ui.binding.ProfileProgressBinding
import app.ui.home.HomeFragment
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.service.AppPreferences
import java.io.File
import java.time.Duration
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.EffectChannel
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PodcastFragmentTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper in [step] ms steps (letting the IO and player threads work) until [done] or 1000 steps. */
    private fun runUntil(step: Long = 10, done: () -> Boolean): Boolean {
        // Each of the 1000 steps advances the looper by step ms and sleeps 10 ms of real time. At
        // the default step, that is 10 s of looper time.
        repeat(1000) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
        }
        // The condition is checked once more after the last step, so one met on the final idle
        // still counts.
        return done()
    }

    /** The podcasts screen, reached the way the player notification reaches it (HomeFragment.showPodcast). */
    private fun openPodcasts(): PodcastFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A cast to a nullable type gives null while there are no fragments, but throws if the
        // first fragment is of another type.
        val home = { activity.supportFragmentManager.fragments.firstOrNull() as HomeFragment? }
        val navHost = { home()!!.childFragmentManager.findFragmentById(R.id.choose_npa_nav_host_fragment_content_main) as NavHostFragment }
        runUntil(100) { home()?.view?.isShown == true }
        // Screens not in the build yet (the More tab) get a plain fragment.
        navHost().childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        home()!!.showPodcast()
        val screen = { navHost().topScreen as? PodcastFragment }
        // Waits until the list has at least one laid-out row, since titles() and tap() read only
        // laid-out children.
        runUntil(100) { (screen()?.view?.let { ProfileProgressBinding.bind(it) }?.rv?.childCount ?: 0) > 0 }
        return screen()!!
    }

    private val PodcastFragment.views get() = ProfileProgressBinding.bind(requireView())
    /**
     * Only rows the RecyclerView currently has as children are seen; rows scrolled out are not
     * listed.
     */
    private fun PodcastFragment.titles() = views.rv.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() } }
    private fun PodcastFragment.tap(title: String) = views.rv.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        .first { it.findViewById<TextView>(R.id.title).text == title }.performClick()

    /**
     * A second client of MusicPlayerService, which notes each (media id, state) the session goes
     * through: Robolectric's audio track takes a tone at once, so a podcast plays out within a few
     * looper steps and the test looks at what was passed through, not at one moment.
     */
    private fun session(seen: MutableList<Pair<String?, Int>> = mutableListOf()): MediaBrowserController {
        // The first callback sets connected. The second records each playback state together with
        // the media id current at that moment.
        var connected = false
        // The controller is lateinit so that the callback passed to its own constructor can read
        // its metadata.
        lateinit var controller: MediaBrowserController
        controller = MediaBrowserController(RuntimeEnvironment.getApplication(), { connected = it }, {
            // it!! makes a null playback state fail the test.
            seen += controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) to it!!.state
        }, {})
        controller.connect()
        runUntil { connected }
        return controller
    }

    /**
     * Either state counts as started, because which one gets caught depends on timing.
     */
    private val playing = listOf(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING)

    /**
     * Asks the server directly through PodcastRepository with the app's stored unique id, so the
     * like is checked on the server's side.
     */
    private fun favourites() = runBlocking {
        val phoneId = AppPreferences(RuntimeEnvironment.getApplication()).uniqueId
        PodcastRepository().getFullInformation("YOUR_APP_ID", phoneId, "en", false).favorites
    }

    @Test
    fun theListShowsTheServersPodcastsTheoryFirstWithoutExpiredOnes() {
        val screen = openPodcasts()

        // served: forecast p3, theory p1, expired p4, theory p2
        assertEquals(listOf("What moves a currency", "Reading a candlestick", "EUR/USD this week"), screen.titles())
    }

    @Test
    fun tappingAPodcastPlaysItThroughTheServiceAndTheMiniPlayerShowsIt() {
        val screen = openPodcasts()
        val seen = mutableListOf<Pair<String?, Int>>()
        session(seen)
        val shown = mutableListOf<String>()
        // the mini player's title (the rows have titles too)
        screen.views.playerLayout.findViewById<TextView>(R.id.title).doAfterTextChanged { shown += it.toString() }

        screen.tap("Reading a candlestick")

        // The session's current item becomes the tapped podcast while BUFFERING or PLAYING.
        assertTrue(runUntil { seen.any { it.first == "p2" && it.second in playing } && "Reading a candlestick" in shown })
        assertTrue(screen.views.playerLayout.isShown)
    }

    @Test
    fun likeInThePlayerAddsTheFavouriteOnTheServerAndUnlikeRemovesIt() {
        val screen = openPodcasts()
        val session = session()
        // Once connected the screen queues the first podcast, paused: the mini player shows it.
        assertTrue(runUntil { session.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == "p1" && screen.views.playerLayout.isShown })
        assertFalse(screen.views.firstButton.isEnabled)
        assertTrue(screen.views.thirdButton.isEnabled)

        // Clicking the mini player opens PlayerFragment in the screen's child fragment manager,
        // which is awaited next.
        screen.views.playerLayout.performClick()
        runUntil { screen.childFragmentManager.fragments.any { it is PlayerFragment && it.view != null } }
        val player = PlayerSheetBinding.bind(screen.childFragmentManager.fragments.first { it is PlayerFragment }.requireView())
        player.like.performClick()
        // The selection is polled, and only then are the server's favourites read.
        assertTrue(runUntil { player.like.isSelected })
        assertTrue("p1" in favourites())

        player.like.performClick()
        assertTrue(runUntil { !player.like.isSelected })
        assertFalse("p1" in favourites())
    }

    @Test
    fun theoryComesBeforeForecastAlsoBesideAPodcastOfAnotherType() {
        // A temporary root with its own stubs/server/data/podcasts.json gives the second
        // StubServer three podcasts of three types.
        val root = createTempDirectory().toFile()
        File(root, "stubs/server/data").apply { mkdirs() }.resolve("podcasts.json").writeText(
            """[{"id": "f", "type": "forecast", "title": "F", "source": "/f.wav", "images": []},
               |{"id": "n", "type": "news", "title": "N", "source": "/n.wav", "images": []},
               |{"id": "t", "type": "theory", "title": "T", "source": "/t.wav", "images": []}]""".trimMargin()
        )
        val other = StubServer(root).start()
        val viewModel = PodcastViewModel(AppPreferences(RuntimeEnvironment.getApplication()), PodcastRepository())
        // Runs the reducer for LoadPodcasts directly, with no fragment, collecting every mutation.
        // single() expects exactly one, a Podcasts list.
        val loaded = runBlocking { viewModel.reducer(viewModel.createInitialState(), PodcastViewModel.PodcastAction.LoadPodcasts, EffectChannel()).toList() }
        other.stop()

        val types = (loaded.single() as PodcastViewModel.PodcastMutation.Podcasts).podcasts.map { it.type }
        // Only the order of theory against forecast is checked; news may sit anywhere.
        assertTrue(types.indexOf("theory") < types.indexOf("forecast"))
    }

    @Test
    fun playWhileThePlayerStillConnectsConnectsInsteadOfFailing() {
        var connected = false
        val controller = MediaBrowserController(RuntimeEnvironment.getApplication(), { connected = it }, {}, {})
        controller.connect()

        // playMedia is called right after connect, before any connection has been reported. The
        // test passes if the connection still completes.
        controller.playMedia("p1")

        assertTrue(runUntil { connected })
    }
}
