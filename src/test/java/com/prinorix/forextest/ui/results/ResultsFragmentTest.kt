/*
 * Drives the running app under Robolectric to check the results tab: a row for each course and
 * lesson, each lesson's progress indicator and row alpha, and that a tap on a lesson opens its
 * reading screen. Progress is set up by marking sections read in the activity's course repository
 * and storing one attempt through TestResultsRepository. The Paper book "tests" is cleared when
 * the class is built and after each test, so attempts do not pass from one test to the next.
 */
package com.prinorix.forextest.ui.results

import app.courses.TestResultsRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinorix.forextest.R
import com.prinorix.forextest.model.TestAnswers
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.RunningApp
import com.prinorix.forextest.ui.widget.ResultIndicator
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultsFragmentTest {
    private val app = RunningApp()

    // Paper keeps its books across the tests of one JVM: start and leave with no stored attempts
    init { Paper.book("tests").destroy() }

    @After
    fun stop() {
        Paper.book("tests").destroy()
        app.close()
    }

    /**
     * Reads the indicator's private percent field by reflection; the values compared below are
     * fractions, with 1 meaning complete.
     */
    private fun percent(lesson: String): Float {
        val indicator = app.row(lesson).findViewById<ResultIndicator>(R.id.indicator)
        return ResultIndicator::class.java.getDeclaredField("percent").apply { isAccessible = true }.getFloat(indicator)
    }

    @Test
    fun resultsListCoursesAndLessonsWithTheProgressOfAStoredAttempt() {
        // A home row is reached first, so the activity and its courseRepository are in place
        // before progress is written.
        app.row("Forex basics")
        val courses = app.activity.courseRepository
        // lesson 101 read through, and one attempt with 2 of its 3 questions right
        courses.markSectionRead(1, 101, 1001)
        courses.markSectionRead(1, 101, 1002)
        runBlocking {
            TestResultsRepository(AppPreferences(app.activity), courses)
                .newTestResult(101, TestAnswers(mapOf(1 to listOf(2), 2 to listOf(3, 4), 3 to listOf(7, 9, 6, 8))))
        }

        app.activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.landing_course_detail
        app.row("Trading with leverage")
        // Both sections read count as 1 and the attempt as 2/3, and the mean is (1 + 0.667) / 2 ≈
        // 0.833.
        assertEquals((1.0 + 2.0 / 3) / 2, percent("What is forex").toDouble(), 1e-6)
        assertEquals(1f, app.row("What is forex").alpha)
        // A lesson with nothing read and no attempt shows 0 and is dimmed to 0.4 alpha, where the
        // started lesson has 1.
        assertEquals(0f, percent("Pips and lots"))
        assertEquals(0.4f, app.row("Pips and lots").alpha)
        app.row("Margin")

        // a lesson opens its reading screen, numbered from 1 within its course
        app.tap("Pips and lots")
        app.waitFor { app.find(app.activity.window.decorView, "Lesson 2") != null }
    }

    @Test
    fun resultsShowTheirRowsAgainWhenTheirScreenComesBack() {
        app.row("Forex basics")
        val tabs = app.activity.findViewById<BottomNavigationView>(R.id.navigation)
        tabs.selectedItemId = R.id.landing_course_detail
        app.row("What is forex")
        // The lesson rows must leave the view tree on the podcasts tab, so that finding them after
        // back shows they were restored.
        tabs.selectedItemId = R.id.landing_podcasts_fragment
        app.waitFor { app.find(app.activity.window.decorView, "What is forex") == null }

        app.activity.onBackPressedDispatcher.onBackPressed()

        app.row("What is forex")
    }
}
