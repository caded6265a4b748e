package com.prinorix.forextest.ui.glossary

import androidx.lifecycle.lifecycleScope
import l5.Presenter
import app.courses.CourseRepository

object GlossaryViewModelFactory {
    fun create(
        lessonRepository: CourseRepository,
        fragment: GlossaryFragment): Presenter<GlossaryViewModel.GlossaryState, GlossaryViewModel.GlossaryAction, GlossaryViewModel.GlossaryEffect> {

        // The store is tied to the fragment's lifecycleScope, so its coroutines are cancelled when
        // that lifecycle is destroyed.
        return GlossaryViewModel(lessonRepository).start(
            fragment.capsule,
            fragment.lifecycleScope
        )
    }
}
