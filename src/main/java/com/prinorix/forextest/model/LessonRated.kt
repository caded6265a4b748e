/*
 * Records which lesson of which course got which mark.
 */
package com.prinorix.forextest.model

data class LessonRated(
    val courseId: Int,
    val lessonId: Int,
    val mark: Int
)
