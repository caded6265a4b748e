/*
 * Updates lists of ResultsFull without changing them. Each helper finds the first entry whose
 * lesson id matches, puts a changed copy at the same index and returns a new list. When no entry
 * matches, or the needed lesson or section is missing, the original list comes back unchanged.
 */
package com.prinorix.forextest.model

typealias Results = List<ResultsFull>

fun Results.withCompletedLesson(lessonId: Int): Results {
    val index = indexOfFirst { it.lesson?.lesson?.id == lessonId }
    if (index == -1)
        return this

    val result = this[index]
    val lesson = result.lesson ?: return this

    return toMutableList().apply {
        removeAt(index)
        add(index, result.copy(lesson = lesson.copy(lesson = lesson.lesson.copy(completed = true))))
    }
}

fun Results.withCompletedSection(lessonId: Int, sectionId: Int): Results {
    val index = indexOfFirst { it.lesson?.lesson?.id == lessonId }
    if (index == -1)
        return this

    val result = this[index]
    val lesson = result.lesson ?: return this

    val sections = lesson.sections.toMutableList().apply {
        val sectionIndex = indexOfFirst { it.id == sectionId }
        if (sectionIndex == -1)
            // This return leaves the whole extension function, not just apply, so an unknown
            // section returns the original list.
            return this@withCompletedSection

        val section = this[sectionIndex]
        removeAt(sectionIndex)
        add(sectionIndex, section.copy(completed = true))
    }

    return toMutableList().apply {
        removeAt(index)
        add(index, result.copy(lesson = lesson.copy(sections = sections)))
    }
}

fun Results.withNewResults(lessonId: Int, results: List<TestResult>): Results {
    val index = indexOfFirst { it.lesson?.lesson?.id == lessonId }
    if (index == -1)
        return this

    val result = this[index]
    return toMutableList().apply {
        removeAt(index)
        add(index, result.copy(results = results))
    }
}
