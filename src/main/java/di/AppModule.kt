/*
 * A plain factory: each provide function constructs a new object from its arguments. The caller
 * must build dependencies first, e.g. AppPreferences and CourseRepository before
 * TestResultsRepository and AdvertiseRepository. The shared instance keeps no state.
 */
package di

import android.app.Application
import app.client.BannerClient
import app.client.FirebaseTokenFetcher
import app.client.Mt5Client
import app.courses.AdvertiseRepository
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import com.prinorix.forextest.service.AnalyticsTracker
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import com.prinorix.forextest.service.MessengerClient
import com.prinorix.forextest.service.PushRegistrar
import com.prinorix.forextest.service.WebinarRepository

/**
 * Builds the app's stores and repositories. AppInjector calls each function once.
 */
class AppModule private constructor() {

    /**
     * Returns a new object on each call; sharing one instance is up to the caller.
     */
    fun provideAppPreferences(application: Application) = AppPreferences(application)

    fun provideAnalyticsTracker(application: Application) = AnalyticsTracker(application)

    fun provideCourseRepository(
        application: Application,
        courseService: CourseService,
        prefService: AppPreferences,
        lessonRepository: LessonRepository,
    ) = CourseRepository(application, courseService, prefService, lessonRepository)

    /**
     * Needs the CourseRepository made by provideCourseRepository.
     */
    fun provideTestResultsRepository(prefService: AppPreferences, courseRepository: CourseRepository) =
        TestResultsRepository(prefService, courseRepository)

    fun provideAdvertiseRepository(
        application: Application,
        bannerClient: BannerClient,
        prefService: AppPreferences,
        webinarRepository: WebinarRepository,
        courseRepository: CourseRepository,
    ) = AdvertiseRepository(application, bannerClient, prefService, webinarRepository, courseRepository)

    /**
     * Combines clients from NetworkModule with the preferences built here.
     */
    fun providePushRegistrar(
        application: Application,
        prefService: AppPreferences,
        tokenFetcher: FirebaseTokenFetcher,
        mt5Client: Mt5Client,
        messengerClient: MessengerClient,
    ) = PushRegistrar(application, prefService, tokenFetcher, mt5Client, messengerClient)

    companion object {
        // With the constructor private, this is the only instance.
        val instance = AppModule()
    }
}
