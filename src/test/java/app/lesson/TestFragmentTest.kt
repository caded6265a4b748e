/*
 * Drives TestFragment end to end in a Robolectric MainActivity against a StubServer. launch() runs
 * the app until the course list is filled, a test is shown on the courses screen's child fragment
 * manager, and question(), answer(), order() and next() step through it as a user would. result()
 * then waits for TestResultSheetFragment, whose score, colours and rows are checked along with the
 * reports the stub server received and the completed lessons in AppPreferences. Fragments are
 * found by walking every fragment manager recursively, every wait goes through runUntil, and
 * Paper's "tests" book is destroyed before each test.
 */
package app.lesson

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.CourseListAdapter
import app.courses.ui.ListItemType
import app.ui.binding.ResultSheetBinding
import app.ui.binding.DetailPanelBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.ScreenLayoutBinding
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.TestType
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.courses.CoursesFragment
import com.prinorix.forextest.ui.figure_test.FigureTestFragment
import io.paperdb.Paper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import quiz.TestResultSheetFragment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class TestFragmentTest {
    /**
     * Started when JUnit creates the class, once per test, and stopped in tearDown; its
     * testReports holds the reports the app sends.
     */
    private val server = StubServer().start()
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun clearAttempts() {
        // Paper's books outlive a test in this class loader
        Paper.init(RuntimeEnvironment.getApplication())
        // Without this, attempts stored by an earlier test would still be there for a later one to
        // read.
        Paper.book("tests").destroy()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper until [done], giving the app's IO threads up to 6 s of real time. */
    private fun runUntil(done: () -> Boolean) {
        // At most 300 rounds of 100 ms of looper time and 20 ms of real sleep, which is where the
        // 6 s comes from; if done() never turns true it simply returns and the following
        // assertions fail.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private lateinit var activity: MainActivity
    private lateinit var app: ActivityController<MainActivity>

    /**
     * Depth-first: each fragment is followed by all of its children, so sheets nested inside other
     * fragments are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * The first match in that depth-first order, or null while none is attached.
     */
    private inline fun <reified T : Fragment> find(): T? = all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** The course list once it shows the courses. */
    private fun courses() = find<CoursesFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)
        ?.takeIf { (it.adapter as? CourseListAdapter)?.itemCount ?: 0 > 1 }

    /** The app up to its course list; returns where the course screen shows its sheets (as SectionsFragment does). */
    private fun launch(): FragmentManager {
        // The controller is kept in app so a test can later pause, stop and resume the activity.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { app = it }.get()
        runUntil { courses() != null }
        return find<CoursesFragment>()!!.childFragmentManager
    }

    private fun test() = find<TestFragment>()?.view?.let { ScreenLayoutBinding.bind(it) }

    private fun sheet() = find<TestResultSheetFragment>()?.view?.let { ResultSheetBinding.bind(it) }

    /** Waits for question [n] of the open test. */
    private fun question(n: Int): ScreenLayoutBinding {
        // The title reads "n / total", and the list must have rows before answer() can tap them.
        runUntil { test()?.title?.text?.startsWith("$n / ") == true && test()!!.list.childCount > 0 }
        return test()!!
    }

    /** Taps the rows with these answer ids (the answer id is the row's view type), then Next. */
    private fun ScreenLayoutBinding.answer(vararg ids: Int) {
        // Answers are matched by view type rather than by position, so their shown order does not
        // matter; each is scrolled to and waited for because a row off screen has no view holder
        // to click.
        for (position in 0 until list.adapter!!.itemCount) {
            if (list.adapter!!.getItemViewType(position) in ids) {
                list.scrollToPosition(position)
                runUntil { list.findViewHolderForAdapterPosition(position) != null }
                list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            }
        }
        next()
    }

    private fun ScreenLayoutBinding.next() {
        // Asserting here makes a question that did not enable Next fail at once rather than in a
        // later wait.
        assertTrue(actionButton.isEnabled)
        actionButton.performClick()
        // Runs the work the click posted before the next question is waited for.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Drags the ordinal answers into this order (the adapter's part of a drag), then Next. */
    private fun ScreenLayoutBinding.order(vararg ids: Int) {
        val adapter = list.adapter as AnswerAdapter
        // Each id is moved from its current index in selectedIds to index `to`, first id to index
        // 0, then the next to 1, and so on.
        ids.forEachIndexed { to, id -> adapter.moveAnswer(adapter.selectedIds.indexOf(id), to) }
        next()
    }

    private fun result(): ResultSheetBinding {
        // Waits for both rows and a score text before the sheet's contents are read.
        runUntil { sheet()?.questionsList?.childCount ?: 0 > 0 && sheet()!!.scoreText.text.isNotEmpty() }
        return sheet()!!
    }

    /**
     * Row i is the i-th laid-out child of the questions list.
     */
    private fun ResultSheetBinding.row(i: Int) = DetailPanelBinding.bind(questionsList.getChildAt(i))

    private fun color(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)

    @Test
    fun lessonAnsweredRightPassesReportsAndMarksTheLessonRead() {
        val fm = launch()
        TestFragment.show(fm, TestType.LESSON, Lesson(101, 1, "What is forex"))

        // All three right: answer 1, both 3 and 4, and the ordinal answers as 7, 9, 6, 8, the same
        // picks the repository test scores as 1.0.
        question(1).answer(1)
        question(2).answer(3, 4)
        question(3).order(7, 9, 6, 8)
        val sheet = result()

        // The test fragment is gone once its result sheet is up.
        assertEquals(null, find<TestFragment>())
        assertEquals("What is forex", sheet.titleText.text)
        assertEquals("Passed: 100%", sheet.scoreText.text)
        assertEquals(color(R.color.green_900), sheet.scoreText.currentTextColor)
        // The report can arrive after the sheet shows, so it is waited for on its own.
        runUntil { server.testReports.isNotEmpty() }
        val report = server.testReports.single()
        // courseId and lessonId come from the Lesson shown above; result is the 1.0 progress.
        assertEquals(listOf(1, 101, 1.0), listOf(report["courseId"].asInt, report["lessonId"].asInt, report["result"].asDouble))
        assertTrue(101 in prefs.getCompletedLessons())
    }

    @Test
    fun lessonAnsweredWrongFailsShowsTheRightAnswerAndARetakeCounts() {
        val fm = launch()
        TestFragment.show(fm, TestType.LESSON, Lesson(101, 1, "What is forex"))

        question(1).answer(2)
        question(2).answer(3)
        // The ordinal answers are left in their shown order, which scores as wrong.
        question(3).next()
        val sheet = result()

        // 0 of 3 right gives 0%.
        assertEquals("Not passed: 0%", sheet.scoreText.text)
        val first = sheet.row(0)
        assertEquals("1. Which is the base currency of EUR/USD?", first.question.text)
        assertEquals("USD", first.title.text)
        // The red section marks the wrong pick, and the right-answer card shows the expected
        // answer with its note.
        assertEquals(color(R.color.redPrimary), (first.section.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, first.rightAnswerCard.visibility)
        assertEquals("EUR", first.value2.text)
        assertEquals("The base currency comes first.", first.rightAnswerNote.text)
        runUntil { server.testReports.isNotEmpty() }
        assertEquals(0.0, server.testReports.single()["result"].asDouble, 0.0)
        // A failed attempt leaves the lesson out of the completed set.
        assertFalse(101 in prefs.getCompletedLessons())

        // "Start lesson" takes the test again; the sheet, the report and the read mark follow the retake
        sheet.startLessonButton.performClick()
        // The retake starts again at question 1 and the sheet is dismissed.
        assertEquals("1 / 3", question(1).title.text)
        assertEquals(null, find<TestResultSheetFragment>())
        question(1).answer(1)
        question(2).answer(3, 4)
        question(3).order(7, 9, 6, 8)
        assertEquals("Passed: 100%", result().scoreText.text)
        runUntil { server.testReports.size > 1 }
        // The retake sends a second report, so last() holds its 1.0.
        assertEquals(1.0, server.testReports.last()["result"].asDouble, 0.0)
        // The read mark follows the retake's pass.
        assertTrue(101 in prefs.getCompletedLessons())
    }

    @Test
    fun anOrdinalAnswerCountsOnlyInTheRightOrder() {
        val fm = launch()
        TestFragment.show(fm, TestType.LESSON, Lesson(201, 2, "Margin"))

        val first = question(1)
        // The first question has no way back; INVISIBLE keeps the button's space in the layout.
        assertEquals(View.INVISIBLE, first.backButton.visibility)
        first.answer(12)
        question(2).backButton.performClick()
        // next() asserts Next is enabled, which shows the pick of 12 survived going back and
        // forth.
        question(1).next()
        // right order: 16, 15, 14
        question(2).order(15, 16, 14)
        val sheet = result()

        // 1 of 2 right gives 50%, still not a pass.
        assertEquals("Not passed: 50%", sheet.scoreText.text)
        assertEquals(color(R.color.greenPrimary), (sheet.row(0).section.background as ColorDrawable).color)
        // The wrong row's title shows the order that was given, joined by commas.
        assertEquals("Margin call, Position open, Stop out", sheet.row(1).title.text)
        assertEquals(color(R.color.redPrimary), (sheet.row(1).section.background as ColorDrawable).color)
    }

    @Test
    fun aTestAndItsResultGoOnAsTheyWereWhenTheAppReturnsFromTheBackground() {
        val fm = launch()
        TestFragment.show(fm, TestType.LESSON, Lesson(101, 1, "What is forex"))

        question(1).answer(1)
        question(2)
        // Backgrounds and returns the activity mid-test; question 2 must still be the open one
        // with its list showing.
        app.pause().stop().restart().resume()
        val second = question(2)
        assertTrue(second.list.isShown)
        second.answer(3, 4)
        question(3).order(7, 9, 6, 8)
        assertEquals("Passed: 100%", result().scoreText.text)
        runUntil { server.testReports.isNotEmpty() }
        // A second round trip after the result must not send the report again: the wait for a
        // second one runs out and exactly one remains.
        app.pause().stop().restart().resume()
        runUntil { server.testReports.size > 1 }
        assertEquals(1, server.testReports.size)
    }

    private fun openFigureTest(): DetailScreenBinding {
        // The row is looked up as it is tapped: the banner row comes and goes as the list refreshes.
        runUntil {
            val courses = courses()
            val adapter = courses?.adapter as CourseListAdapter?
            val row = adapter?.let { (0 until it.itemCount).firstOrNull { i -> it.getItem(i)!!.type == ListItemType.FIGURE_TEST } }
            // Until the figure test opens, the row is looked up and clicked again each round; a
            // row with no view holder yet is skipped for that round.
            row?.let { courses.findViewHolderForAdapterPosition(it) }?.itemView?.performClick()
            find<FigureTestFragment>()?.view != null
        }
        return DetailScreenBinding.bind(find<FigureTestFragment>()!!.view!!)
    }

    @Test
    fun theFigureTestShowsTheAdviceForTheLastResultAndLocksAfterAnAttempt() {
        // Stored before launch so the figure test has 100 as its last result.
        prefs.lastTestResult = 100
        launch()
        val landing = openFigureTest()

        assertEquals("100%", landing.lastResultText.text)
        assertEquals("Landlord: the market is yours.", landing.adviceText.text)
        // With only a stored result the passed panel stays hidden.
        assertEquals(View.GONE, landing.llTestPassed.visibility)
        landing.buttonBegin.performClick()
        for (n in 1..10) {
            val question = question(n)
            assertEquals("$n / 10", question.title.text)
            assertEquals("Which figure is on the chart?", question.subtitle.text)
            // Each question is answered with its first row, whose view type is its answer id, so
            // the score is not known ahead and the checks below compare with what was stored.
            question.answer(question.list.adapter!!.getItemViewType(0))
        }
        val sheet = result()

        val stored = prefs.lastTestResult
        // The sheet's score matches the newly stored lastTestResult, whatever it is.
        assertTrue(sheet.scoreText.text.endsWith(": $stored%"))
        assertEquals("Test results", sheet.titleText.text)
        // The figure test's sheet hides the lesson button.
        assertEquals(View.INVISIBLE, sheet.startLessonButton.visibility)
        sheet.closeButton.performClick()
        // Closing the sheet leaves the figure test screen open, so it is popped here to be opened
        // afresh.
        NavHostFragment.findNavController(find<FigureTestFragment>()!!).popBackStack()
        runUntil { find<FigureTestFragment>() == null }
        val locked = openFigureTest()
        assertEquals("$stored%", locked.lastResultText.text)
        // After an attempt Begin is gone and the passed panel shows, with a finish date filled in.
        assertEquals(View.GONE, locked.buttonBegin.visibility)
        assertEquals(View.VISIBLE, locked.llTestPassed.visibility)
        assertTrue(locked.tvTestFinishedDate.text.isNotEmpty())
    }
}
