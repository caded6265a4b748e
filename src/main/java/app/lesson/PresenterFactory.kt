/*
 * Builds the presenter for a TestFragment: a LessonTestStore made from the fragment's lesson and
 * the given preferences and repositories, then attached to the fragment's capsule and lifecycle
 * scope.
 */
package app.lesson

import androidx.lifecycle.lifecycleScope
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import com.prinorix.forextest.service.AppPreferences
import presenter.Presenter

object PresenterFactory {
	fun createPresenter(
		prefService: AppPreferences,
		testRepository: TestResultsRepository,
		lessonRepository: CourseRepository,
		fragment: TestFragment,
	): Presenter =
		LessonTestStore(
			lesson = fragment.lesson,
			prefService = prefService,
			testRepository = testRepository,
			lessonRepository = lessonRepository,
		).attach(
			capsule = fragment.capsule,
			scope = fragment.lifecycleScope,
		)
}
