package com.prinorix.forextest.model

/**
 * Score of one lesson test, sent to the server; result is the share of right answers (0..1).
 */
data class TestReport(
    val phoneId: String?,
    val lang: String,
    val lessonId: Int,
    val courseId: Int,
    val result: Double
)
