/*
 * Lesson as received from the network, with its sections and questions.
 */
package com.prinorix.forextest.model

data class LessonNet(
    val id: Int,
    val courseId: Int,
    val name: String,
    val sections: List<SectionNet>,
    val questions: List<QuestionNet>
)
