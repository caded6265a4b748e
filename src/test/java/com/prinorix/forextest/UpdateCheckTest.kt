/*
 * Counts how often starting MainActivity asks Play for an update, with Play's FakeAppUpdateManager
 * swapped in through a Robolectric shadow of AppUpdateManagerFactory. instrumentedPackages makes
 * Robolectric instrument the appupdate package so that the shadowed create takes effect. Each of
 * four starts gets a new fake that offers an immediate update, runs the main looper, destroys the
 * activity, and records whether the immediate flow was shown.
 */
package com.prinorix.forextest

import android.content.Context
import android.os.Looper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UpdateCheckTest.PlayStandIn::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class UpdateCheckTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    /** Play's fake update manager (app-update's testing package) stands for the Play Store. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayStandIn {
        companion object {
            /**
             * This must be assigned before each activity start, since create returns it and an
             * unset lateinit throws.
             */
            lateinit var play: FakeAppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = play
        }
    }

    @Test
    fun everyThirdStartAsksPlayAndStartsTheImmediateUpdate() {
        val shown = (1..4).map {
            // A fresh fake per start keeps a flow shown at one start from being read again at the
            // next.
            PlayStandIn.play = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply {
                setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
            }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            PlayStandIn.play.isImmediateFlowVisible
        }

        // Only the third of the four starts is expected to show the immediate flow.
        assertEquals(listOf(false, false, true, false), shown)
    }
}
