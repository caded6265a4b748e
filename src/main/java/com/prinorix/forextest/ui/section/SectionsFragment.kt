/*
 * Shows one lesson's sections as horizontally swiped pages, with a bottom navigation bar and a
 * placeholder overlay over a list until content arrives. The presenter in flow must be assigned
 * before the fragment starts, because onCreate starts two collectors that each run while STARTED:
 * one reacts to effects and the other binds a renderer that turns state into either the loading
 * panel or the lesson. User input reaches the presenter through a callback flow fed by page
 * selection and the navigation bar. The lesson id and the displayed lesson number live in the
 * fragment arguments, and setLesson rewrites them when moving to the next lesson.
 */
package com.prinorix.forextest.ui.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.fragments.BindingFragment
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.LessonFull
import com.prinorix.forextest.model.TestType
import com.prinorix.forextest.ui.section.LessonSectionViewModel.Action
import com.prinorix.forextest.ui.section.LessonSectionViewModel.Effect
import com.prinorix.forextest.ui.section.LessonSectionViewModel.State as SectionState
import com.prinorix.forextest.ui.widget.NavigationBarBottom
import app.ui.binding.MainLayoutBinding
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import lessons.EmptyStateHolder
import lessons.LessonPagerAdapter
import paging.reduceDragSensitivity
import presenter.Presenter
import app.lesson.TestFragment
import app.ui.StatusHolder
import app.ui.StatusOverlay
import swipe.SwipeDirection
import transformers.SwipePageTransformer
import utils.setVisible

class SectionsFragment : BindingFragment<MainLayoutBinding>() {
    /**
     * Overlay over the list, kept until the first lesson is shown and then set to null so it is
     * hidden only once.
     */
    private var placeholder: StatusHolder? = null

    /**
     * Read by both STARTED collectors in onCreate, so it has to be set before the fragment starts,
     * for example through SectionPresenterFactory.
     */
    lateinit var flow: Presenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainLayoutBinding =
        MainLayoutBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding?.run {
            toolbar.setupWithNavController(findNavController())
            toolbar.menu.forEach {
                it.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
            }
            // The adapter starts empty; showLesson gives it the sections.
            viewPager.adapter = LessonPagerAdapter(this@SectionsFragment)
            viewPager.setPageTransformer(
                SwipePageTransformer(direction = SwipeDirection.LEFT_TO_RIGHT, closePosition = 1.3f, maxDarknessAlpha = 0.15f)
            )
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR
            viewPager.reduceDragSensitivity(2)
            list.layoutManager = LinearLayoutManager(requireContext())
            // Covers the list with the empty-state layout on a dark background until showLesson
            // hides it.
            placeholder = StatusOverlay.bind(list)
                .adapter(EmptyStateHolder())
                .layoutRes(R.layout.view_list_empty)
                .colorRes(R.color.default_dark_background)
                .offset(0)
                .build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stateRenderer = object : Presenter.View<SectionState> {

            override fun render(state: SectionState) {
                // A missing payload and a payload with no sections are both drawn as loading; a
                // missing index means the first page.
                if (state.payload == null || state.payload.sections.isEmpty()) {
                    showLoading()
                } else {
                    showLesson(state.payload, state.index ?: 0)
                }
            }

            // Bridges view callbacks into actions: a selected page becomes Index, and the bar
            // buttons become PreviousAction and NextAction; trySend does not block and drops the
            // value if the channel is closed.
            override fun actions(): Flow<Action> = callbackFlow {
                var pageCallback: ViewPager2.OnPageChangeCallback? = null
                binding?.run {
                    pageCallback = object : ViewPager2.OnPageChangeCallback() {

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            // Shows the elevation view only in the middle of a swipe: at position
                            // 2 with offset 0.4, 2.4 % 1 is 0.4, so it is visible, while at rest
                            // 2.0 % 1 is 0, so it is hidden; the translation moves it left by the
                            // pixels dragged.
                            elevation.setVisible((position + positionOffset) % 1 > 0)
                            elevation.translationX = -positionOffsetPixels.toFloat()
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            trySend(Action.Index(position))
                        }
                    }.also(viewPager::registerOnPageChangeCallback)
                    // Each start sets a new listener, which replaces the previous one; awaitClose
                    // does not clear it.
                    navigationBar.setListener(object : NavigationBarBottom.Listener {
                        override fun onPrevious() {
                            trySend(Action.PreviousAction)
                        }

                        override fun onNext() {
                            trySend(Action.NextAction)
                        }
                    })
                }
                // This keeps the channel open until the collector is cancelled below STARTED, then
                // drops the page callback, which the next start registers again.
                awaitClose { pageCallback?.let { binding?.viewPager?.unregisterOnPageChangeCallback(it) } }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects are handled only while STARTED; an error falls back to the loading
                // panel.
                flow.effects.collect { effectEvent ->
                    when (effectEvent) {
                        is Effect.Loading -> setLoading(effectEvent.enabled)
                        is Effect.Error -> showLoading()
                        is Effect.Tests -> openTest(effectEvent.lesson)
                        is Effect.NextLesson -> setLesson(effectEvent.lessonId)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // LoadAction is sent only on first creation, so recreating from saved state does
                // not request the lesson again.
                flow.bind(
                    this,
                    stateRenderer,
                    if (savedInstanceState == null) listOf(Action.LoadAction) else emptyList()
                )
            }
        }
    }

    private fun showLoading() {
        binding?.run {
            panel.setVisible(true)
            navigationBar.setVisible(false)
        }
    }

    /**
     * The panel is hidden either way, and the navigation bar is hidden while loading is enabled.
     */
    private fun setLoading(enabled: Boolean) {
        binding?.run {
            panel.setVisible(false)
            navigationBar.setVisible(!enabled)
        }
    }

    /**
     * Stores the next lesson id and advances the lesson number, for example from the default 1 to
     * 2; the new adapter drops the old pages.
     */
    private fun setLesson(lessonId: Int) {
        arguments?.putInt(KEY_LESSON_ID, lessonId)
        arguments?.putInt(KEY_INDEX, readIndex() + 1)
        binding?.viewPager?.adapter = LessonPagerAdapter(this@SectionsFragment)
    }

    /**
     * Callers pass a payload with at least one section, so first() has an element; the first
     * section decides between the video and tutorial layouts.
     */
    private fun showLesson(payload: LessonFull, index: Int) {
        binding?.run {
            panel.setVisible(false)
            navigationBar.setVisible(true)
            val hasVideo = payload.sections.first().hasVideo
            title.text = if (hasVideo) {
                // Video titles count pages from 1, while tutorial titles use the stored lesson
                // number.
                getString(R.string.video_label, index + 1)
            } else {
                getString(R.string.tutorial_label, readIndex())
            }
            (viewPager.adapter as LessonPagerAdapter?)?.setData(payload)
            // Setting the limit to the section count keeps every page alive off screen.
            viewPager.offscreenPageLimit = payload.sections.size
            viewPager.setCurrentItem(index, true)
            updateProgress(payload, index)
            // The menu action is shown only for lessons without video.
            toolbar.menu.findItem(R.id.action_menu)?.isVisible = !hasVideo
        }
        // Runs one second after each render; because placeholder is nulled, later runs only reset
        // the background and hide the list.
        lifecycleScope.launch {
            delay(1_000)
            binding?.viewPager?.setBackgroundResource(R.color.default_light_background)
            placeholder?.let {
                it.hide()
                placeholder = null
            }
            binding?.list?.setVisible(false)
        }
    }

    private fun openTest(lesson: Lesson) {
        TestFragment.show(childFragmentManager, TestType.LESSON, lesson)
    }

    /**
     * Progress counts from 1: position 0 in a 5-page adapter reports 1 of 5; with no adapter the
     * total is 0.
     */
    private fun updateProgress(lessonFull: LessonFull, position: Int) {
        binding?.run {
            navigationBar.updateProgress(
                progress = (position + 1),
                lastProgress = (viewPager.adapter?.itemCount ?: 0),
                hasTest = lessonFull.hasTests,
                isNextLessonAvailable = lessonFull.hasNext
            )
        }
    }

    /**
     * -1 only when there are no arguments; a bundle without the key gives 0, as Bundle.getInt
     * does.
     */
    val courseId get() = arguments?.getInt(KEY_COURSE_ID) ?: -1
    val lessonId get() = arguments?.getInt(KEY_LESSON_ID) ?: -1

    /**
     * Defaults to 1 only when arguments are null; a missing key gives 0.
     */
    private fun readIndex() = arguments?.getInt(KEY_INDEX) ?: 1

    companion object {
        private const val KEY_INDEX = "index"
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_LESSON_ID = "lesson_id"
    }
}
