/*
 * Each function returns a new client; only the MT5 client takes a constructor value. No state is
 * kept, so the single companion instance can be shared.
 */
package di

import app.client.AccountClient
import app.client.BannerClient
import app.client.BonusClient
import app.client.DeviceLocationRepository
import app.client.FirebaseTokenFetcher
import app.client.Mt5Client
import app.client.PodcastRepository
import app.client.VerificationClient
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import com.prinorix.forextest.service.MessengerClient
import com.prinorix.forextest.service.WebinarRepository

/**
 * Builds the API clients. AppInjector calls each function once.
 */
class NetworkModule private constructor() {

    /**
     * The course, lesson and webinar objects built here are passed into AppModule's repositories.
     */
    fun provideCourseService() = CourseService()

    fun provideLessonRepository() = LessonRepository()

    fun provideWebinarRepository() = WebinarRepository()

    fun providePodcastRepository() = PodcastRepository()

    fun provideAccountClient() = AccountClient()

    fun provideBonusClient() = BonusClient()

    fun provideBannerClient() = BannerClient()

    fun provideDeviceLocationRepository() = DeviceLocationRepository()

    fun provideVerificationClient() = VerificationClient()

    fun provideMessengerClient() = MessengerClient()

    fun provideFirebaseTokenFetcher() = FirebaseTokenFetcher()

    /**
     * The only client built with an argument, the token constant below.
     */
    fun provideMt5Client() = Mt5Client(MT5_TOKEN)

    companion object {
        // The region service's API token (a placeholder: no real one is kept in the code)
        private const val MT5_TOKEN = "YOUR_MT5_API_TOKEN"

        // With the constructor private, this is the only instance.
        val instance = NetworkModule()
    }
}
