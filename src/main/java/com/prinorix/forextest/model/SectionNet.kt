package com.prinorix.forextest.model

/**
 * Network form of a lesson section; desc is its HTML.
 */
data class SectionNet(
    val id: Int,
    val lessonId: Int,
    val title: String,
    val desc: String,
    val urlVideo: String?,
    val partcode: String?
)
