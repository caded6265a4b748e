/*
 * Opens the More tab of MainActivity over a StubServer and checks where its rows lead, the support
 * row's link dialog, and the bonus line driven by Remote Config. The controller is built per test
 * instance but only set up inside openMore. This lets a test prepare state first, as the bonus
 * test does with Remote Config defaults. Each runUntil gives up silently, so a wait that runs out
 * shows up in the assertion, cast or requireView that follows it.
 */
package com.prinorix.forextest.ui.more

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.deposit.DepositLimits
import app.swipe.navHost
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.runUntil
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    private val server = StubServer().start()
    /**
     * The controller is built here but not created; openMore calls setup.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() = server.stop()


    /** Launches the app and takes the More tab. */
    private fun openMore(): MoreFragment {
        val activity = controller.setup().get()
        runUntil { activity.findViewById<View>(R.id.container)?.isShown == true }
        // Selecting this item is what brings up MoreFragment, which the cast below expects.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.landing_podcasts_fragment
        // The nav host's primary navigation fragment is the current tab's screen. Waiting for its
        // view lets requireView succeed.
        runUntil { (activity.navHost.childFragmentManager.primaryNavigationFragment as? MoreFragment)?.view != null }
        return activity.navHost.childFragmentManager.primaryNavigationFragment as MoreFragment
    }

    @Test
    fun eachRowOpensItsScreen() {
        val more = openMore()
        val navController = NavHostFragment.findNavController(more)
        // A screen not in the build yet gets a plain fragment; only the destination counts here.
        more.parentFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        // Each entry maps a row's view id to the destination a click should reach.
        val rows = mapOf(
            R.id.firstBlock to R.id.landing_podcast_detail_fragment,
            R.id.secondBlock to R.id.landing_glossary,
            R.id.fourthBlock to R.id.settingsFragment,
            R.id.sixthBlock to R.id.landing_webinars,
        )
        for ((row, destination) in rows) {
            more.requireView().findViewById<View>(row).performClick()
            runUntil { navController.currentDestination?.id == destination }
            assertEquals(destination, navController.currentDestination?.id)
            // Each destination is popped again, so the next row is clicked from More.
            navController.popBackStack()
            // Popping back recreates More's view, and the next findViewById on it needs that view.
            runUntil { more.view != null }
        }
    }

    @Test
    fun theSupportRowOpensTheLinkDialogAndItsButtonTheLink() {
        val more = openMore()

        more.requireView().findViewById<View>(R.id.thirdBlock).performClick()
        // The dialog is looked up by its tag in More's child fragment manager until its view
        // exists.
        runUntil { more.childFragmentManager.findFragmentByTag("LINK_DIALOG")?.view != null }
        val dialog = more.childFragmentManager.findFragmentByTag("LINK_DIALOG") as LinkDialogFragment
        dialog.requireView().findViewById<View>(R.id.firstButton).performClick()
        // The button is expected to dismiss the dialog as well as start the activity checked
        // below.
        runUntil { more.childFragmentManager.findFragmentByTag("LINK_DIALOG") == null }

        assertNull(more.childFragmentManager.findFragmentByTag("LINK_DIALOG"))
        // nextStartedActivity gives the intent the activity started, which must be a view action
        // on a store developer URL.
        val intent = shadowOf(more.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://play.google.com/store/apps/dev?id="))
    }

    @Test
    @Config(qualifiers = "en-rDE")
    fun theBonusLineShowsTheLimitForTheCountryWhenTheFlagIsOn() {
        // App.onCreate writes its default (false) on a background pool, into the files of the first app
        // that started Firebase in this JVM; the test's goes in once that write is seen, so it comes last.
        val started = RuntimeEnvironment.getApplication().dataDir.parentFile!!.lastModified()
        val files = FirebaseApp.getInstance().applicationContext.filesDir
        runUntil { files.listFiles().orEmpty().any { it.name.endsWith("_defaults.json") && it.lastModified() >= started } }
        // The flag is set to true. The returned task is polled, and then DepositLimits itself, so
        // the flag is visible before More reads it.
        val flag = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("no_deposit_bonus_active" to true))
        runUntil { flag.isComplete && DepositLimits.isNoDepositBonusActive() }

        val bonus = openMore().requireView().findViewById<TextView>(R.id.bonus)

        assertTrue(bonus.isShown)
        // The line must equal the welcome string formatted with 3500, under the en-rDE qualifiers
        // set on this test.
        assertEquals(bonus.context.getString(R.string.more_company_welcome_message, 3500), bonus.text.toString())
    }
}
