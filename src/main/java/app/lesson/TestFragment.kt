/*
 * Shows a lesson or final test in a bottom sheet that cannot be cancelled, and drives it through a
 * Presenter. While the fragment is started, one coroutine collects presenter effects and another
 * binds StateListener, which renders states and turns button clicks into actions. Answers are
 * listed with AnswerAdapter, and ordinal answers can be reordered by drag. The flow property must
 * be assigned before the fragment first reaches STARTED, because both coroutines read it then.
 */
package app.lesson

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.Question
import com.prinorix.forextest.model.TestResult
import com.prinorix.forextest.model.TestType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.fragments.BindingBottomSheetFragment
import app.ui.binding.ScreenLayoutBinding
import presenter.Presenter
import quiz.TestResultSheetFragment
import utils.DimenProvider
import androidx.core.view.isVisible
import utils.getParcelableCompat
import utils.showAllowStateLoss

class TestFragment: BindingBottomSheetFragment<ScreenLayoutBinding>() {
	lateinit var flow: Presenter
	private val answersAdapter: AnswerAdapter by lazy {
		AnswerAdapter(::startDragging)
	}
	/**
	 * Allows dragging in all four directions but no swiping, so onSwiped has nothing to do; drags
	 * start only through startDragging because long-press drag is off.
	 */
	private val touchHelper: ItemTouchHelper by lazy {
		ItemTouchHelper(
			object : ItemTouchHelper.SimpleCallback(
				ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
				0
			) {
				override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
					super.onSelectedChanged(viewHolder, actionState)
					if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
						viewHolder?.itemView?.alpha = 0.5f
					}
				}

				override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

				override fun onMove(
					recyclerView: RecyclerView,
					viewHolder: RecyclerView.ViewHolder,
					target: RecyclerView.ViewHolder
				): Boolean {
					(binding?.list?.adapter as AnswerAdapter?)?.let { adapter ->
						adapter.moveAnswer(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
					}
					return true
				}

				override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
					super.clearView(recyclerView, viewHolder)
					viewHolder.itemView.alpha = 1.0f
					val adapter = binding?.list?.adapter as AnswerAdapter?
					if (!recyclerView.isComputingLayout) {
						adapter?.notifyDataSetChanged()
					}
				}

				override fun isLongPressDragEnabled() = false
			}
		)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		super.onCreateDialog(savedInstanceState)
			.also { (it as BottomSheetDialog).behavior.apply {
				peekHeight = DimenProvider.dp(56)
				// With hiding off and isCancelable false, back presses and outside taps cannot
				// close the sheet; only the close button or a presenter effect dismisses it.
				isHideable = false
			}}
			.also { isCancelable = false }

	// Dragging is started only from the handle of ordinal answers
	private fun startDragging(type: String, vh: RecyclerView.ViewHolder) {
		if (type != "ordinal") return
		touchHelper.startDrag(vh)
	}

	/**
	 * Sizes the root to the visible window height minus DimenProvider.dp(56), the same amount used
	 * as the peek height; for example, a 2000 px visible frame and a dp(56) of 168 give a root
	 * 1832 px tall.
	 */
	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	) = ScreenLayoutBinding.inflate(inflater, container, false).also { b ->
		Rect().also { requireActivity().window.decorView.getWindowVisibleDisplayFrame(it) }
			.also { r ->
				b.root.layoutParams = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					r.height() - DimenProvider.dp(56),
				)
			}
	}

	override fun setupViews() {
		binding?.also { binding ->
			touchHelper.attachToRecyclerView(binding.list)
			binding.list.layoutManager = LinearLayoutManager(activity)
			binding.list.adapter = answersAdapter
			answersAdapter.changeCallback = {
				binding.actionButton.isEnabled = answersAdapter.selectedIds.isNotEmpty()
			}
			binding.actionButton.isEnabled = false
			binding.closeButton.setOnClickListener(::onCloseClicked)
		}
	}

	private fun onCloseClicked(view: View) {
		dismiss()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		StateListener(this).also { listener ->
			var started = savedInstanceState != null
			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					// Started hides the list until the next rendered question makes it visible
					// again; Error closes the sheet and Done opens the result sheet.
					flow.effects.collect { effect ->
						when(effect) {
							is LessonTestStore.TestEffect.Started -> hideList()
							is LessonTestStore.TestEffect.Error -> dismiss()
							is LessonTestStore.TestEffect.Done ->
								showResultDialog(lesson, effect.result)
						}
					}
				}
			}
			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					// repeatOnLifecycle runs this block again after every stop and restart, and
					// bind gets the inner scope, so each binding ends when the fragment stops.
					flow.bind(
						scope = this,
						listener = listener,
						actions = if (!started) {
							// The Start action is sent only on the first start of a new fragment;
							// on a restart or after recreation the presenter is bound with no
							// actions, so the test is not restarted.
							started = true
							listOf(LessonTestStore.TestAction.Start)
						} else {
							listOf()
						},
					)
				}
			}
		}
	}

	private fun updateProgress(index: Int, count: Int) {
		// Index is zero-based: index 0 of 10 shows "1 / 10" and hides the back button, while
		// INVISIBLE keeps its space in the layout.
		binding?.title?.text = "${index + 1} / $count"
		binding?.backButton?.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
	}

	private fun hideList() {
		binding?.list?.let { it.isVisible = false }
	}

	private fun renderQuestion(
		question: Question,
		answers: List<Int>?,
	) {
		question.image?.let { imageAssetUri ->
			binding?.icon?.let { view ->
				Glide
					.with(view)
					.load("file:///android_asset/$imageAssetUri")
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.into(view)
			}
		}
		binding?.container?.let {
			it.isVisible = question.image != null
		}
		// Lesson tests show the question name; any other test type shows the fixed final test
		// title.
		binding?.subtitle?.text = if (testType == TestType.LESSON) question.name else getString(R.string.screen_title_final_test)
		(binding?.list?.adapter as AnswerAdapter?)?.setQuestion(question, answers)
		binding?.actionButton?.isEnabled = (binding?.list?.adapter as AnswerAdapter?)?.selectedIds?.isNotEmpty() ?: false
		binding?.list?.isVisible = true
	}

	private fun showResultDialog(
		lesson: Lesson?,
		result: TestResult?,
	) {
		// Without a context the fragment is detached, so no result sheet is shown.
		context ?: return
		parentFragmentManager.popBackStack()
		TestResultSheetFragment.show(parentFragmentManager, lesson, result)
	}

	val lesson: Lesson? get() =
		arguments?.getParcelableCompat(EXTRA_LESSON, Lesson::class.java)

	val testType: TestType get() =
		arguments?.getString(EXTRA_TYPE)?.let(TestType::valueOf) ?: TestType.LESSON

	class StateListener(private val fragment: TestFragment): Presenter.View<LessonTestStore.State> {
		override fun render(state: LessonTestStore.State) {
			// Nothing is rendered until questions exist; the index is then assumed to be inside
			// the list, and the current question's saved answers, possibly null, are passed on.
			val questions = state.questions ?: return
			val index = state.index
			val count = questions.size
			fragment.updateProgress(index, count)
			val question = questions[index]
			fragment.renderQuestion(question, state.answers[question.id])
		}

		/**
		 * Listeners are set when the flow is collected, and awaitClose keeps it open until the
		 * collecting scope is cancelled; Next sends the adapter's selection at click time.
		 */
		override fun actions() = callbackFlow {
			fragment.binding?.also { binding ->
				binding.backButton.setOnClickListener {
					trySend(LessonTestStore.TestAction.Previous)
				}
				binding.actionButton.setOnClickListener {
					trySend(LessonTestStore.TestAction.Next(fragment.answersAdapter.selectedIds))
				}
			}
			awaitClose()
		}
	}

	companion object {
		private const val EXTRA_TYPE = "EXTRA_TYPE"
		private const val EXTRA_LESSON = "EXTRA_LESSON"

		fun show(
			fm: FragmentManager,
			type: TestType,
			lesson: Lesson? = null,
		) {
			newInstance(type, lesson).showAllowStateLoss(fm, "TEST")
		}

		fun newInstance(type: TestType, lesson: Lesson?): TestFragment =
			TestFragment().also { it.arguments = Bundle()
				.also { it.putString(EXTRA_TYPE, type.name)  }
				.also { it.putParcelable(EXTRA_LESSON, lesson) }
			}
	}
}
