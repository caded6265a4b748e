/*
 * Loads a test result for display and exposes it as State.payload. Dispatching Action.Load runs
 * the reducer, which either uses the result passed in or fetches the latest one for the lesson,
 * reports progress, and emits a Mutation.Result. mutationReducer then copies that result into the
 * state. Outcomes reach the screen through Effect.Completed and Effect.Error.
 */
package quiz

import android.os.Parcelable
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.TestResult
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.parcelize.Parcelize
import store.BaseStore
import store.EffectChannel

class TestResultStore(
    private val lesson: Lesson?,
    private val testResult: TestResult?,
    private val testRepository: TestResultsRepository,
    private val lessonRepository: CourseRepository
) :
    BaseStore<TestResultStore.State, TestResultStore.Action, TestResultStore.Effect, TestResultStore.Mutation>() {

    override fun createInitialState(): TestResultStore.State {
        return State()
    }

    override val reducer: (State, Action, EffectChannel<Effect>) -> Flow<Mutation> =
        { _, action, effectCollector ->
            when (action) {
                is Action.Load -> flow {
                    // Completed is sent before any loading starts, so it does not signal that the
                    // result is ready.
                    effectCollector.send(Effect.Completed)
                    // Without a lesson the result passed in is shown as is
                    val result = if (lesson == null) {
                        // Throws if both lesson and testResult are null; the catch below turns
                        // that into an Error effect.
                        testResult!!
                    } else {
                        // Only the last result yielded is used; if none is yielded, a
                        // NoSuchElementException is thrown and is also reported as an Error.
                        testRepository.loadTestResult(lesson.id).last().apply {
                            lessonRepository.submitReport(lesson.courseId, lesson.id, progress)
                            if (success) {
                                // Progress is reported for every loaded result, but the lesson is
                                // marked read only when the result is a success.
                                lessonRepository.markRead(lesson.courseId, lesson.id)
                            }
                        }
                    }
                    emit(Mutation.Result(result))
                }.catch { effectCollector.send(Effect.Error(it.localizedMessage)) }
            }
        }

    override val mutationReducer: (State, Mutation) -> State =
        TestResultStore.ResultReducer::reduce

    sealed class Action {
        object Load : Action()
    }

    @Parcelize
    data class State(val payload: TestResult? = null) : Parcelable

    sealed class Mutation {
        data class Result(val result: TestResult) : Mutation()
    }

    private object ResultReducer {

        fun reduce(state: State, mutation: Mutation): State {
            return when (mutation) {
                is Mutation.Result -> state.copy(payload = mutation.result)
            }
        }
    }

    sealed class Effect {
        data class Error(val text: String?) : Effect()
        object Completed : Effect()
    }

}
