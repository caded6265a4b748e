/*
 * Runs a multiple-choice test session as a store. Actions pass through the reducer, which emits
 * mutations that mutationReducer folds into State, and one-off effects (Started, Done, Error) go
 * out through the effect channel. Start either loads the given lesson's questions or, with no
 * lesson, refreshes the figure sync; that sync's updates come back through flows as FigureTests
 * and are paged into sets. Next stores the answer for the current question and advances. On the
 * last question it either saves the answers for the lesson or builds a TestResult and records it
 * in preferences.
 */
package app.lesson

import android.os.Parcelable
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import app.lesson.LessonTestStore.Mutation.Answer
import app.lesson.LessonTestStore.Mutation.Index
import app.lesson.LessonTestStore.Mutation.Questions
import app.lesson.LessonTestStore.TestAction.FigureTests
import app.lesson.LessonTestStore.TestAction.Next
import app.lesson.LessonTestStore.TestAction.Previous
import app.lesson.LessonTestStore.TestAction.Start
import app.lesson.LessonTestStore.TestEffect.Done
import app.lesson.LessonTestStore.TestEffect.Error
import app.lesson.LessonTestStore.TestEffect.Started
import store.BaseStore
import store.EffectChannel
import utils.percent
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.Question
import com.prinorix.forextest.model.QuestionWithAnswer
import com.prinorix.forextest.model.TestAnswers
import com.prinorix.forextest.model.TestResult
import com.prinorix.forextest.service.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.min

class LessonTestStore(
        private val lesson: Lesson?,
        private val prefService: AppPreferences,
        private val testRepository: TestResultsRepository,
        private val lessonRepository: CourseRepository
) : BaseStore<LessonTestStore.State, LessonTestStore.TestAction, LessonTestStore.TestEffect, LessonTestStore.Mutation>() {

    override val reducer: (State, TestAction, EffectChannel<TestEffect>) -> Flow<Mutation> = { state, action, effects ->
        when (action) {
            // Clamped at zero, so Previous on the first question re-emits Index(0).
            Previous -> flow {
                emit(Index(max(state.index - 1, 0)))
            }
            is Next -> flow {
                val newIndex = state.index + 1
                // Next needs loaded questions; if they are null, the !! throws and the catch below
                // turns that into an Error effect.
                val listSize = state.questions!!.size
                // Example: with 5 questions and index 4, newIndex is 5 and nextIndex clamps to 4,
                // which equals index, so the session finishes.
                val nextIndex = min(newIndex, listSize - 1)
                when {
                    // Answer stores the answer under the question at the current index, then moves
                    // to nextIndex.
                    state.index != nextIndex -> emit(Answer(nextIndex, action.answer))
                    else -> {
                        // The final answer goes into a copy, not a mutation, so State is left as
                        // it was when Done is sent.
                        val changed = state.answers.toMutableMap()
                        state.questions[state.index].also { question ->
                            changed[question.id] = action.answer
                        }
                        val finalResult = when (lesson) {
                            null -> {
                                // Unanswered questions get an empty answer list through orEmpty.
                                val answers = state.questions.map { q ->
                                    QuestionWithAnswer(q, changed[q.id].orEmpty())
                                }
                                TestResult(answers).also {// update preferences
                                    prefService.lastTestResult = percent(it.progress)
                                    prefService.lastTestTimestamp = System.currentTimeMillis()
                                }

                            }
                            else -> {
                                // A lesson test is saved through the repository, and Done then
                                // carries no result.
                                testRepository.newTestResult(lesson.id, TestAnswers(changed))
                                null
                            }
                        }
                        effects.send(Done(finalResult))
                    }
                }
            }
            is FigureTests -> flow {
                // An empty page ends the session with a Done that has no result.
                pageQuestions(action.questions)
                        .takeIf { it.isNotEmpty() }
                        ?.also { emit(Questions(it)) }
                        ?: effects.send(Done())
            }
            Start -> flow {
                effects.send(Started)
                when (lesson) {
                    // Nothing is emitted here. Questions arrive later as FigureTests through flows
                    // when the sync publishes updates.
                    null -> lessonRepository.figureSync.refresh()
                    else -> {
                        lessonRepository.loadQuestions(lesson.id)
                                .takeIf { it.isNotEmpty() }
                                ?.also { emit(Questions(it)) }
                                ?: effects.send(Done())
                    }
                }
            }
        }.catch { effects.send(Error(it.localizedMessage)) }
    }

    override val mutationReducer: (State, Mutation) -> State = { state, mutation ->
        when (mutation) {
            is Questions -> state.copy(questions = mutation.questions)
            is Answer -> state.copy(
                    index = mutation.index,
                    answers = state.answers.also {
                        // Writes into the existing answers map in place, using the index from
                        // before the mutation, so the copied State shares that same map.
                        state.questions!![state.index].also { question ->
                            it[question.id] = mutation.answer
                        }
                    }
            )
            is Index -> state.copy(index = mutation.index)
        }
    }

    override val flows: List<Flow<TestAction>> = when (lesson) {
        // Only a session without a lesson listens to sync updates; each update is cast to a
        // question list.
        null -> listOf(lessonRepository.figureSync.updates.map { FigureTests(it as List<Question>) })
        else -> emptyList()
    }

    override fun createInitialState() = State()

    // Picks the next page of up to 10 figure questions, wrapping around to the start.
    private fun pageQuestions(raw: List<Question>): List<Question> {
        // Example with 25 questions: a saved index of 10 gives items 10 to 19 and saves 20. A
        // saved index of 20 gives items 20 to 24 plus items 0 to 4, and saves 5.
        var lastIndex = prefService.figureTestsLastIndex
        return if (raw.size <= 10) {
            // Ten questions or fewer are always served whole, and the saved position resets.
            prefService.figureTestsLastIndex = 0
            raw
        } else {
            // A saved position at or past the end, for example after the list shrank, restarts
            // from the beginning.
            if (lastIndex >= raw.size) lastIndex = 0
            val newTestSet = raw.subList(lastIndex, min(raw.size, lastIndex + 10)).toMutableList()
            if (newTestSet.size == 10) {
                prefService.figureTestsLastIndex = lastIndex + 10
            } else {
                val missing = 10 - newTestSet.size
                newTestSet.addAll(raw.subList(0, missing))
                prefService.figureTestsLastIndex = missing
            }
            newTestSet
        }
    }

    sealed class TestAction {
        object Start : TestAction()
        data class FigureTests(val questions: List<Question>) : TestAction()
        data class Next(val answer: List<Int>) : TestAction()
        object Previous : TestAction()
    }

    sealed class TestEffect {
        object Started : TestEffect()
        /**
         * A null result means the session ended with nothing to show, either because there were no
         * questions or because a lesson test was saved.
         */
        data class Done(val result: TestResult? = null) : TestEffect()
        data class Error(val text: String?) : TestEffect()
    }

    sealed class Mutation {
        data class Questions(val questions: List<Question>) : Mutation()
        data class Answer(val index: Int, val answer: List<Int>) : Mutation()
        data class Index(val index: Int) : Mutation()
    }

    /**
     * Parcelable so the session can be saved and restored; answers map a question id to its
     * selected indices.
     */
    @Parcelize
    data class State(
            val index: Int = 0,
            val questions: List<Question>? = null,
            val answers: HashMap<Int, List<Int>> = HashMap()
    ) : Parcelable

}
