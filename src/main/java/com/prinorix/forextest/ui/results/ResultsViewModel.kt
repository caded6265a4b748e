/*
 * Turns course, test-answer and reading-progress updates into one cached results list and pushes
 * it to the screen. The three repository flows become actions, and the reducer rebuilds or patches
 * the shared results field for each one. It then sends the whole list as a Results effect. The
 * reducer never emits mutations, and the state holds no data, so effects are the only output.
 */
package com.prinorix.forextest.ui.results

import android.os.Parcel
import android.os.Parcelable
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.model.ResultsFull
import com.prinorix.forextest.model.withCompletedSection
import com.prinorix.forextest.model.withNewResults
import app.courses.CourseRepository
import app.courses.TestResultsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import store.BaseStore
import store.EffectChannel

class ResultsViewModel(
    lessonRepository: CourseRepository,
    private val testRepository: TestResultsRepository
) : BaseStore<ResultsViewModel.ResultsState,
        ResultsViewModel.Action, ResultsViewModel.Effect, ResultsViewModel.Mutation>() {

    /**
     * Shared by all three actions, so ResultsChanged and ReadChanged patch whatever the last
     * Courses action built, or an empty list if none has arrived yet.
     */
    private var results: List<ResultsFull> = listOf()

    override fun createInitialState() = ResultsState()
    override val flows: List<Flow<Action>> = listOf(
        lessonRepository.courseSync.updates.map { Action.Courses(it as List<Course>) },
        testRepository.answersFlow.map { Action.ResultsChanged(it) },
        lessonRepository.progressEvents.map { Action.ReadChanged(it) }
    )

    override val reducer: (ResultsState, Action, EffectChannel<Effect>) -> Flow<Mutation> =
        { state, action, effects ->
            when (action) {
                is Action.Courses -> flow<Mutation> {
                    // Every course entry is followed by the results loaded for that course.
                    results = action.courses.fold(listOf<ResultsFull>()) { acc, course ->
                        acc + ResultsFull(course) + testRepository.loadLessonResults(course.id)
                    }
                    // The whole list is sent each time, not just the changed course's entries.
                    effects.send(Effect.Results(results))
                }.catch { e -> effects.send(Effect.Error(e.localizedMessage)) }

                is Action.ResultsChanged -> flow<Mutation> {
                    // The pair's first element must be a Number, converted to Int; anything else
                    // throws and is reported through catch.
                    results = results.withNewResults(
                        (action.results.first as Number).toInt(),
                        action.results.second as List<Nothing>
                    )
                    effects.send(Effect.Results(results))
                }.catch { e -> effects.send(Effect.Error(e.localizedMessage)) }

                is Action.ReadChanged -> flow<Mutation> {
                    // Only the triple's second and third elements are used, each converted from a
                    // Number to Int.
                    results = results.withCompletedSection(
                        (action.sectionPath.second as Number).toInt(),
                        (action.sectionPath.third as Number).toInt()
                    )
                    effects.send(Effect.Results(results))
                }.catch { e -> effects.send(Effect.Error(e.localizedMessage)) }
            }
        }
    /**
     * Ignores both arguments and always returns a fresh empty state.
     */
    override val mutationReducer: (ResultsState, Mutation) -> ResultsState = { state, mut ->
        ResultsState()
    }

    sealed class Action {
        data class Courses(val courses: List<Course>) : Action()
        data class ReadChanged(val sectionPath: Triple<*, *, *>) : Action()
        data class ResultsChanged(val results: Pair<*, *>) : Action()
    }

    sealed class Effect {
        data class Error(val text: String?) : Effect()
        data class Results(val results: List<ResultsFull>) : Effect()
    }

    sealed class Mutation

    class ResultsState() : Parcelable {

        /**
         * Writes a single placeholder int that createFromParcel reads and discards, so reads and
         * writes stay in step.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0


        class ResultsStateCreator : Parcelable.Creator<ResultsState> {
            override fun createFromParcel(parcel: Parcel): ResultsState {
                parcel.readInt()
                return ResultsState()
            }

            override fun newArray(size: Int): Array<out ResultsState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResultsState> = ResultsStateCreator()
        }
    }

}
