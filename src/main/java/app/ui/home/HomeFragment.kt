/*
 * Hosts the bottom-navigation shell around a nested NavHostFragment and holds deep-link requests
 * until an intro Rive animation has looped and the content container is shown. In onCreate a
 * Presenter is bound with a view whose only output is actionFlow. A Loaded effect registers the
 * loop listener, and a Failed effect sends Load again. Public entry points such as showLesson or
 * showWebinar store pending ids or flags and select the matching tab. The loop listener or the
 * destination listener then runs the matching open* method, which navigates after a delay and
 * clears that request. The container's visibility is the gate: while it is hidden, no pending
 * request runs.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.widget.ExitDialogFragment
import app.ui.binding.RiveNavigationBinding
import di.HasInjector
import di.Injector
import androidx.core.view.isVisible
import utils.navigateSafe
import utils.setVisible
import app.fragments.BindingFragment
import app.swipe.SwipePagerFragment
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import presenter.Presenter

class HomeFragment : BindingFragment<RiveNavigationBinding>(), HasInjector {

    /**
     * Each request lives in these fields from its public entry point until its navigateDelayed
     * callback clears it. The course-detail request has no flag: a non-null courseId is itself the
     * pending marker.
     */
    private var coursePending = false
    private var lessonId: Int? = null
    private var courseId: Int? = null
    private var podcastPending = false
    private var podcastType: String? = null
    private var webinarPending = false
    private var webinarName: String? = null
    private var archivePending = false
    private var archiveVideoId: String? = null
    /**
     * Looked up again on every access; the cast throws if that container id holds no
     * NavHostFragment.
     */
    private val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(R.id.choose_npa_nav_host_fragment_content_main) as NavHostFragment
    private val navController get() = navHostFragment.navController

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails or suspends. If two actions
     * arrive before the collector reads one, only the later survives.
     */
    private val actionFlow = MutableSharedFlow<LessonStore.Action>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Inject
    lateinit var injector: Injector

    @Inject
    lateinit var flow: Presenter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RiveNavigationBinding = RiveNavigationBinding.inflate(inflater, container, false)

    override fun provideInjector(): Injector = injector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // render ignores every state; the presenter is used only for its effects and for the
        // actions this view supplies.
        val view = object : Presenter.View<LessonStore.State> {
            override fun render(state: LessonStore.State) {
            }

            override fun actions(): Flow<LessonStore.Action> = actionFlow
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the fragment drops below STARTED and restarts from scratch
                // on each return to STARTED.
                flow.effects.collect { event ->
                    when (event) {
                        is LessonStore.Effect.Loaded -> registerRiveListener()
                        is LessonStore.Effect.Failed -> actionFlow.tryEmit(LessonStore.Action.Load)
                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // savedInstanceState is captured from onCreate, so on a fresh instance Load is
                // queued again every time the fragment comes back to STARTED.
                val actions = mutableListOf<LessonStore.Action>()
                // A fresh start queues Load. On recreation the intro is skipped: the
                // animation is stopped and the content and bottom bar are shown at once.
                if (savedInstanceState == null) {
                    actions += LessonStore.Action.Load
                } else {
                    binding?.animation?.stop()
                    binding?.container?.setVisible(true)
                    updateBottomNavVisibility(navController.currentDestination)
                }

                // The repeatOnLifecycle scope is passed in, so this scope is cancelled whenever
                // the fragment leaves STARTED.
                flow.bind(this, view, actions)
            }
        }
    }

    override fun setupViews() {
        binding?.navigation?.setupWithNavController(navController)
        // This replaces the selection listener that setupWithNavController installed. Tapping the
        // already checked tab does nothing, but returning true still marks the tapped item as
        // selected.
        binding?.navigation?.setOnItemSelectedListener { item ->
            if (!item.isChecked) {
                when (item.itemId) {
                    // This tab pops back to the start instead of pushing a new copy.
                    R.id.landing_firstFragment -> navController.popBackStack(R.id.landing_firstFragment, false)
                    else -> navController.navigateSafe(item.itemId)
                }
            }
            true
        }

        // While the container is hidden, this listener is a no-op and the loop listener handles
        // pending requests instead. On the first tab, a lesson request is tried before a courses
        // request, and each open* call returns at once when it has nothing pending.
        navController.addOnDestinationChangedListener { _, destination: NavDestination, _ ->
            val container = binding?.container
            if (container == null || !container.isVisible) return@addOnDestinationChangedListener
            updateBottomNavVisibility(destination)
            when (destination.id) {
                R.id.landing_firstFragment -> {
                    openLessonDetail()
                    openCoursesPending()
                }
                R.id.landing_podcasts_fragment -> {
                    openPodcastDetail()
                    openWebinarDetail()
                    openArchiveDetail()
                }
            }
        }

    }

    override fun handleBackPressed(): Boolean {
        // Throws if the controller has no current destination.
        val currentDestination = navController.currentDestination!!.id
        // Takes the last fragment in the nav host; if it is a SwipePagerFragment, it descends one
        // level to that pager's last child. The result is used only if it is a BindingFragment.
        val fragment =
            navHostFragment.childFragmentManager.fragments.lastOrNull().let { (it as? SwipePagerFragment)?.childFragmentManager?.fragments?.lastOrNull() ?: it } as? BindingFragment<*>
        if (fragment?.handleBackPressed() == true) {
            return true
        } else if (currentDestination == navController.graph.findStartDestination().id) {
            ExitDialogFragment.show(childFragmentManager)
        } else {
            navController.popBackStack()
        }
        // The back press is always consumed, even when only the exit dialog is shown.
        return true
    }

    // Once the intro animation loops, it is stopped, the content is shown and pending navigation runs.
    private fun registerRiveListener() {
        binding?.animation?.registerListener(object : RiveFileController.Listener {
            // Runs on each loop of the animation. The work is launched in lifecycleScope, so it
            // runs on the main thread and is dropped once the fragment is destroyed.
            override fun notifyLoop(animation: PlayableInstance) {
                lifecycleScope.launch {
                    binding?.animation?.stop()
                    binding?.container?.setVisible(true)

                    updateBottomNavVisibility(navController.currentDestination)
                    when (navController.currentDestination?.id) {
                        R.id.landing_firstFragment -> {
                            openLessonDetail()
                            openCoursesPending()
                        }
                        R.id.landing_podcasts_fragment -> {
                            openPodcastDetail()
                            openWebinarDetail()
                            openArchiveDetail()
                        }
                    }
                }
            }

            override fun notifyPlay(animation: PlayableInstance) {
            }

            override fun notifyPause(animation: PlayableInstance) {
            }

            override fun notifyStop(animation: PlayableInstance) {
            }

            override fun notifyStateChanged(stateMachineName: String, stateName: String) {
            }
        })
    }

    /**
     * The bar is shown only when the destination id is also a menu item id; a destination with no
     * menu item hides it. A null destination leaves the bar as it is.
     */
    private fun updateBottomNavVisibility(destination: NavDestination?) {
        if (destination == null) return
        val navItemById = binding?.navigation?.menu?.findItem(destination.id)
        val isBottomNavVisible = navItemById != null
        binding?.navigation?.let { navigation ->
            navigation.isVisible = isBottomNavVisible
        }
    }

    /**
     * Sets the flag first, so the request still survives if the tab has to be selected and opened
     * later.
     */
    fun openCourses() {
        coursePending = true
        navigateWhenVisible(R.id.landing_firstFragment) {
            openCoursesPending()
        }
    }

    /**
     * Navigates at once, without waiting for the intro; a null name is stored as a null string
     * argument.
     */
    fun openGlossary(name: String?) {
        navController.navigateSafe(
            R.id.landing_glossary,
            Bundle().apply {
                putString("glossary_name", name)
            }
        )
    }

    /**
     * If lessonId is null, only the course id is forwarded when the detail screen opens.
     */
    fun showLesson(courseId: Int, lessonId: Int?) {
        this.courseId = courseId
        this.lessonId = lessonId
        navigateWhenVisible(R.id.landing_firstFragment) {
            openLessonDetail()
        }
    }

    fun showPodcast(podcastType: String? = null) {
        podcastPending = true
        this.podcastType = podcastType
        navigateWhenVisible(R.id.landing_podcasts_fragment) {
            openPodcastDetail()
        }
    }

    // The music player notification's way back: the podcasts screen with its player.
    fun openMusicPlayer() {
        showPodcast()
    }

    /**
     * Navigates directly, with no pending state; a null id is left out of the bundle rather than
     * stored.
     */
    fun openCourse(courseId: Int?, lessonId: Int?) {
        navController.navigateSafe(
            R.id.landing_course_detail,
            Bundle().apply {
                courseId?.let { putInt("course_id", it) }
                lessonId?.let { putInt("lesson_id", it) }
            }
        )
    }

    fun showWebinar(name: String?) {
        webinarPending = true
        webinarName = name
        navigateWhenVisible(R.id.landing_podcasts_fragment) {
            openWebinarDetail()
        }
    }

    fun showArchive(videoId: String?) {
        archivePending = true
        archiveVideoId = videoId
        navigateWhenVisible(R.id.landing_podcasts_fragment) {
            openArchiveDetail()
        }
    }

    // Runs [navigate] at once if the tab is already shown; otherwise selects the tab
    // and leaves the pending navigation to the destination listener.
    private fun navigateWhenVisible(menuItemId: Int, navigate: () -> Unit) {
        // Direct path: the requested tab is current and the content is already visible.
        val openScreen = navController.currentDestination
        if (openScreen != null && openScreen.id == menuItemId) {
            val container = binding?.container
            if (container != null && container.isVisible) {
                navigate()
                return
            }
        }
        // Selecting the tab goes through the item listener below, which ignores the checked tab, so
        // a screen over the checked tab is popped back to it here. While the content is hidden the
        // destination listener does nothing, and the pending flag waits for the loop listener.
        if (binding?.navigation?.selectedItemId == menuItemId) navController.popBackStack(menuItemId, false)
        binding?.navigation?.selectedItemId = menuItemId
    }

    // Navigates after a short delay, then runs [onNavigated].
    private fun navigateDelayed(destinationId: Int, args: Bundle? = null, onNavigated: () -> Unit) {
        // The 200 ms wait happens before navigation; the coroutine is cancelled if the lifecycle
        // is destroyed during it, and then the callback never clears the request.
        lifecycleScope.launch {
            delay(200)
            navController.navigate(destinationId, args)
            onNavigated()
        }
    }

    private fun openCoursesPending() {
        if (!coursePending) return
        navigateDelayed(R.id.landing_secondFragment) {
            coursePending = false
        }
    }

    private fun openLessonDetail() {
        // A null courseId means no lesson is pending; the check also guarantees the non-null
        // assertion below holds.
        if (courseId == null) return
        navigateDelayed(
            R.id.landing_lesson_detail_fragment,
            Bundle().apply {
                putInt("course_id", courseId!!)
                lessonId?.let { putInt("lesson_id", it) }
            }
        ) {
            courseId = null
            lessonId = null
        }
    }

    private fun openPodcastDetail() {
        if (!podcastPending) return
        navigateDelayed(
            R.id.landing_podcast_detail_fragment,
            Bundle().apply {
                putString("podcast_type", podcastType)
            }
        ) {
            podcastPending = false
            podcastType = null
        }
    }

    private fun openWebinarDetail() {
        // Both the webinar and archive requests go to landing_webinars; they differ only in
        // arguments, with the archive request adding show_archive = true and an optional video id.
        if (!webinarPending) return
        navigateDelayed(
            R.id.landing_webinars,
            Bundle().apply {
                putString("webinar_name", webinarName)
            }
        ) {
            webinarPending = false
            webinarName = null
        }
    }

    private fun openArchiveDetail() {
        if (!archivePending) return
        navigateDelayed(
            R.id.landing_webinars,
            Bundle().apply {
                putBoolean("show_archive", true)
                putString("archive_video_id", archiveVideoId)
            }
        ) {
            archivePending = false
            archiveVideoId = null
        }
    }

}
