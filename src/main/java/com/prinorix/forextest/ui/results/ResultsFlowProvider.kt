/*
 * Builds the results presenter: a ResultsViewModel over the course and test-result repositories is
 * attached to the fragment's capsule and lifecycleScope, and the attached Presenter is returned.
 */
package com.prinorix.forextest.ui.results

import androidx.lifecycle.lifecycleScope
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import presenter.Presenter

object ResultsFlowProvider {

    fun createFlow(
        lessonRepository: CourseRepository,
        testRepository: TestResultsRepository,
        fragment: ResultsFragment
    ): Presenter {

        val viewModel = ResultsViewModel(lessonRepository, testRepository)
        return viewModel.attach(fragment.capsule, fragment.lifecycleScope)
    }
}
