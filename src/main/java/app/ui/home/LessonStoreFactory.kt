/*
 * Builds a LessonStore from the five services passed in. It then attaches the store to the given
 * HomeFragment's capsule and lifecycleScope and returns the Presenter that attach produces. The
 * fragment itself is never handed to the store; only those two of its properties are used.
 */
package app.ui.home

import androidx.lifecycle.lifecycleScope
import app.client.DeviceLocationRepository
import app.client.VerificationClient
import app.courses.CourseRepository
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.PushRegistrar
import presenter.Presenter

object LessonStoreFactory {
    fun create(
        prefService: AppPreferences,
        webtraderService: DeviceLocationRepository,
        domainService: VerificationClient,
        lessonRepository: CourseRepository,
        subscriptionService: PushRegistrar,
        fragment: HomeFragment,
    ): Presenter {
        val store = LessonStore(
            prefService = prefService,
            webtraderService = webtraderService,
            domainService = domainService,
            lessonRepository = lessonRepository,
            subscriptionService = subscriptionService,
        )

        return store.attach(fragment.capsule, fragment.lifecycleScope)
    }
}
