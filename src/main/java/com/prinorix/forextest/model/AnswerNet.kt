/*
 * Answer record with a Boolean right flag, unlike Answer's Int.
 */
package com.prinorix.forextest.model

data class AnswerNet(
    val id: Int,
    val name: String,
    val right: Boolean,
    val note: String?
)
