/*
 * Distinguishes the two kinds of test: lesson tests and figure tests.
 */
package com.prinorix.forextest.model

enum class TestType { LESSON, FIGURE }
