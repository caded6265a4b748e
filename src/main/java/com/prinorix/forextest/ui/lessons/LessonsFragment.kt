/*
 * Shows a course's lessons as a list and opens a lesson's sections when one is tapped. The
 * presenter's effects drive the view: Loading hides both the list and the error layout, Lessons
 * fills the adapter and shows the list, and Error shows the error layout. onCreate starts two
 * coroutines that restart each time the fragment reaches STARTED: one collects effects, the other
 * binds the presenter with an initial Load action. The lesson_id argument is removed when it is
 * first read, so the automatic jump to that lesson happens at most once per argument bundle.
 */
package com.prinorix.forextest.ui.lessons

import adapters.LessonsAdapter
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.prinorix.forextest.R
import com.prinorix.forextest.model.ResultsFull
import com.prinorix.forextest.ui.lessons.LessonsPresenter.Action
import com.prinorix.forextest.ui.lessons.LessonsPresenter.Effect
import com.prinorix.forextest.ui.lessons.LessonsPresenter.State
import com.prinorix.forextest.ui.widget.LockedLessonDialogFragment
import com.prinorix.forextest.ui.widget.RecyclerItemClickListener
import app.ui.binding.ConstraintToolbarListBinding
import app.fragments.BindingFragment
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import presenter.Presenter
import utils.DimenProvider
import utils.observeScrolledToTop
import utils.getSerializableCompat
import utils.navigateSafe
import androidx.core.view.isVisible

class LessonsFragment : BindingFragment<ConstraintToolbarListBinding>() {
    /**
     * -1 when there are no arguments or no course_id, and that -1 is passed on to the presenter
     * and to navigation.
     */
    val courseId: Int get() = arguments?.getInt("course_id", -1) ?: -1

    private val lessonId: Int
        get() {
            val args = arguments ?: return -1
            val id = args.getSerializableCompat("lesson_id", Int::class.javaObjectType)
            // The key is removed after reading, so later reads return -1
            if (args.containsKey("lesson_id")) args.remove("lesson_id")
            // A null result, such as an absent key, becomes -1.
            return id ?: -1
        }

    @Inject
    lateinit var flow: Presenter

    /**
     * Passed to bind as the view, so the only action this fragment gives the presenter is the Load
     * list passed in onCreate.
     */
    class StateSubscriber : Presenter.View<State> {
        override fun render(state: State) = onState(state)

        // States are not rendered; the UI is driven by the effects
        fun onState(state: State) = Unit

        // Sends nothing and stays open until the collector is cancelled
        override fun actions(): Flow<Action> = callbackFlow { awaitClose() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConstraintToolbarListBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding?.apply {
            toolbar.setupWithNavController(findNavController())

            val adapter = LessonsAdapter()
            // A span count of 1 lays the items out in a single column.
            rv.layoutManager = GridLayoutManager(context, 1)
            rv.adapter = adapter

            rv.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be loaded.
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.mt_list_divider)!!
                // The divider is inset 15dp on the left only.
                setDrawable(InsetDrawable(drawable, DimenProvider.dp(15), 0, 0, 0))
            })

            RecyclerItemClickListener.attach(rv).apply {
                setOnItemClick { _, position, _ ->
                    val item = adapter.getItem(position)
                    // Rows without a lesson ignore taps.
                    val lesson = item.lesson ?: return@setOnItemClick
                    // A lesson with no sections opens the locked dialog instead of navigating.
                    if (lesson.sections.isEmpty()) {
                        LockedLessonDialogFragment.show(childFragmentManager)
                    } else {
                        val lessonId = lesson.lesson.id
                        // The index is one-based, so a tap on the first row passes 1.
                        findNavController().navigateSafe(R.id.landing_lesson_detail_fragment, LessonsDirections.toSections(courseId, lessonId, position + 1))
                    }
                }
            }

            // The toolbar is flat at the top and rises to 2dp once the list is scrolled.
            rv.observeScrolledToTop { atTop ->
                binding?.toolbar?.elevation = DimenProvider.dp(if (atTop) 0 else 2).toFloat()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subscriber = StateSubscriber()
        lifecycleScope.launch {
            // The collector is cancelled below STARTED and relaunched on return, so effects are
            // not handled while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect { effect ->
                    when (effect) {
                        is Effect.Loading -> showLoading()
                        is Effect.Lessons -> bindLessonsList(effect.lessons)
                        is Effect.Error -> showError()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Because this runs inside repeatOnLifecycle, each return to STARTED binds again
                // and passes Load again.
                flow.bind(this, subscriber, listOf(Action.Load))
            }
        }
    }

    /**
     * The error state shows the error layout and hides the list.
     */
    private fun showError() {
        binding?.layout?.isVisible = true
        binding?.rv?.isVisible = false
    }

    /**
     * While loading, both the list and the error layout are hidden.
     */
    private fun showLoading() {
        binding?.rv?.isVisible = false
        binding?.layout?.isVisible = false
    }

    private fun bindLessonsList(lessons: List<ResultsFull>) {
        // The nullable cast yields null once the view is gone, and setItems is then skipped.
        val adapter = binding?.rv?.adapter as LessonsAdapter?
        binding?.layout?.isVisible = false
        binding?.rv?.isVisible = true
        adapter?.setItems(lessons)
        // Opens the lesson given in the arguments, if it is in the list
        lifecycleScope.launch {
            val lessonId = lessonId
            // A negative id means none was given or it was already read.
            if (lessonId < 0) return@launch
            val lesson = lessons.firstOrNull { it.lesson?.lesson?.id == lessonId }
            if (lesson != null) {
                // The one-based index matches the tap numbering: a match at position 2 gives index
                // 3.
                findNavController().navigateSafe(R.id.landing_lesson_detail_fragment, LessonsDirections.toSections(courseId, lessonId, lessons.indexOf(lesson) + 1))
            }
        }
    }
}
