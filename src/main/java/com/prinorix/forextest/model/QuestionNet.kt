/*
 * Network form of a question; rightOrder may be absent, and type defaults to single.
 */
package com.prinorix.forextest.model

data class QuestionNet(
    val id: Int,
    val name: String,
    val answers: List<AnswerNet>,
    val type: String = "single",
    val rightOrder: List<Int>?
)
