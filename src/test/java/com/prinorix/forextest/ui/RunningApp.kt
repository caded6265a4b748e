package com.prinorix.forextest.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinorix.forextest.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Test helper: MainActivity started over stubs/server, read and tapped by the texts it shows. */
class RunningApp : AutoCloseable {
    private val server = StubServer().start()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    /** The list row (RecyclerView child) showing [text], once it shows. */
    fun row(text: String): View {
        waitFor { find(activity.window.decorView, text) != null }
        var row: View = find(activity.window.decorView, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    fun tap(text: String) {
        row(text).performClick()
        idle()
    }

    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    override fun close() {
        controller.close()
        server.stop()
    }
}

/** Runs the main looper (and lets the clients' IO threads answer) until [done] or 10 s. */
fun runUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
