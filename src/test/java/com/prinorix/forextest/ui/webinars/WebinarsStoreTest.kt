/*
 * Tests WebinarsStore through the Presenter path in a bare ComponentActivity on a plain
 * Application, so MainActivity plays no part. show binds a recording view inside
 * repeatOnLifecycle(STARTED) and collects effects there. Each start therefore rebinds, and every
 * render and effect is appended to states and effects. waitFor idles the main looper until its
 * condition holds or 10 s of real time pass; it never fails by itself, so the assertions after it
 * do the checking.
 */
package com.prinorix.forextest.ui.webinars

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragments.StateCapsule
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.WebinarRepository
import com.prinorix.forextest.ui.webinars.WebinarsStore.Action
import com.prinorix.forextest.ui.webinars.WebinarsStore.Effect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presenter.Presenter
import stubserver.StubServer

// The store/presenter path as the screens use it: attach from the capsule, bind inside
// repeatOnLifecycle(STARTED), effects collected there too.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebinarsStoreTest {
    private val server = StubServer().start()
    /**
     * setup() leaves the activity resumed, so the repeatOnLifecycle block in show starts at once.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val states = mutableListOf<WebinarsStore.State>()
    private val effects = mutableListOf<Any?>()

    @After
    fun stop() = server.stop()

    private fun store() = WebinarsStore(AppPreferences(RuntimeEnvironment.getApplication()), WebinarRepository())

    private fun show(presenter: Presenter, actions: List<Action>) {
        val view = object : Presenter.View<WebinarsStore.State> {
            override fun render(state: WebinarsStore.State) { states += state }
            override fun actions(): Flow<Action> = emptyFlow()
        }
        // Actions go out only on the first binding and later restarts bind with none, so a restart
        // does not load again.
        var first = true
        activity.get().lifecycleScope.launch {
            activity.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { presenter.effects.collect { effects += it } }
                presenter.bind(this, view, if (first) actions else emptyList())
                first = false
            }
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loadRendersTheServersWebinarsAndTheStateSurvivesInABundle() {
        val capsule = StateCapsule(null)
        show(store().attach(capsule, activity.get().lifecycleScope), listOf(Action.Load))
        waitFor { effects.size == 2 }
        assertEquals(listOf("Weekly market outlook", "Trading the news"), states.last().payload?.map { it.name })
        assertEquals(listOf(Effect.Loading(true), Effect.Loading(false)), effects)

        // A restart renders the current state again; no effect comes twice.
        activity.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The last two renders are equal: rebinding after the restart renders the state the store
        // already holds.
        assertEquals(states[states.size - 2], states.last())
        assertEquals(2, effects.size)

        // The capsule's state goes through a real Parcel round trip, so whatever it saves must be
        // parcelable; the class loader is set so the saved classes can be read back.
        val parcel = Parcel.obtain()
        Bundle().also { capsule.saveState(it) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val saved = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        val requests = server.requests.size
        states.clear()
        // A new store attached to the restored capsule with no actions must render both webinars
        // at once and send no request.
        show(store().attach(StateCapsule(saved), activity.get().lifecycleScope), emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, states.single().payload?.size)
        assertEquals(requests, server.requests.size)
    }

    @Test
    fun anActionArrivingWhileOneRunsIsNotHeldBack() {
        show(store().attach(StateCapsule(null), activity.get().lifecycleScope), listOf(Action.Load, Action.Load))
        waitFor { effects.size == 4 }
        // Both Loading(true) effects come before either Loading(false), so the second Load starts
        // while the first is still running.
        assertEquals(listOf(Effect.Loading(true), Effect.Loading(true), Effect.Loading(false), Effect.Loading(false)), effects)
    }
}
