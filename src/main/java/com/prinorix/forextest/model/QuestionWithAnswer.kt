/*
 * Pairs a question with the ids of the answers picked for it and derives the picked answers' text,
 * the note and whether the pick is right. Each lookup matches an id against question.answers
 * through findAnswer. The question's type string chooses the rules: "single", "ordinal" and
 * "several" are handled, and any other type yields no text and is never right. The Parcel form
 * holds the question, then the id count, then the ids.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class QuestionWithAnswer(val question: Question, val answer: List<Int>) : Parcelable {
    private fun findAnswer(id: Int): Answer? = question.answers.find { it.id == id }

    /**
     * An id with no matching answer counts as wrong.
     */
    private fun isAnswerRight(id: Int): Boolean = findAnswer(id)?.isRight ?: false

    val answerNote: String? get() {
        return findAnswer(answer.first())?.note
    }

    val answerText: String? get() {
        var answerText: String? = null
        when (question.type) {
            "single" -> {
                if (answer.isNotEmpty())
                    answerText = findAnswer(answer[0])?.name
            }
            "ordinal", "several" -> {
                // Names are joined in pick order with ", " and unknown ids are skipped, so picks 3
                // then 1, named B and A, give "B, A".
                for (id in answer) {
                    val text = findAnswer(id)?.name
                    if (text != null) {
                        val comma = if (answerText.isNullOrEmpty()) "" else ", "
                        answerText = (answerText ?: "") + "$comma$text"
                    }
                }
            }
        }
        return answerText
    }

    val hasNotes: Boolean
        get() {
            // Only the first answer's note decides whether the question has notes.
            return question.answers.first().note != null
        }

    val rightSingleAnswer: Answer? get() {
        return question.answers.find { it.isRight }
    }

    /**
     * For "ordinal", the picked ids must equal rightOrder in length and position. For "several",
     * every right answer's id must be among the picks, and every pick must be a right answer.
     * Unknown types are never right.
     */
    val isRight: Boolean get() {
        // For "single", an empty pick list falls through to false.
        when (question.type) {
            "single" -> if (answer.isNotEmpty()) return isAnswerRight(answer[0])
            "ordinal" -> {
                if (answer.size != question.rightOrder.size)
                    return false

                // With rightOrder [2, 5, 1], the picks [2, 1, 5] fail at index 1.
                for (i in answer.indices) {
                    if (answer[i] != question.rightOrder[i])
                        return false
                }
                return true
            }
            "several" -> {
                return question.answers
                        .filter { it.isRight }
                        .none { !answer.contains(it.id) } && answer.all { isAnswerRight(it) }
            }
        }
        return false
    }

    /**
     * Reads in the order writeToParcel writes: the question, then the id count, then that many
     * ids.
     */
    constructor(parcel: Parcel) : this(
            Question.CREATOR.createFromParcel(parcel),
            ArrayList<Int>().run {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    add(parcel.readInt())
                }
                this
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        question.writeToParcel(parcel, flags)
        parcel.writeInt(answer.size)
        answer.forEach { parcel.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionWithAnswer> {
            override fun createFromParcel(parcel: Parcel): QuestionWithAnswer {
                return QuestionWithAnswer(parcel)
            }

            override fun newArray(size: Int): Array<QuestionWithAnswer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
