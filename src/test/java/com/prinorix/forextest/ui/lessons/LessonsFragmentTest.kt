/*
 * Uses RunningApp, which starts MainActivity over a StubServer, to go from the course list into a
 * course's lessons. It checks each lesson row's progress text, how that text changes after a
 * section is marked read, and the locked dialog for a lesson without sections. Rows are found and
 * tapped by the text they show.
 */
package com.prinorix.forextest.ui.lessons

import android.view.View
import android.widget.TextView
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.RunningApp
import com.prinorix.forextest.ui.widget.LockedLessonDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Courses -> a course -> its lessons, in the app as MainActivity starts it, over stubs/server. */
@RunWith(RobolectricTestRunner::class)
class LessonsFragmentTest {
    /**
     * Each test instance gets a new activity and server, and stop closes both.
     */
    private val app = RunningApp()

    @After
    fun stop() = app.close()

    /**
     * The title view inside the lesson's row is the one that carries its progress text.
     */
    private fun status(lesson: String) = app.row(lesson).findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun lessonsShowTheirProgressAndAReadSectionUpdatesTheRow() {
        app.tap("Forex basics")
        assertEquals("0 of 2 parts read", status("What is forex"))
        assertEquals("0 of 3 parts read", status("Pips and lots"))

        // The section is marked read through the repository directly. The row must then change
        // from 0 of 2 to 1 of 2 without any navigation.
        app.activity.courseRepository.markSectionRead(1, 101, 1002)
        app.waitFor { status("What is forex") == "1 of 2 parts read" }

        // the second lesson opens its reading screen as lesson 2
        app.tap("Pips and lots")
        app.waitFor { app.find(app.activity.window.decorView, "Lesson 2") != null }
    }

    @Test
    fun aLessonWithoutSectionsShowsTheLockedDialog() {
        app.tap("Trading with leverage")
        assertEquals("Not open yet", status("Coming soon"))
        app.tap("Coming soon")
        // LessonsFragment sits three child fragment managers below the activity's own. single
        // fails if none or more than one is found.
        val lessons = app.activity.supportFragmentManager.fragments.flatMap { home ->
            home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
        }.filterIsInstance<LessonsFragment>().single()
        val dialog = lessons.childFragmentManager.findFragmentByTag("LOCKED_LESSON_DIALOG") as LockedLessonDialogFragment
        assertTrue(dialog.dialog!!.isShowing)

        app.find(dialog.requireView(), "OK")!!.performClick()
        app.waitFor { !dialog.isAdded }
    }
}
