/*
 * Drives MessagingService with the intents FCM would deliver and checks what follows. A data push
 * posts a notification whose content intent, given to MainActivity, opens the glossary term or
 * course lesson named in the data. A new token is registered with the stub server. Each test
 * instance starts its own StubServer, and tearDown stops it and clears FcmToken, so a token saved
 * by one test does not reach the next. Results are read through Robolectric shadows and polled
 * with runUntil, because navigation and registration finish on later looper passes or IO threads.
 */
package com.prinorix.forextest

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.swipe.navHost
import app.swipe.topScreen
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.runUntil
import host.FcmToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    /**
     * JUnit makes one instance per test method, so each test gets a fresh server from this field.
     */
    private val server = StubServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        // FcmToken is called without an instance, so what save stored outlives this test instance
        // unless it is cleared here.
        FcmToken.clear()
    }

    /** FCM hands the service its intent as on a device: a message (RECEIVE) or a new token (NEW_TOKEN). */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(MessagingService::class.java).create().get().handleIntent(intent)

    /** Delivers push data, then opens the app with the intent of the notification it posted. */
    private fun tapPush(vararg data: Pair<String, String>): MainActivity {
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { putExtra(it.first, it.second) } })
        // single() fails the test if the push posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the Intent wrapped in the notification's PendingIntent, so starting
        // MainActivity with it stands for the tap.
        val intent = shadowOf(notification.contentIntent).savedIntent
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }


    @Test
    fun aGlossaryPushOpensThatTerm() {
        val activity = tapPush("notification_type" to "glossary", "glossary_name" to "Pip")
        // This is a lambda rather than a value, because the top screen changes during navigation
        // and has to be read afresh on each poll.
        val screen = { activity.navHost.topScreen?.view }
        // runUntil gives up without failing after its tries, so a miss shows up as the assertion
        // below failing or as an exception from screen()!!.
        runUntil { screen()?.findViewById<View>(R.id.subtitleText)?.isShown == true }

        assertEquals("Pip", screen()!!.findViewById<TextView>(R.id.subtitleText).text.toString())
    }

    @Test
    fun aCoursesPushOpensThatLesson() {
        // The ids arrive as strings in the push data, and the destination is expected to hold them
        // as Ints: "2" and "202" become 2 and 202.
        val activity = tapPush("notification_type" to "courses", "course_id" to "2", "lesson_id" to "202")
        val nav = { activity.navHost.navController }
        runUntil { nav().currentDestination?.id == R.id.sectionsFragment }

        val args = nav().currentBackStackEntry!!.arguments!!
        assertEquals(R.id.sectionsFragment, nav().currentDestination?.id)
        assertEquals(listOf(2, 202), listOf(args.getInt("course_id"), args.getInt("lesson_id")))
    }

    @Test
    fun eachPushNotificationOpensItsOwnMessage() {
        for (name in listOf("Pip", "Lot")) {
            // Two pushes with different names are delivered. If the second replaced the first
            // notification or its intent extras, the set below would lack one of the names.
            deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notification_type", "glossary").putExtra("glossary_name", name))
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

        // The names are compared as sets, so the order in which the notifications are listed does
        // not matter.
        assertEquals(setOf("Pip", "Lot"), notifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("glossary_name") }.toSet())
    }

    @Test
    fun aNewTokenRegistersWithTheStoredLanguageAndSubscription() {
        // Language and subscription are stored before the token arrives, because the registration
        // form is expected to carry exactly these values.
        val prefs = AppPreferences(app)
        prefs.language = "ru"
        prefs.isSubscriptionEnabled = false
        // FCM keeps the token it got and tells the service, as on a refresh.
        FcmToken.save("device-2")
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-2"))
        // The "News" channel is made once the registration is done.
        val channel = { app.getSystemService(NotificationManager::class.java).getNotificationChannel("news") }
        // The channel appearing is taken as the sign that registration is done. If it never
        // appears, the lookups below fail.
        runUntil { channel() != null }

        // getValue throws if the stub received no registration for this token.
        val form = server.pushRegistrations.getValue("device-2")
        assertEquals("ru", form["lang"].asString)
        assertFalse(form["isPush"].asBoolean)
        // The country sent must equal the location code the stub server reports.
        assertEquals(server.location.code, form["country"].asString)
        assertEquals("News", channel()!!.name)
    }
}
