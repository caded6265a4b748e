/*
 * Builds the result sheet's presenter: a TestResultStore seeded with the fragment's lesson, test
 * result and both repositories, then attached to the fragment's capsule and lifecycle scope.
 */
package quiz

import androidx.lifecycle.lifecycleScope
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import presenter.Presenter

object TestResultPresenterFactory {
    fun create(
        testRepository: TestResultsRepository,
        lessonRepository: CourseRepository,
        fragment: TestResultSheetFragment
    ): Presenter = TestResultStore(
        lesson = fragment.lesson,
        testResult = fragment.testResult,
        testRepository = testRepository,
        lessonRepository = lessonRepository
    ).attach(fragment.capsule, fragment.lifecycleScope)
}
