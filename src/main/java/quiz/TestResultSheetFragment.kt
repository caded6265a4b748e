package quiz

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BindingBottomSheetFragment
import app.lesson.TestFragment
import presenter.Presenter
import app.ui.binding.ResultSheetBinding
import utils.DimenProvider
import utils.getParcelableCompat
import utils.showAllowStateLoss
import utils.percent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.QuestionWithAnswer
import com.prinorix.forextest.model.TestResult
import com.prinorix.forextest.model.TestType
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class TestResultSheetFragment : BindingBottomSheetFragment<ResultSheetBinding>() {

    val lesson: Lesson?
        get() = arguments?.getParcelableCompat("EXTRA_LESSON", Lesson::class.java)

    val testResult: TestResult?
        get() = arguments?.getParcelableCompat("EXTRA_TEST_RESULT", TestResult::class.java)

    @Inject
    lateinit var flow: Presenter

    /**
     * The dialog is neither hideable nor cancelable, so swiping, the back key and outside taps
     * cannot close it. Only the close button dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                peekHeight = DimenProvider.dp(56)
                isHideable = false
            }
            isCancelable = false
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ResultSheetBinding {
        return ResultSheetBinding.inflate(inflater, container, false).apply {
            // size the sheet to the visible window height minus 56dp
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rect.height()
            // Example: a 1920 px visible frame at density 3 gives 1920 - 168 = 1752 px.
            root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight - DimenProvider.dp(56))
        }
    }

    override fun setupViews() {
        binding?.run {
            questionsList.layoutManager = LinearLayoutManager(requireContext())
            questionsList.adapter = QuestionAdapter()
            // Read once so the click handler and the button visibility use the same value. The
            // getter re-parses the arguments on every call.
            val lesson = lesson

            closeButton.setOnClickListener { onCloseClick() }
            startLessonButton.setOnClickListener { onStartLessonClick(lesson) }
            // INVISIBLE rather than GONE, so the layout keeps its space when there is no lesson.
            startLessonButton.isInvisible = lesson == null

            binding?.titleText?.text = lesson?.name ?: getString(R.string.test_title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var loaded = savedInstanceState != null
        val listener = object : Presenter.View<LessonTestStore.State> {
            override fun actions(): Flow<*> =
                callbackFlow<Any> {
                    awaitClose()
                }

            override fun render(state: LessonTestStore.State) {
                val payload = state.payload
                // States without a payload leave the views unchanged.
                if (payload != null) {
                    applyQuestions(payload.questions)
                    applyScore(payload.progress, payload.success)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect { effect ->
                    when (effect) {
                        is LessonTestStore.Effect.Error -> {
                            Toast.makeText(requireContext(), effect.text ?: getString(R.string.error_request), Toast.LENGTH_SHORT).show()
                        }
                        is LessonTestStore.Effect.Completed -> {
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Load is sent only on the first start of a freshly created fragment; a return to
                // STARTED or a restored instance sends none, so the report is not sent again.
                val startActions = if (loaded) emptyList() else listOf(
                    LessonTestStore.Action.Load
                ).also { loaded = true }
                // Passing the repeatOnLifecycle scope stops the presenter's work when the
                // lifecycle drops below STARTED.
                flow.bind(this, listener, startActions)
            }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onStartLessonClick(lesson: Lesson?) {
        // The back stack is popped before TestFragment is shown on the same manager.
        parentFragmentManager.popBackStack()
        TestFragment.show(parentFragmentManager, TestType.LESSON, lesson)
    }

    private fun applyScore(progress: Double, success: Boolean) {
        // This returns early once detached, because requireContext and getString would throw.
        if (context == null) return
        val messageId = if (success) R.string.test_success else R.string.test_fail
        binding?.scoreText?.setTextColor(ContextCompat.getColor(requireContext(),
            if (success) R.color.green_900 else R.color.red_500))
        binding?.scoreText?.text = getString(messageId, percent(progress))
    }

    private fun applyQuestions(results: List<QuestionWithAnswer>) {
        val list = binding?.questionsList?.adapter as QuestionAdapter?
        list?.submitResults(results)
    }

    companion object FACTORY {
        fun newInstance(lesson: Lesson?, result: TestResult?): TestResultSheetFragment {
            return TestResultSheetFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones the lesson and testResult getters read.
                    putParcelable("EXTRA_LESSON", lesson)
                    putParcelable("EXTRA_TEST_RESULT", result)
                }
            }
        }

        fun show(fm: FragmentManager, lesson: Lesson?, result: TestResult?) {
            newInstance(lesson, result).showAllowStateLoss(fm, "TEST_RESULT")
        }
    }
}
