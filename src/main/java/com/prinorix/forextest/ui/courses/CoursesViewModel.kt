/*
 * Store for a course list screen that turns actions into effects and never changes state. The
 * reducer gives each action a flow whose only work is sending effects. Course lists from
 * courseSync updates come back in as Courses actions through flows, and the reducer passes them on
 * as Courses effects. Refresh asks the sync to reload, and LoadAdvertises fetches adverts on the
 * IO dispatcher.
 */
package com.prinorix.forextest.ui.courses

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import android.os.Parcel
import android.os.Parcelable

import app.courses.AdvertiseRepository
import app.courses.CourseRepository
import com.prinorix.forextest.model.Course
import com.prinorix.useful.model.Advertise

import store.BaseStore
import store.EffectChannel

class CoursesViewModel(
    private val lessonRepository: CourseRepository,
    private val advertiseRepository: AdvertiseRepository
) : BaseStore<CoursesViewModel.CoursesState, CoursesViewModel.CoursesAction, CoursesViewModel.CoursesEffect, CoursesViewModel.CoursesMutation>() {

    sealed class CoursesAction {
        object Refresh : CoursesAction()
        object LoadAdvertises : CoursesAction()
        data class Courses(val courses: List<Course>) : CoursesAction()
    }

    /**
     * Holds no fields. writeToParcel writes one int and createFromParcel reads one int back, so
     * reads and writes stay matched, then returns a new empty state.
     */
    class CoursesState() : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CoursesState> {
            override fun createFromParcel(parcel: Parcel): CoursesState {
                parcel.readInt()
                return CoursesState()
            }

            override fun newArray(size: Int): Array<CoursesState?> {
                return arrayOfNulls(size)
            }
        }
    }

    abstract class CoursesMutation

    sealed class CoursesEffect {
        object RefreshStarted : CoursesEffect()
        data class Courses(val courses: List<Course>) : CoursesEffect()
        data class Advertises(val advertises: List<Advertise>) : CoursesEffect()
    }

    override fun createInitialState() = CoursesState()

    /**
     * These flows emit no Unit values. All their output goes through effect, and each branch
     * catches its own exception, so it is printed or replaced rather than thrown from the returned
     * flow.
     */
    override val reducer: (CoursesState, CoursesAction, EffectChannel<CoursesEffect>) -> Flow<Unit> = { currentState, action, effect ->
        when (action) {
            is CoursesAction.Refresh -> {
                flow<Unit> {
                    // RefreshStarted goes out before refresh() runs. If refresh throws, the trace
                    // is printed and no further effect follows.
                    effect(CoursesEffect.RefreshStarted)
                    lessonRepository.courseSync.refresh()
                }.catch { it.printStackTrace() }
            }
            is CoursesAction.Courses -> {
                // If sending the list throws, an empty course list is sent instead.
                flow<Unit> { effect(CoursesEffect.Courses(action.courses)) }
                    .catch { effect(CoursesEffect.Courses(listOf())) }
            }
            is CoursesAction.LoadAdvertises -> {
                flow<Unit> {
                    val advertises = withContext(Dispatchers.IO) {
                        advertiseRepository.getAdvertises(
                            setOf("banner", "webinar", "video_course"),
                            true
                        )
                    }
                    // Sent only after withContext returns the fetched list.
                    effect(CoursesEffect.Advertises(advertises))
                }.catch { it.printStackTrace() }
            }
        }
    }

    /**
     * The state holds no data, so any mutation yields a fresh empty state.
     */
    override val mutationReducer: (CoursesState, CoursesMutation) -> CoursesState = { currentState, mutation -> CoursesState() }

    /**
     * Each list from courseSync.updates is cast and wrapped as a Courses action, which the reducer
     * forwards as a Courses effect.
     */
    override val flows = listOf(lessonRepository.courseSync.updates.map { CoursesAction.Courses(it as List<Course>) })
}
