/*
 * Course record with an EU flag and nested LessonNet lessons.
 */
package com.prinorix.forextest.model

data class CourseNet(
    val id: Int,
    val name: String,
    val isEU: Boolean,
    val lessons: List<LessonNet>
)
