/*
 * Builds the glossary store and attaches it to the fragment's capsule and lifecycle scope,
 * returning the result as a Presenter.
 */
package com.prinorix.forextest.ui.glossary

import androidx.lifecycle.lifecycleScope
import presenter.Presenter
import app.courses.CourseRepository

object GlossaryViewModelFactory {
    fun create(
        lessonRepository: CourseRepository,
        fragment: GlossaryFragment): Presenter {

        return GlossaryViewModel(lessonRepository).attach(
            fragment.capsule,
            fragment.lifecycleScope
        )
    }
}
