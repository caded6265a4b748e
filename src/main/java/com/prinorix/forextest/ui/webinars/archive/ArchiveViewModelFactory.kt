/*
 * Builds an ArchiveViewModel and returns it as a Presenter.
 */
package com.prinorix.forextest.ui.webinars.archive

import androidx.lifecycle.lifecycleScope
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.WebinarRepository
import presenter.Presenter

object ArchiveViewModelFactory {
    fun createViewModel(prefService: AppPreferences,
                        webinarsService: WebinarRepository,
                        fragment: WebinarsArchiveFragment): Presenter {
        // Passes the fragment's capsule and lifecycleScope to attach.
        return ArchiveViewModel(prefService, webinarsService).attach(fragment.capsule, fragment.lifecycleScope)
    }
}
