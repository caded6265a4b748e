/*
 * Holds a quote's text with the lesson and section ids it is tied to.
 */
package com.prinorix.forextest.model

data class Quote(
        val id: Int,
        val text: String,
        val lessonId: Int,
        val sectionId: Int,
        val onlyInContext: Int
)
