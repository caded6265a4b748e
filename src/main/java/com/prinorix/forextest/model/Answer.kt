/*
 * Carries one answer choice and packs it into a Parcel; the right flag is kept as an Int, and
 * isRight treats any nonzero value as true, so 2 counts as right.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class Answer(
    val id: Int,
    val name: String,
    val right: Int,
    val note: String?
) : Parcelable {
    val isRight: Boolean
        get() = right != 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(right)
        out.writeString(note)
    }

    override fun describeContents(): Int = 0

    class Creator: Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            // Reads fields in the exact order writeToParcel wrote them; a null name makes the
            // non-null assertion throw.
            return Answer(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = Creator()
    }
}
