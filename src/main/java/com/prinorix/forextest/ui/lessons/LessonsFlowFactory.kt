/*
 * Creates a LessonsPresenter for the fragment's course id, which is -1 when the argument is
 * missing, and attaches it to the fragment's capsule and lifecycle scope before returning it.
 */
package com.prinorix.forextest.ui.lessons

import androidx.lifecycle.lifecycleScope
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import presenter.Presenter

object LessonsFlowFactory {
    fun createFlow(lessonRepository: CourseRepository, testRepository: TestResultsRepository, fragment: LessonsFragment): Presenter =
        LessonsPresenter(lessonRepository, testRepository, fragment.courseId)
            .attach(fragment.capsule, fragment.lifecycleScope)
}
