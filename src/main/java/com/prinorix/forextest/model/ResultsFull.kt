/*
 * Holds a course or a lesson together with its test results and turns them into progress figures.
 * testProgress takes the best result, and totalProgress combines it with the lesson's reading
 * progress and clamps the sum to 0..1. In the Parcel form, each nullable part is preceded by a 0
 * or 1 presence flag.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class ResultsFull(
        val course: Course? = null,
        val lesson: LessonFull? = null,
        var results: List<TestResult> = emptyList()
    ) : Parcelable {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    @Type
    val type: Int get() {
        // An entry without a course counts as a lesson entry.
        return if (course == null) TYPE_LESSON else TYPE_COURSE
    }

    val testProgress: Double get() {
        // The fold starts at 0.0, so an empty result list gives 0.0 and negative progress values
        // never win.
        return results.fold(0.0) {
            acc, value -> maxOf(value.progress, acc)
        }
    }

    val totalProgress: Double get() {
        val lesson = lesson ?: return 0.0
        val readProgress = lesson.readProgress
        // Tests count only after reading is complete. Read 1.0 with a best test of 0.6 gives 0.8,
        // while read 0.5 gives 0.25 whatever the tests.
        val testProgress = if (readProgress < 1.0) 0.0 else this.testProgress
        val totalProgress = if (lesson.hasTests) (readProgress + testProgress) / 2 else readProgress
        return maxOf(0.0, minOf(totalProgress, 1.0))
    }

    /**
     * Must read in the order writeToParcel writes: course flag and course, lesson flag and lesson,
     * then the result count and the results.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Course.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LessonFull.CREATOR.createFromParcel(parcel),
            ArrayList<TestResult>().run {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    add(TestResult.CREATOR.createFromParcel(parcel))
                }
                this
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (course == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            course.writeToParcel(parcel, flags)
        }
        if (lesson == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            lesson.writeToParcel(parcel, flags)
        }
        parcel.writeInt(results.size)
        results.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        const val TYPE_COURSE = 0
        const val TYPE_LESSON = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultsFull> {
            override fun createFromParcel(parcel: Parcel): ResultsFull {
                return ResultsFull(parcel)
            }

            override fun newArray(size: Int): Array<ResultsFull?> {
                return arrayOfNulls(size)
            }
        }
    }
}
