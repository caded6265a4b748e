package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One attempt at a test: each question with the answers picked.
 */
data class TestResult(val questions: List<QuestionWithAnswer>) : Parcelable {

    /**
     * Share of questions answered right, from 0.0 to 1.0; 0.0 with no questions.
     */
    val progress: Double
        get() = if (questions.isEmpty()) 0.0 else questions.count { it.isRight }.toDouble() / questions.size

    val success: Boolean
        get() = progress >= PASS_MARK

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        // Share of right answers a test needs to count as passed
        const val PASS_MARK = 0.7

        @JvmField
        val CREATOR = object : Parcelable.Creator<TestResult> {
            override fun createFromParcel(parcel: Parcel): TestResult =
                TestResult(List(parcel.readInt()) { QuestionWithAnswer.CREATOR.createFromParcel(parcel) })

            override fun newArray(size: Int): Array<TestResult?> = arrayOfNulls(size)
        }
    }
}
