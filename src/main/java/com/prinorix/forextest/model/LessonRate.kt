/*
 * Mark given to a lesson, tagged with phone id and language.
 */
package com.prinorix.forextest.model

data class LessonRate(
    val phoneId: String,
    val lang: String,
    val courseId: Int,
    val lessonId: Int,
    val mark: Int
)
