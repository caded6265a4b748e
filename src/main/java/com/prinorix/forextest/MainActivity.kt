/*
 * The single activity hosts HomeFragment in one content frame. A second after creation it routes
 * the launch intent either to the music player or to the push-notification router. It asks Play
 * in-app updates for an immediate update on create and resumes a started one on each resume. It
 * sends every back press to HomeFragment and applies the saved language to its base context before
 * anything else runs.
 */
package com.prinorix.forextest

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FrameBinding
import app.client.DeviceLocationRepository
import app.client.Mt5Client
import app.client.VerificationClient
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.prinorix.forextest.service.AppPreferences
import app.courses.AdvertiseRepository
import app.courses.CourseRepository
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.ui.home.HomeFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.LocaleHelper
import utils.UrlOpener

class MainActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var prefService: AppPreferences

    @Inject
    lateinit var mt5Client: Mt5Client

    @Inject
    lateinit var courseRepository: CourseRepository

    @Inject
    lateinit var advertiseRepository: AdvertiseRepository

    @Inject
    lateinit var deviceLocationRepository: DeviceLocationRepository
    @Inject
    lateinit var verificationClient: VerificationClient
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var binding: FrameBinding

    /**
     * Because the callback is created enabled and never disabled, it takes every back press, so
     * the default finish never happens; HomeFragment decides, and with no HomeFragment attached
     * back does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            supportFragmentManager.fragments
                .filterIsInstance<HomeFragment>()
                .forEach { it.handleBackPressed() }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields and the fragment injector
        // are ready when restored fragments attach during super.onCreate.
        AndroidInjection.inject(this)
        
        // Инициализируем binding для единого layout с фрагментами
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        super.onCreate(savedInstanceState)

        // Загружаем HomeFragment
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the existing
            // HomeFragment, and replacing it again would discard that instance.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, HomeFragment())
                .commit()
        }

        // commit() above is asynchronous, so the one-second delay gives the transaction time to
        // attach HomeFragment before the fragment list is read; lifecycleScope cancels this if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(1000L)
            with(intent.extras) { 
                if (this != null && getLong("EXTRA_MUSIC_PLAYER", 0L) == 1L) {
                    // The flag is overwritten so later reads of this intent no longer see 1 and do
                    // not reopen the player.
                    intent.putExtra("EXTRA_MUSIC_PLAYER", 0)
                    // Найдем HomeFragment в supportFragmentManager
                    val homeFragment = supportFragmentManager.fragments.firstOrNull() as HomeFragment?
                    homeFragment?.openMusicPlayer()
                } else {
                    // Also reached when extras are null; handleNotificationIntent then returns at
                    // once.
                    handleNotificationIntent() // обработка переходов при нажатии на пуш
                }
            }
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // appUpdateManager must be assigned before this call and before onResume, which runs after
        // onCreate and uses the same lateinit field.
        checkForFlexibleUpdate()

        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so an immediate update the user left unfinished
        // is shown again.
        completeDownloadedUpdate()
    }

    private fun completeDownloadedUpdate() {
        // Resumes an update flow that is already in progress.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlow(
                        it,
                        this,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                            .setAllowAssetPackDeletion(true)
                            .build()
                    )
                }
            }
    }

    private fun checkForFlexibleUpdate() {
        // When the preference says no check is needed, Play is not queried at all.
        if (!prefService.checkUpdateNeeded()) {
            return
        }
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener {
                // Both conditions must hold; if the update is available but immediate updates are
                // not allowed, or the query fails (no failure listener is attached), the app
                // continues without a prompt.
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    appUpdateManager.startUpdateFlow(
                        it,
                        this,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                            .setAllowAssetPackDeletion(true)
                            .build()
                    )
                }
            }
    }

    /**
     * The extras read here are the push data pairs that MessagingService.showNotification copies
     * into the launch intent as string extras.
     */
    private fun handleNotificationIntent() {
        // Найдем HomeFragment в supportFragmentManager
        val homeFragment = supportFragmentManager.fragments.firstOrNull() as? HomeFragment
        with(intent.extras) {
            // This return leaves the whole function, so removeExtra below is skipped and
            // notification_type stays on the intent.
            if (this == null || homeFragment == null) return
            when (getString("notification_type")) {
                "courses" -> {
                    // Example: course_id "12" and lesson_id "3" call showLesson(12, 3); lesson_id
                    // "abc" gives showLesson(12, null); a missing or non-numeric course_id shows
                    // nothing.
                    val course = getString("course_id")?.toIntOrNull()
                    if (course != null) {
                        val lesson = getString("lesson_id")?.toIntOrNull()
                        homeFragment.showLesson(course, lesson)
                    }
                }
                "promo" -> {
                    val url = getString("notification_url")
                    // An absent or empty URL also returns early, skipping removeExtra.
                    if (url.isNullOrEmpty()) return
                    UrlOpener.open(this@MainActivity, url)
                }
                "glossary" -> {
                    val titleGlossary = getString("glossary_name")
                    homeFragment.openGlossary(titleGlossary)
                }
                "figure_test" -> {
                    homeFragment.openCourses()
                }
                "results" -> {
                    // Unlike "courses", both ids are passed even when null or non-numeric.
                    homeFragment.openCourse(getString("course_id")?.toIntOrNull(),getString("lesson_id")?.toIntOrNull())
                }
                "podcasts" -> {
                    homeFragment.showPodcast(getString("podcast_type"))
                }
                "webinar" -> {
                    val name = getString("webinar_name")
                    homeFragment.showWebinar(name)
                }
                "webinar_archive" -> {
                    val id = getString("webinar_archive_video_id")
                    homeFragment.showArchive(id)
                }

            }
        }
        // Reached for every type, including unknown ones that match no branch; after removal a
        // repeated call on the same intent matches no branch.
        intent.removeExtra("notification_type")
    }

    override fun attachBaseContext(newBase: Context) {
        // Создаем AppPreferences напрямую, так как Dagger injection еще не доступен
        val prefService = AppPreferences(newBase)

        val lang = prefService.supportedLanguage
        // Wrapping the base context makes resources resolve in the saved language; App.onCreate
        // reports the same supportedLanguage value to analytics.
        super.attachBaseContext(LocaleHelper.wrap(newBase, lang))
    }
}
