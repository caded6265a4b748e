/*
 * Shows a one-column list of courses and advertises driven by a Presenter: the fragment feeds
 * actions into the presenter and reacts to the effects it emits, while `render` does nothing.
 * While the fragment is started, one coroutine binds the presenter with an initial `Refresh` and
 * `LoadAdvertises`, and another collects effects. `RefreshStarted` shows a placeholder overlay,
 * `Courses` shows the list or the empty layout and then asks for advertises, and `Advertises`
 * inserts them and scrolls to the top. Taps on courses, advertises and register items navigate
 * from `R.id.landing_firstFragment` through `navigateSafe`.
 */
package com.prinorix.forextest.ui.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.client.DomainHolder
import app.courses.ui.CourseListAdapter
import app.courses.ui.ListItemType
import app.fragments.BindingFragment
import presenter.Presenter
import app.ui.StatusHolder
import app.ui.StatusOverlay
import app.ui.binding.RecyclerScreenBinding
import utils.DimenProvider
import utils.navigateSafe
import utils.observeScrolledToTop
import utils.setVisible
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.service.AnalyticsTracker
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.courses.CoursesViewModel.CoursesAction
import com.prinorix.forextest.ui.courses.CoursesViewModel.CoursesEffect
import com.prinorix.forextest.ui.courses.CoursesViewModel.CoursesState
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import com.prinorix.forextest.ui.widget.RecyclerItemClickListener
import com.prinorix.useful.model.Advertise
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CoursesFragment : BindingFragment<RecyclerScreenBinding>() {

    @Inject lateinit var flow: Presenter
    @Inject lateinit var prefService: AppPreferences
    @Inject lateinit var analyticsService: AnalyticsTracker

    /**
     * Placeholder overlay created by `showLoadingState`; null while no overlay is shown, and
     * hidden and cleared by `showEmptyState` and `showCourses`.
     */
    private var statusHolder: StatusHolder? = null
    /**
     * With one extra buffer slot and DROP_OLDEST, `tryEmit` never suspends and always succeeds; if
     * a second action arrives before the collector takes the first, the older one is dropped. With
     * no collector and no replay, emitted actions are simply lost.
     */
    private val events = MutableSharedFlow<CoursesAction>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Lazy, so it is built once per fragment instance on first use and reused when the view is
     * recreated. For a "webinar" advertise, navigation needs a non-null title. For "video_course",
     * the link must parse as an Int, so "42" opens lessons for course 42 and "abc" does nothing.
     * Any other type opens the link in a dialog together with `DomainHolder.domain`.
     */
    private val adapter: CourseListAdapter by lazy {
        CourseListAdapter(
            scope = lifecycleScope,
            prefService = prefService,
            onAdvertise = { advertise ->
                when (advertise.type) {
                    "webinar" -> advertise.title?.let { title ->
                        findNavController().navigateSafe(
                            R.id.landing_firstFragment,
                            CoursesNavActions.toWebinar(title),
                        )
                    }
                    "video_course" -> advertise.link.toIntOrNull()?.let { courseId ->
                        findNavController().navigateSafe(
                            R.id.landing_firstFragment,
                            CoursesNavActions.toLessons(courseId = courseId),
                        )
                    }
                    else -> LinkDialogFragment.showLinkWithText(
                        requireContext(),
                        childFragmentManager,
                        advertise.link,
                        DomainHolder.domain,
                    )
                }
            },
            onRegister = { registerType ->
                findNavController().navigateSafe(
                    R.id.landing_firstFragment,
                    CoursesNavActions.toRegister(registerType),
                )
            },
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerScreenBinding =
        RecyclerScreenBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding?.rv?.run {
            // A span count of 1 makes the grid behave as a single vertical column.
            layoutManager = GridLayoutManager(this@CoursesFragment.context, 1)
            adapter = this@CoursesFragment.adapter
            // The toolbar is flat (0dp) while the list is at its top and gets 2dp elevation once
            // scrolled.
            observeScrolledToTop { isTop ->
                binding?.toolbar?.elevation = DimenProvider.dp(if (isTop) 0 else 2).toFloat()
            }
            // `getItem` may return null for a position, in which case the tap is ignored; item
            // types other than COURSE and FIGURE_TEST do nothing here.
            RecyclerItemClickListener.attach(this).setOnItemClick { _, pos, _ ->
                this@CoursesFragment.adapter.getItem(pos)?.run {
                    when (type) {
                        ListItemType.COURSE -> {
                            // COURSE items are expected to carry a course; the non-null assertion
                            // throws otherwise, and after it `course` is smart-cast for the
                            // analytics call.
                            findNavController().navigateSafe(
                                R.id.landing_firstFragment,
                                CoursesNavActions.toLessons(course!!.id),
                            )
                            // The event label is the course id, name and supported language joined
                            // by spaces.
                            analyticsService.trackOpenCourse(
                                "${course.id} ${course.name} ${prefService.supportedLanguage}",
                            )
                        }
                        ListItemType.FIGURE_TEST -> {
                            findNavController().navigateSafe(
                                R.id.landing_firstFragment,
                                CoursesNavActions.toFigureTest(),
                            )
                            analyticsService.trackOpenCourse("figure_test ${prefService.supportedLanguage}")
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bridges the presenter to `events`; state is ignored because the screen is updated only
        // from effects.
        val stateListener = object : Presenter.View<CoursesState> {
            // The actions sent from the effects below (LoadAdvertises) reach the store through this.
            override fun actions(): Flow<CoursesAction> = events

            override fun render(state: CoursesState) = Unit
        }
        // `repeatOnLifecycle` cancels collection when the fragment stops and restarts it on the
        // next start, so effects never touch views while the fragment is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect { effect ->
                    when (effect) {
                        is CoursesEffect.RefreshStarted -> showLoadingState()
                        is CoursesEffect.Courses -> {
                            if (effect.courses.isEmpty()) {
                                showEmptyState()
                            } else {
                                showCourses(effect.courses)
                            }
                            // Every course load, empty or not, is followed by a request for
                            // advertises, so they are refreshed after each `Courses` effect.
                            events.tryEmit(CoursesAction.LoadAdvertises)
                        }
                        is CoursesEffect.Advertises -> showAdvertises(effect.advertises)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The block reruns on each return to STARTED, so the same initial `Refresh` and
                // `LoadAdvertises` list is passed to `bind` every time.
                flow.bind(
                    scope = this,
                    listener = stateListener,
                    actions = listOf(CoursesAction.Refresh, CoursesAction.LoadAdvertises),
                )
            }
        }
    }

    private fun showAdvertises(advertises: List<Advertise>) {
        adapter.setAdvertises(advertises) {
            lifecycleScope.launch {
                // Waits 200 ms after the adapter's callback before scrolling; the binding may be
                // gone by then, hence the null-safe access.
                delay(200)
                binding?.rv?.scrollToPosition(0)
            }
        }
    }

    private fun showEmptyState() {
        binding?.rv?.setVisible(false)
        binding?.emptyLayout?.setVisible(true)
        statusHolder?.hide()
        statusHolder = null
    }

    private fun showLoadingState() {
        binding?.rv?.setVisible(true)
        binding?.emptyLayout?.setVisible(false)
        // Shows a placeholder layout over the list until `showCourses` or `showEmptyState` hides
        // it.
        statusHolder = StatusOverlay.bind(binding?.rv)
            .adapter(adapter)
            .layoutRes(R.layout.placeholder_course_list)
            .colorRes(R.color.blueGrey)
            .offset(0)
            .build()
    }

    private fun showCourses(payload: List<Course>) {
        statusHolder?.hide()
        statusHolder = null
        binding?.run {
            emptyLayout.setVisible(false)
            rv.setVisible(true)
            adapter.setCourses(payload)
            // `EXTRA_COURSE_ID` is read once and the arguments are cleared right away, so later
            // `Courses` effects don't navigate again. Navigation to lessons happens only if a
            // loaded course has that id.
            arguments?.run {
                val id = getInt("EXTRA_COURSE_ID").also { arguments?.clear() }
                payload.find { it.id == id }?.let { course ->
                    findNavController().navigateSafe(
                        R.id.landing_firstFragment,
                        CoursesNavActions.toLessons(course.id),
                    )
                }
            }
        }
    }

    companion object
}
