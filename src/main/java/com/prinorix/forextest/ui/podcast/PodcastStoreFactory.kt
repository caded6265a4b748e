/*
 * Builds the podcast presenter by creating a PodcastViewModel from the preferences and repository
 * services and attaching it to the fragment's capsule and lifecycleScope, a scope that is
 * cancelled when the fragment is destroyed.
 */
package com.prinorix.forextest.ui.podcast

import androidx.lifecycle.lifecycleScope
import app.client.PodcastRepository
import presenter.Presenter
import com.prinorix.forextest.service.AppPreferences

object PodcastStoreFactory {

    fun create(
        prefService: AppPreferences,
        podcastService: PodcastRepository,
        fragment: PodcastFragment,
    ): Presenter {
        return PodcastViewModel(
            prefService = prefService,
            podcastService = podcastService,
        )
            .attach(
                capsule = fragment.capsule,
                scope = fragment.lifecycleScope,
            )
    }
}
