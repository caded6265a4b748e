/*
 * Bundles a lesson with its sections, a tests flag and an optional next lesson id, derives reading
 * progress from completed sections, and flattens itself into a Parcel. createFromParcel reads the
 * fields back in exactly the order writeToParcel wrote them: the lesson, the section count and
 * then each section, the tests flag as 0/1, and a presence flag before the next id.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class LessonFull(
    val lesson: Lesson,
    val sections: List<Section>,
    var hasTests: Boolean = false,
    var nextLessonId: Int? = null
) : Parcelable {

    val readProgress: Double get() {
        // Share of completed sections, e.g. 3 of 4 completed gives 0.75; an empty section list
        // divides 0.0 by 0 and yields NaN.
        return completeCount.toDouble() / sections.size
    }

    val hasNext: Boolean get() {
        return nextLessonId != null
    }

    fun isVideo(): Boolean {
        val firstSection = sections.firstOrNull()

        // Only the first section decides; with no sections the result is false.
        return firstSection?.hasVideo ?: false
    }

    val completeCount: Int get() {
        return sections.filter { it.completed }.size
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        lesson.writeToParcel(parcel, flags)
        sections.let { list ->
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (hasTests) 1 else 0)
        // Writes 0 for a missing id, or 1 followed by the id, so null survives the round trip
        // through createFromParcel.
        if (nextLessonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextLessonId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonFull> {
        override fun createFromParcel(parcel: Parcel): LessonFull {
            val lesson = Lesson.CREATOR.createFromParcel(parcel)
            val sectionsSize = parcel.readInt()
            val sections = arrayListOf<Section>()
            (1..sectionsSize).forEach { _ ->
                sections.add(Section.CREATOR.createFromParcel(parcel))
            }
            val hasTests = parcel.readInt() != 0
            val hasNext = parcel.readInt()
            val nextId = if (hasNext != 0) {
                parcel.readInt()
            } else {
                null
            }

            return LessonFull(lesson, sections, hasTests, nextId)
        }

        override fun newArray(size: Int): Array<LessonFull?> {
            return arrayOfNulls(size)
        }
    }
}
