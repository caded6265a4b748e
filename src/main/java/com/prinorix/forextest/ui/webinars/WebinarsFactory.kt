/*
 * Wires the webinars screen by building a WebinarsStore from the preferences and repository, then
 * passing the fragment's capsule and lifecycleScope to attach, which returns the Presenter.
 */
package com.prinorix.forextest.ui.webinars

import androidx.lifecycle.lifecycleScope
import presenter.Presenter
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.WebinarRepository

internal object WebinarsFactory {
    fun create(prefService: AppPreferences, webinarsService: WebinarRepository, fragment: WebinarsFragment) : Presenter {
        val store = WebinarsStore(prefService, webinarsService)
        return store.attach(fragment.capsule, fragment.lifecycleScope)
    }
}
