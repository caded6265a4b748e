/*
 * Builds the navigation directions that lead away from the courses screen. Each private data class
 * pairs a fixed action id with an argument Bundle. Because those classes are private, callers
 * outside this sealed class get them only through the Factory methods, typed as plain
 * NavDirections.
 */
package com.prinorix.forextest.ui.courses

import android.os.Bundle
import android.os.Parcelable
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.register.RegisterType
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

sealed class CoursesNavActions {

    private data class ActionCoursesToLessons(
        private val courseId: Int,
        private val lessonId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_courses_to_lessons
        /**
         * The getter builds a new Bundle on every read, so callers never share or mutate a stored
         * one.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("course_id", courseId)
                putInt("lesson_id", lessonId)
            }
    }

    private data class ActionCoursesToRegister(
        private val type: RegisterType
    ) : NavDirections {
        override val actionId: Int = R.id.action_courses_to_register
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The check tests the RegisterType class itself, not the passed value.
                    // Parcelable is tried first, so a type implementing both interfaces goes in
                    // through putParcelable. An enum implements Serializable, so it lands in the
                    // second branch. If neither interface applies, the exception surfaces only
                    // when arguments is read, not at construction.
                    Parcelable::class.java.isAssignableFrom(RegisterType::class.java) ->
                        putParcelable("type", type as Parcelable)
                    Serializable::class.java.isAssignableFrom(RegisterType::class.java) ->
                        putSerializable("type", type as Serializable)
                    else -> throw UnsupportedOperationException(
                        RegisterType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    private data class ActionCoursesToWebinar(
        private val webinarName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_courses_to_webinar
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("webinar_name", webinarName)
            }
    }

    companion object Factory {
        /**
         * This direction carries no arguments, only the action id.
         */
        fun toFigureTest(): NavDirections =
            ActionOnlyNavDirections(R.id.temp_empty)

        /**
         * When lessonId is omitted, -1 is stored under "lesson_id".
         */
        fun toLessons(courseId: Int, lessonId: Int = -1): NavDirections =
            ActionCoursesToLessons(courseId, lessonId)

        fun toRegister(type: RegisterType): NavDirections =
            ActionCoursesToRegister(type)

        fun toWebinar(webinarName: String): NavDirections =
            ActionCoursesToWebinar(webinarName)
    }
}
