/*
 * Turns repository events into actions, and each action into a flow that updates a cached lessons
 * list and sends it to the view as an effect. Four upstream flows are wrapped into Load,
 * ResultsChanged, LessonCompleted and SectionCompleted actions. Load fetches fresh results from
 * the test repository. The other actions rebuild the cached list in memory, so they work on
 * whatever the last Load or change left there. The parcelable State carries no data, and the
 * mutation reducer always returns a fresh State.
 */
package com.prinorix.forextest.ui.lessons

import android.os.Parcel
import android.os.Parcelable
import com.prinorix.forextest.model.ResultsFull
import com.prinorix.forextest.model.TestResult
import com.prinorix.forextest.model.withCompletedLesson
import com.prinorix.forextest.model.withCompletedSection
import com.prinorix.forextest.model.withNewResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import store.BaseStore
import store.EffectChannel

class LessonsPresenter(
    lessonRepository: CourseRepository,
    private val testRepository: TestResultsRepository,
    private val courseId: Int,
) : BaseStore<LessonsPresenter.State, LessonsPresenter.Action, LessonsPresenter.Effect, LessonsPresenter.Mutation>() {

    class State : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one fixed int, and createFromParcel reads exactly one int back, so the
            // parcel's read position stays in step with what was written.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }
            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    sealed class Effect {
        object Loading : Effect()
        /**
         * The text may be null, because it comes from a throwable's localizedMessage.
         */
        data class Error(val text: String?) : Effect()
        data class Lessons(val lessons: List<ResultsFull>) : Effect()
    }

    abstract class Mutation

    sealed class Action {
        object Load : Action()
        data class ResultsChanged(val results: Pair<Int, List<TestResult>?>) : Action()
        data class LessonCompleted(val lessonId: Int) : Action()
        data class SectionCompleted(val lessonId: Int, val sectionId : Int) : Action()
    }
    /**
     * This list is shared by all reducer branches, and each branch replaces it before sending it,
     * so later actions build on the latest result. It starts empty, so a change action that
     * arrives before any Load works on an empty list.
     */
    var lessons: List<ResultsFull> = listOf()
    override val reducer: (State, Action, EffectChannel<Effect>) -> Flow<Unit> = { state: State, action: Action, effects: EffectChannel<Effect> ->
        when (action) {
            is Action.Load -> flow<Unit> {
                // Loading is sent before the fetch. If loadLessonResults throws, the catch sends
                // Error instead of Lessons, and lessons keeps its previous value.
                effects.send(Effect.Loading)
                lessons = testRepository.loadLessonResults(courseId)
                effects.send(Effect.Lessons(lessons))
            }.catch {
                effects.send(Effect.Error(it.localizedMessage))
            }
            is Action.ResultsChanged -> flow<Unit> {
                // A null results list is passed on as empty, together with the pair's first value.
                lessons = lessons.withNewResults(action.results.first, action.results.second.orEmpty())
                effects.send(Effect.Lessons(lessons))
            }.catch {
                effects.send(Effect.Error(it.localizedMessage))
            }
            is Action.LessonCompleted -> flow<Unit> {
                // The empty catch swallows any failure, so no Error effect is sent and lessons
                // stays unchanged.
                lessons = lessons.withCompletedLesson(action.lessonId)
                effects.send(Effect.Lessons(lessons))
            }.catch { }
            is Action.SectionCompleted -> flow<Unit> {
                lessons = lessons.withCompletedSection(action.lessonId, action.sectionId)
                effects.send(Effect.Lessons(lessons))
            }.catch { }
        }
    }

    override val mutationReducer: (State, Mutation) -> State = MutationReducer

    // Upstream repository events, each mapped to an action
    override val flows: List<Flow<Action>> = listOf(
        LessonListFlow(lessonRepository.courseSync.updates),
        ResultsFlow(testRepository.answersFlow),
        LessonCompletedFlow(lessonRepository.lessonReadEvents),
        SectionCompletedFlow(lessonRepository.progressEvents),
    )

    override fun createInitialState(): State = State()

    private object MutationReducer : (State, Mutation) -> State {
        override fun invoke(state: State, mutation: Mutation): State {
            // Both the incoming state and the mutation are ignored.
            return State()
        }
    }

    private class LessonListFlow(private val source: Flow<*>) : Flow<Action> {
        override suspend fun collect(collector: FlowCollector<Action>) {
            // Each value from the source, whatever its type, emits Load, so every sync update
            // triggers a full reload from the repository.
            source.collect { collector.emit(Action.Load) }
        }
    }

    private class ResultsFlow(private val source: Flow<Pair<Int, List<TestResult>?>>) : Flow<Action> {
        override suspend fun collect(collector: FlowCollector<Action>) {
            source.collect { results -> collector.emit(Action.ResultsChanged(results)) }
        }
    }

    private class LessonCompletedFlow(private val source: Flow<Pair<*, Number>>) : Flow<Action> {
        override suspend fun collect(collector: FlowCollector<Action>) {
            // The pair's second element becomes the lesson id and the first is ignored; for
            // example, (x, 7L) emits LessonCompleted(7).
            source.collect { pair -> collector.emit(Action.LessonCompleted(pair.second.toInt())) }
        }
    }

    /**
     * The second and third elements are the lesson and section ids; the first (the course) is unused.
     */
    private class SectionCompletedFlow(private val source: Flow<Triple<*, Int, Int>>) : Flow<Action> {
        /**
         * For example, (c, 3, 5) emits SectionCompleted with lessonId 3 and sectionId 5.
         */
        override suspend fun collect(collector: FlowCollector<Action>) {
            source.collect { triple -> collector.emit(Action.SectionCompleted(triple.second, triple.third)) }
        }
    }

}
