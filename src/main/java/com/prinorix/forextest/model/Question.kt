/*
 * Holds a quiz question with its answers, type (single, several or ordinal), right order and
 * optional images, and moves it through a Parcel. Each list is written as a count followed by its
 * items, and the CREATOR must read the same sequence back, so any change to writeToParcel needs
 * the matching change in createFromParcel.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val id: Int = -1,
    val name: String = "",
    val answers: List<Answer> = listOf(),
    val type: String = SINGLE,
    val rightOrder: List<Int> = listOf(),
    val image: String? = null,
    val imageResult: String? = null
) : Parcelable {

    companion object {
        const val SINGLE = "single"
        const val SEVERAL = "several"
        const val ORDINAL = "ordinal"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                val id = parcel.readInt()
                // The non-null assertion throws if the parcel holds a null name here, and the same
                // holds for type below.
                val name = parcel.readString()!!
                val answers = mutableListOf<Answer>().apply {
                    // The count written by writeToParcel tells how many Answer records follow.
                    repeat(parcel.readInt()) {
                        add(Answer.CREATOR.createFromParcel(parcel))
                    }
                }
                val type = parcel.readString()!!
                val rightOrder = mutableListOf<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
                // The image fields stay nullable, so a null written by writeString comes back as
                // null.
                val image = parcel.readString()
                val imageResult = parcel.readString()

                return Question(
                    id = id,
                    name = name,
                    answers = answers,
                    type = type,
                    rightOrder = rightOrder,
                    image = image,
                    imageResult = imageResult
                )
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeInt(rightOrder.size)
        rightOrder.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(image)
        parcel.writeString(imageResult)
    }

    override fun describeContents(): Int {
        return 0
    }
}
