/*
 * Builds and holds the app's dependencies and hands them to Android components and screens.
 * Builder.build makes one AppInjector, and inject(app) gives App the preferences, analytics and
 * androidInjector, which can then fill in MainActivity, MessagingService and HomeFragment by
 * class. HomeFragment receives fragmentInjector and passes its child screens to it, which sets
 * their fields and, for screens with a presenter, builds one bound to that screen. Every client
 * and repository is a lazy field of this one object, so every consumer shares the same instance,
 * built on first read and in dependency order.
 */
package app.di

import app.course.video.VideoSectionFragment
import app.lesson.PresenterFactory
import app.lesson.TestFragment
import app.ui.home.HomeFragment
import app.ui.home.LessonStoreFactory
import com.prinorix.forextest.App
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.MessagingService
import com.prinorix.forextest.ui.courses.CoursesFragment
import com.prinorix.forextest.ui.courses.CoursesFragment_MembersInjector
import com.prinorix.forextest.ui.courses.CoursesPresenter_Factory
import com.prinorix.forextest.ui.more.MoreFragment
import com.prinorix.forextest.ui.settings.LanguageFragment
import com.prinorix.forextest.ui.settings.SettingsFragment
import com.prinorix.forextest.ui.settings.ThemeFragment
import com.prinorix.forextest.ui.figure_test.FigureTestFragment
import com.prinorix.forextest.ui.section.SectionsFragment
import com.prinorix.forextest.ui.section.SectionsFragment_MembersInjector
import com.prinorix.forextest.ui.section.SectionsPresenter_Factory
import com.prinorix.forextest.ui.glossary.GlossaryFragment
import com.prinorix.forextest.ui.glossary.GlossaryFragment_MembersInjector
import com.prinorix.forextest.ui.glossary.GlossaryPresenter_Factory
import com.prinorix.forextest.ui.webinars.WebinarsFragment
import com.prinorix.forextest.ui.webinars.WebinarsFragment_MembersInjector
import com.prinorix.forextest.ui.webinars.WebinarsPresenter_Factory
import com.prinorix.forextest.ui.webinars.archive.WebinarsArchiveFragment
import com.prinorix.forextest.ui.webinars.archive.WebinarsArchiveFragment_MembersInjector
import com.prinorix.forextest.ui.webinars.archive.WebinarsArchivePresenter_Factory
import com.prinorix.forextest.ui.lessons.LessonsFragment
import com.prinorix.forextest.ui.lessons.LessonsFragment_MembersInjector
import com.prinorix.forextest.ui.lessons.LessonsPresenter_Factory
import com.prinorix.forextest.ui.podcast.PodcastFragment
import com.prinorix.forextest.ui.podcast.PodcastFragment_MembersInjector
import com.prinorix.forextest.ui.podcast.PodcastPresenter_Factory
import com.prinorix.forextest.ui.register.RegisterFragment
import com.prinorix.forextest.ui.register.RegisterFragment_MembersInjector
import com.prinorix.forextest.ui.register.RegisterPresenter_Factory
import com.prinorix.forextest.ui.results.ResultsFragment
import com.prinorix.forextest.ui.results.ResultsFragment_MembersInjector
import com.prinorix.forextest.ui.results.ResultsPresenter_Factory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import di.AppModule
import di.Injector
import di.NetworkModule
import javax.inject.Provider
import quiz.TestResultPresenterFactory
import quiz.TestResultSheetFragment

/**
 * The app's object graph, written by hand in the shape Dagger would generate: one instance of
 * each client and repository, the injector of App, MainActivity and HomeFragment, and the
 * injection table of the screens inside HomeFragment.
 */
class AppInjector private constructor(
    private val application: App,
    private val module: AppModule,
    private val networkModule: NetworkModule,
) {
    /**
     * Each lazy runs its provider once per AppInjector, on first read, so a client that nothing
     * reads is never created.
     */
    private val courseService by lazy { networkModule.provideCourseService() }
    private val lessonRepository by lazy { networkModule.provideLessonRepository() }
    private val webinarRepository by lazy { networkModule.provideWebinarRepository() }
    private val podcastRepository by lazy { networkModule.providePodcastRepository() }
    private val accountClient by lazy { networkModule.provideAccountClient() }
    private val bonusClient by lazy { networkModule.provideBonusClient() }
    private val bannerClient by lazy { networkModule.provideBannerClient() }
    private val deviceLocationRepository by lazy { networkModule.provideDeviceLocationRepository() }
    private val verificationClient by lazy { networkModule.provideVerificationClient() }
    private val messengerClient by lazy { networkModule.provideMessengerClient() }
    private val firebaseTokenFetcher by lazy { networkModule.provideFirebaseTokenFetcher() }
    private val mt5Client by lazy { networkModule.provideMt5Client() }

    /**
     * Preferences and analytics need only the application. They are built the first time
     * inject(app) reads them.
     */
    private val appPreferences by lazy { module.provideAppPreferences(application) }
    private val analyticsTracker by lazy { module.provideAnalyticsTracker(application) }
    /**
     * The first read here also builds courseService, appPreferences and lessonRepository through
     * their own lazies, so no fixed start-up order is needed.
     */
    private val courseRepository by lazy {
        module.provideCourseRepository(application, courseService, appPreferences, lessonRepository)
    }
    /**
     * Reads courseRepository, so resolving this lazy may trigger the whole chain behind that
     * repository as well.
     */
    private val testResultsRepository by lazy { module.provideTestResultsRepository(appPreferences, courseRepository) }
    /**
     * Needs five inputs, including webinarRepository and courseRepository, all shared with the
     * screens that use them directly.
     */
    private val advertiseRepository by lazy {
        module.provideAdvertiseRepository(application, bannerClient, appPreferences, webinarRepository, courseRepository)
    }
    /**
     * One registrar reaches MessagingService, SettingsFragment, LanguageFragment and
     * HomeFragment's store, so they all work through the same instance.
     */
    private val pushRegistrar by lazy {
        module.providePushRegistrar(application, appPreferences, firebaseTokenFetcher, mt5Client, messengerClient)
    }

    /**
     * Serves App, MainActivity, MessagingService and HomeFragment (through AndroidInjection and FragmentInjector).
     * Classes without a row are left alone by maybeInject.
     */
    private val androidInjector: DispatchingAndroidInjector<Any> by lazy {
        // The class-keyed map holds the rows made by row(). The string-keyed map is empty, so a
        // target is matched only by its class.
        DispatchingAndroidInjector_Factory.newInstance<Any>(
            mapOf(
                row<App> { inject(it) },
                row<MainActivity> { injectMainActivity(it) },
                row<MessagingService> { it.subscriptionService = pushRegistrar },
                row<HomeFragment> { injectHomeFragment(it) },
            ),
            emptyMap(),
        )
    }

    /**
     * The screens inside HomeFragment get their fields here (HomeFragment.provideInjector).
     * A screen with nothing to inject has no branch.
     */
    private val fragmentInjector = object : Injector {
        // A new presenter comes out of each call, so calling this twice for one screen builds two
        // presenters.
        override fun inject(target: Any) {
            // Branches match with is, so a subclass of a listed screen takes that screen's branch,
            // and only the first matching branch runs.
            when (target) {
                is CoursesFragment -> {
                    // Each Provider lambda returns an instance this object already holds, and
                    // get() runs at once, so the presenter is built here and tied to this target.
                    CoursesFragment_MembersInjector.injectFlow(
                        target,
                        CoursesPresenter_Factory.create(
                            Provider { courseRepository }, Provider { advertiseRepository }, Provider { target },
                        ).get(),
                    )
                    // CoursesFragment takes preferences and analytics besides its presenter,
                    // through the same member-injector helpers.
                    CoursesFragment_MembersInjector.injectPrefService(target, appPreferences)
                    CoursesFragment_MembersInjector.injectAnalyticsService(target, analyticsTracker)
                }
                is SettingsFragment -> {
                    // Settings gets the shared preferences and the push registrar, the same
                    // registrar MessagingService receives.
                    target.prefService = appPreferences
                    target.subscriptionService = pushRegistrar
                }
                is LanguageFragment -> {
                    target.prefService = appPreferences
                    // The field named lessonRepository receives courseRepository here, not the
                    // network module's lessonRepository.
                    target.lessonRepository = courseRepository
                    target.subscriptionService = pushRegistrar
                }
                is ThemeFragment -> target.prefService = appPreferences
                is MoreFragment -> target.prefService = appPreferences
                is TestFragment -> target.flow =
                    PresenterFactory.createPresenter(appPreferences, testResultsRepository, courseRepository, target)
                is TestResultSheetFragment -> target.flow =
                    TestResultPresenterFactory.create(testResultsRepository, courseRepository, target)
                is FigureTestFragment -> target.prefService = appPreferences
                is SectionsFragment -> SectionsFragment_MembersInjector.injectFlow(
                    target,
                    SectionsPresenter_Factory.create(Provider { courseRepository }, Provider { target }).get(),
                )
                is VideoSectionFragment -> target.lessonRepository = courseRepository
                is LessonsFragment -> LessonsFragment_MembersInjector.injectFlow(
                    target,
                    LessonsPresenter_Factory.create(
                        Provider { courseRepository }, Provider { testResultsRepository }, Provider { target },
                    ).get(),
                )
                is ResultsFragment -> ResultsFragment_MembersInjector.injectFlow(
                    target,
                    ResultsPresenter_Factory.create(
                        Provider { courseRepository }, Provider { testResultsRepository }, Provider { target },
                    ).get(),
                )
                is PodcastFragment -> PodcastFragment_MembersInjector.injectFlow(
                    target,
                    PodcastPresenter_Factory.create(
                        Provider { appPreferences }, Provider { podcastRepository }, Provider { target },
                    ).get(),
                )
                is GlossaryFragment -> GlossaryFragment_MembersInjector.injectFlow(
                    target,
                    GlossaryPresenter_Factory.create(Provider { courseRepository }, Provider { target }).get(),
                )
                is WebinarsFragment -> WebinarsFragment_MembersInjector.injectFlow(
                    target,
                    WebinarsPresenter_Factory.create(Provider { appPreferences }, Provider { webinarRepository }, Provider { target }).get(),
                )
                is WebinarsArchiveFragment -> WebinarsArchiveFragment_MembersInjector.injectFlow(
                    target,
                    WebinarsArchivePresenter_Factory.create(Provider { appPreferences }, Provider { webinarRepository }, Provider { target }).get(),
                )
                is RegisterFragment -> {
                    // The register presenter takes five providers: preferences, device location,
                    // account client, bonus client and the screen itself.
                    RegisterFragment_MembersInjector.injectFlow(
                        target,
                        RegisterPresenter_Factory.create(
                            Provider { appPreferences }, Provider { deviceLocationRepository }, Provider { accountClient },
                            Provider { bonusClient }, Provider { target },
                        ).get(),
                    )
                    // The screen also keeps the preferences itself, apart from the copy its
                    // presenter receives.
                    RegisterFragment_MembersInjector.injectPrefService(target, appPreferences)
                }
            }
        }
    }

    /**
     * Also reached through androidInjector's App row. Reading androidInjector here creates it, but
     * none of its rows runs until a class is dispatched.
     */
    fun inject(app: App) {
        app.prefService = appPreferences
        app.analyticsService = analyticsTracker
        app.activityDispatchAndroidInjector = androidInjector
    }

    /**
     * MainActivity gets the same androidInjector instance App holds, along with the shared
     * repositories and clients.
     */
    private fun injectMainActivity(activity: MainActivity) {
        activity.injector = androidInjector
        activity.prefService = appPreferences
        activity.mt5Client = mt5Client
        activity.courseRepository = courseRepository
        activity.advertiseRepository = advertiseRepository
        activity.deviceLocationRepository = deviceLocationRepository
        activity.verificationClient = verificationClient
    }

    /**
     * fragmentInjector is one object shared by every HomeFragment, while a new store is created
     * for each HomeFragment and given that fragment.
     */
    private fun injectHomeFragment(fragment: HomeFragment) {
        fragment.injector = fragmentInjector
        fragment.flow = LessonStoreFactory.create(
            appPreferences, deviceLocationRepository, verificationClient, courseRepository, pushRegistrar, fragment,
        )
    }

    /**
     * Each Provider.get makes a new Factory, and each create a new AndroidInjector that runs the
     * lambda on the instance given to create, ignoring its own argument. Reified T gives the key,
     * e.g. row<MainActivity> keys MainActivity::class.java. The lambda runs inside nested lambdas,
     * which is why it is crossinline.
     */
    private inline fun <reified T : Any> row(crossinline inject: (T) -> Unit):
        Pair<Class<*>, Provider<AndroidInjector.Factory<*>>> =
        T::class.java to Provider { AndroidInjector.Factory<T> { instance -> AndroidInjector<T> { inject(instance) } } }

    /**
     * Setters only record values and return the builder for chaining. Only code in this module can
     * construct one, as newBuilder does.
     */
    class Builder internal constructor() {
        private var application: App? = null
        private var module: AppModule? = null
        private var networkModule: NetworkModule? = null

        fun application(application: App) = apply { this.application = application }

        fun module(module: AppModule) = apply { this.module = module }

        fun networkModule(networkModule: NetworkModule) = apply { this.networkModule = networkModule }

        /**
         * application is required, so a missing one throws IllegalStateException with "application
         * must be set". The two modules fall back to their shared instances, and each build call
         * gives a separate AppInjector with its own lazies.
         */
        fun build(): AppInjector = AppInjector(
            checkNotNull(application) { "application must be set" },
            module ?: AppModule.instance,
            networkModule ?: NetworkModule.instance,
        )
    }

    companion object {
        /**
         * Each call returns a new, empty builder.
         */
        fun newBuilder() = Builder()
    }
}
