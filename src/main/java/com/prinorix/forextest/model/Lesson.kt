/*
 * Describes a lesson by its id and its course's id, with a completed flag that can change after
 * creation, and packs the fields into a Parcel in declaration order.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class Lesson(
    val id: Int,
    val courseId: Int,
    val name: String,
    var completed: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(courseId)
        out.writeString(name)
        // Stored as 1 or 0; reading treats any nonzero value as completed.
        out.writeInt(if (completed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson = Lesson(
            parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = Creator()
    }
}
