package com.prinorix.forextest.model

/**
 * One stored attempt: question id -> ids of the answers picked.
 */
data class TestAnswers(val answers: Map<Int, List<Int>>)
