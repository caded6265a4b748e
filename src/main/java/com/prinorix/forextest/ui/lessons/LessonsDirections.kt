/*
 * Builds the navigation action from the lessons list to a lesson's sections, packing the course
 * id, lesson id and one-based position into a Bundle that the destination reads by these keys.
 */
package com.prinorix.forextest.ui.lessons

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinorix.forextest.R

abstract class LessonsDirections {

    private data class ActionLessonsToSections(val courseId: Int, val lessonId: Int, val index: Int) : NavDirections {
        override val actionId: Int = R.id.action_course_lessons_to_sections

        /**
         * A new Bundle is built on each read, so callers never share one.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("course_id", courseId)
                putInt("lesson_id", lessonId)
                putInt("index", index)
            }
    }

    companion object {
        fun toSections(courseId: Int, lessonId: Int, index: Int): NavDirections =
            ActionLessonsToSections(courseId, lessonId, index)
    }
}
