/*
 * Launches the main activity against a stub server and checks the settings screen reached from the
 * More tab: the push subscription switch, the language picker and the theme picker. openSettings
 * has to run first in each test, because the controller is only built, not set up, when the class
 * is created. pick then opens a settings row and taps an option in the list that row shows.
 * Language and theme changes recreate the activity, so the tests compare controller.get() with the
 * first instance to see that the recreation has happened.
 */
package com.prinorix.forextest.ui.settings

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.swipe.navHost
import app.swipe.topScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.runUntil
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = StubServer().start()
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication())
    /**
     * Only built here: setup waits for openSettings, after the test has put in place what it
     * needs, such as the FCM token.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        server.stop()
        // AppCompat keeps the default night mode in a static, so a test that picks dark would
        // leave later tests dark without this reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * The fragment on top of the activity's navigation host, or null while none is shown.
     */
    private val MainActivity.screen: Fragment? get() = navHost.topScreen

    /** Launches the app, takes the More tab and its Settings row. */
    private fun openSettings(): MainActivity {
        val activity = controller.setup().get()
        runUntil { activity.findViewById<View>(R.id.container)?.isShown == true }
        // The More tab's screen is reached first, and its fourthBlock row then opens Settings.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.landing_podcasts_fragment
        runUntil { activity.screen?.view?.findViewById<View>(R.id.fourthBlock) != null }
        activity.screen!!.requireView().findViewById<View>(R.id.fourthBlock).performClick()
        runUntil { activity.screen is SettingsFragment && activity.screen!!.view != null }
        return activity
    }

    private fun MainActivity.pick(row: Int, option: Int) {
        screen!!.requireView().findViewById<View>(row).performClick()
        // The option list fills in asynchronously, so this waits until position option, counted
        // from 0, has a bound row.
        runUntil { screen?.view?.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(option) != null }
        screen!!.requireView().findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(option)!!.itemView.performClick()
    }

    @Test
    fun switchingTheSubscriptionOffSavesItAndRegistersWithPushOff() {
        // FCM has no server here: the device's token is put in Firebase Messaging's own token store.
        val store = FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        (store.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(store) as SharedPreferences).edit().putString(
            "|T|${FirebaseApp.getInstance().options.gcmSenderId}|*",
            JSONObject().put("token", "device-1").put("appVersion", "1").put("timestamp", System.currentTimeMillis()).toString(),
        ).commit()
        // The token was written with commit, which returns only after writing, so it is stored
        // before the activity is launched.
        val activity = openSettings()

        val switcher = activity.screen!!.requireView().findViewById<View>(R.id.secondBlock).findViewById<ViewGroup>(R.id.switcher)
        // Clicking the first child of the second block's switcher is expected to turn the
        // subscription off.
        switcher.getChildAt(0).performClick()
        // Waits until the stub server holds device-1's registration with isPush false; the form
        // also carries the language, which is still en here.
        runUntil { server.pushRegistrations["device-1"]?.get("isPush")?.asBoolean == false }

        assertFalse(prefs.isSubscriptionEnabled)
        val form = server.pushRegistrations.getValue("device-1")
        assertFalse(form["isPush"].asBoolean)
        assertEquals("en", form["lang"].asString)
    }

    @Test
    fun pickingALanguageSavesItAndTheRecreatedActivityUsesIt() {
        val activity = openSettings()

        // Option 1 of the language list is expected to be Russian, and the choice recreates the
        // activity.
        activity.pick(R.id.firstBlock, 1)
        runUntil { controller.get() !== activity }

        assertEquals("ru", prefs.language)
        // The new instance's configuration is checked, which shows the saved locale is applied
        // when the activity is recreated.
        assertEquals("ru", controller.get().resources.configuration.locales[0].language)
    }

    @Test
    fun pickingDarkSavesTheTheme() {
        val activity = openSettings()
        // AppCompat's static list of live activities outlasts a test here: only this test's activity takes the theme
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
            as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== activity.delegate }

        // Option 1 of the theme list is dark.
        activity.pick(R.id.thirdBlock, 1)

        assertEquals("dark", prefs.theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the recreated screen is dark with light text: its title stands out from the page behind it
        runUntil { controller.get() !== activity && controller.get().screen?.view?.isShown == true }
        // The title is the only TextView directly inside the toolbar; single() fails if there is
        // none or more than one.
        val toolbar = controller.get().screen!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        val title = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<TextView>().single()
        assertEquals("Theme", title.text.toString())
        // Luminance runs from 0 to 1, so a gap over 0.5 needs light text on a dark page, such as
        // white (1.0) on a page below 0.5.
        assertTrue(Color.luminance(title.currentTextColor) - Color.luminance(pageBehind(title)) > 0.5f)
    }

    /** The opaque colour that a view is drawn on: its own or its nearest ancestor's background. */
    private fun pageBehind(view: View): Int =
        (view.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) == 255 } ?: pageBehind(view.parent as View)
}
