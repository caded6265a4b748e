/*
 * Drives a step-by-step lesson reader as a store: each Action becomes a flow of Mutations, which
 * mutationReducer folds into State, while one-off UI signals go out as Effects. LoadAction fetches
 * the lesson and its questions and picks a starting section. Next, Previous and Index actions move
 * through the sections and record them as read in the repository. At the last section, NextAction
 * hands off to the lesson's tests or loads the next lesson in place. Any exception in an action's
 * flow is caught and sent as an Error effect.
 */
package com.prinorix.forextest.ui.section

import android.os.Parcelable
import app.courses.CourseRepository
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.LessonFull
import store.BaseStore
import store.Reducer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.min

class LessonSectionViewModel(private val courseId: Int, private var lessonId: Int, private val lessonRepository: CourseRepository) :
        BaseStore<LessonSectionViewModel.State, LessonSectionViewModel.Action, LessonSectionViewModel.Effect, LessonSectionViewModel.Mutation>() {
    /**
     * The state here is the snapshot taken when the action was dispatched, so every branch reads
     * index and payload as they were at that moment.
     */
    override val reducer: Reducer<State, Action, Effect, Mutation> = { state, action, effects ->
        when (action) {
            Action.LoadAction -> flow<Mutation> {
                effects.send(Effect.Loading(true))
                // The section descriptions and the questions load concurrently on the IO
                // dispatcher. Both must finish before going on, and a failure in either ends in
                // the catch below.
                val (mLesson, mTests) = withContext(Dispatchers.IO) {
                    val lesson = async { lessonRepository.loadSectionDescriptions(courseId, lessonId) }
                    val tests = async { lessonRepository.loadQuestions(lessonId) }
                    lesson.await() to tests.await()
                }
                mLesson!!.hasTests = mTests.isNotEmpty()
                // A kept index wins. Otherwise the reader resumes at the last completed section: a
                // completeCount of 3 gives index 2, and a count of 0 is clamped to 0.
                val index = state.index ?: max(0, mLesson.completeCount - 1)
                // Marks the first section read only on a fresh start at index 0. A kept or resumed
                // index is not marked here.
                if (index == 0 && state.index == null) {
                    lessonRepository.markSectionRead(courseId, lessonId, mLesson.sections[index].id)
                }
                emit(Mutation.Lesson(mLesson, index))
                effects.send(Effect.Loading(false))
            }.catch { effects.send(Effect.Error(it)) }
            Action.NextAction -> flow<Mutation> {
                // This needs a loaded payload; if NextAction comes before LoadAction, the throw is
                // reported as an Error effect.
                val lesson = state.payload!!
                val index = state.index
                // On the last section: go to the tests or on to the next lesson
                if (index != null && index == lesson.sections.size - 1) {
                    // Tests take priority over the next lesson. If the lesson has neither, nothing
                    // is emitted and the index stays put.
                    when {
                        lesson.hasTests -> effects.send(Effect.Tests(lesson.lesson))
                        lesson.hasNext -> {
                            // lessonId is reassigned so that later read marks and reloads use the
                            // next lesson.
                            lessonId = lesson.nextLessonId!!
                            effects.send(Effect.NextLesson(lessonId))
                            effects.send(Effect.Loading(true))
                            val (mLesson, mTests) = withContext(Dispatchers.IO) {
                                val mLesson = async { lessonRepository.loadSectionDescriptions(courseId, lessonId) }
                                val mTests = async { lessonRepository.loadQuestions(lessonId) }
                                mLesson.await() to mTests.await()
                            }
                            mLesson!!.hasTests = mTests.isNotEmpty()
                            // The new lesson always starts at section 0, whatever its
                            // completeCount.
                            emit(Mutation.Lesson(mLesson, 0))
                            lessonRepository.markSectionRead(courseId, lessonId, mLesson.sections[0].id)
                            effects.send(Effect.Loading(false))
                        }
                    }
                } else {
                    // For example, index 1 in a four-section lesson gives 2. A null index gives 1,
                    // and min keeps the result inside the section list. The section is marked read
                    // before the index is emitted.
                    val nextIndex = min((index ?: 0) + 1, lesson.sections.size - 1)
                    lessonRepository.markSectionRead(courseId, lessonId, lesson.sections[nextIndex].id)
                    emit(Mutation.Index(nextIndex))
                }
            }.catch { effects.send(Effect.Error(it)) }
            Action.PreviousAction -> flow<Mutation> {
                val index = state.index
                // Moving back from index 0 or from a null index stays at 0.
                emit(Mutation.Index(max((index ?: 0) - 1, 0)))
            }.catch { effects.send(Effect.Error(it)) }
            is Action.Index -> flow<Mutation> {
                val index = state.index
                // Only forward jumps past the current index are marked read. Going backward or staying
                // put is not.
                if (action.index > (index ?: 0))
                    lessonRepository.markSectionRead(courseId, lessonId, state.payload!!.sections[action.index].id)
                emit(Mutation.Index(action.index))
            }.catch { effects.send(Effect.Error(it)) }
        }
    }

    override fun createInitialState() = State()

    /**
     * A Lesson mutation replaces both the payload and the index, while an Index mutation keeps the
     * current payload.
     */
    override val mutationReducer: (State, Mutation) -> State = { state, mutation ->
        when (mutation) {
            is Mutation.Lesson -> state.copy(index = mutation.index, payload = mutation.lesson)
            is Mutation.Index -> state.copy(index = mutation.index)
        }
    }

    sealed class Mutation {
        data class Lesson(val lesson: LessonFull, val index: Int) : Mutation()
        data class Index(val index: Int) : Mutation()
    }

    sealed class Action {
        object LoadAction : Action()
        data class Index(val index: Int) : Action()
        object NextAction : Action()
        object PreviousAction : Action()
    }

    sealed class Effect {
        data class Loading(val enabled: Boolean) : Effect()
        data class Error(val error: Throwable) : Effect()
        data class Tests(val lesson: Lesson) : Effect()
        data class NextLesson(val lessonId: Int) : Effect()
    }

    /**
     * The state is Parcelable so it can be saved and restored. A null index means no section has
     * been chosen yet, which makes LoadAction derive one from completeCount.
     */
    @Parcelize
    data class State(val index: Int? = null, val payload: LessonFull? = null) : Parcelable
}
