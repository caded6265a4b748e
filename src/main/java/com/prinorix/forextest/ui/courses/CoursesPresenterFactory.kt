/*
 * Builds the courses presenter by creating a CoursesViewModel from the two repositories and
 * attaching it to the fragment's capsule and lifecycle scope.
 */
package com.prinorix.forextest.ui.courses

import androidx.lifecycle.lifecycleScope
import presenter.Presenter
import app.courses.AdvertiseRepository
import app.courses.CourseRepository

object CoursesPresenterFactory {

    fun create(
        lessonRepository: CourseRepository,
        advertiseRepository: AdvertiseRepository,
        fragment: CoursesFragment
    ): Presenter = CoursesViewModel(lessonRepository, advertiseRepository)
        .attach(fragment.capsule, fragment.lifecycleScope)
}
