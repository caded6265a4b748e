/*
 * Checks, under Robolectric with the bundled course data loaded locally, how TestResultsRepository
 * scores test attempts and how CourseRepository records read sections. Each test builds fresh
 * repositories through repositories(), which sets up Paper before the preferences and repositories
 * exist and refreshes the course sync before any result is stored, since the results are kept over
 * that course repository. Attempts go in as TestAnswers maps from question id to chosen answer ids
 * and are read back per lesson.
 */
package app.courses

import android.app.Application
import com.prinorix.forextest.model.TestAnswers
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestResultsRepositoryTest {
    /** The course repository with the bundled courses, and the results kept over it. */
    private suspend fun repositories(): Pair<CourseRepository, TestResultsRepository> {
        val context: Application = RuntimeEnvironment.getApplication()
        // Paper is set up before the preferences and repositories are built so they can be used
        // with it straight away.
        Paper.init(context)
        val prefs = AppPreferences(context)
        val courses = CourseRepository(context, CourseService(), prefs, LessonRepository())
        // local = true refreshes from the bundled courses, so the lessons and questions scored
        // below are there without a server.
        courses.courseSync.refresh(local = true)
        return courses to TestResultsRepository(prefs, courses)
    }

    @Test
    fun attemptsAreScoredPerQuestionTypeAndReadingCountsSections() = runBlocking {
        val (courses, results) = repositories()

        // single right, several with both majors, ordinal in the right order
        results.newTestResult(101, TestAnswers(mapOf(1 to listOf(1), 2 to listOf(3, 4), 3 to listOf(7, 9, 6, 8))))
        // single wrong, several missing one, ordinal out of order
        results.newTestResult(101, TestAnswers(mapOf(1 to listOf(2), 2 to listOf(3), 3 to listOf(6, 7, 8, 9))))
        // Attempts come back in the order they were stored: the all-right one first, then the
        // all-wrong one, which the lists below rely on.
        val attempts = results.loadLessonResults(1).first { it.lesson!!.lesson.id == 101 }.results
        // Progress is the share of questions right: 3 of 3 gives 1.0, 0 of 3 gives 0.0, so a
        // several-answer question missing one pick and an ordinal list out of order each count as
        // fully wrong.
        assertEquals(listOf(1.0, 0.0), attempts.map { it.progress })
        assertEquals(listOf(true, false), attempts.map { it.success })

        // Marking section 1001 of lesson 101 read completes the first of its two sections, so read
        // progress is 1 / 2 = 0.5.
        courses.markSectionRead(1, 101, 1001)
        val lesson = courses.loadLessons(1).first { it.lesson.id == 101 }
        assertEquals(listOf(true, false), lesson.sections.map { it.completed })
        assertEquals(0.5, lesson.readProgress, 0.0)
    }

    @Test
    fun aSeveralAnswerWithAWrongExtraPickScoresWrong() = runBlocking {
        val (_, results) = repositories()

        // both majors and the minor EUR/TRY picked
        results.newTestResult(101, TestAnswers(mapOf(2 to listOf(3, 4, 5))))
        // Only question 2 was answered, so the attempt holds a single question; the extra pick
        // makes it wrong even though both right answers are there.
        assertEquals(false, results.loadTestResult(101).last().questions.single().isRight)
    }
}
