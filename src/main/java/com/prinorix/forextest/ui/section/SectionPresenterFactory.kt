/*
 * Builds the presenter for the lesson sections screen by creating a LessonSectionViewModel from
 * the fragment's course id, lesson id and the repository, then attaching it to the fragment's
 * capsule and lifecycle scope.
 */
package com.prinorix.forextest.ui.section

import androidx.lifecycle.lifecycleScope
import com.prinorix.forextest.ui.section.LessonSectionViewModel.Action
import com.prinorix.forextest.ui.section.LessonSectionViewModel.Effect
import com.prinorix.forextest.ui.section.LessonSectionViewModel.State as SectionState
import presenter.Presenter
import app.courses.CourseRepository

object SectionPresenterFactory {

    fun create(lessonRepository: CourseRepository, fragment: SectionsFragment): Presenter =
        LessonSectionViewModel(fragment.courseId, fragment.lessonId, lessonRepository).attach(fragment.capsule, fragment.lifecycleScope)
}
