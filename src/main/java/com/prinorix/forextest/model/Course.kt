/*
 * Describes a course with its lesson count and its EU-ban and video flags, and packs them into a
 * Parcel in declaration order.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class Course(
    val id: Int,
    val name: String,
    val lessonCount: Int,
    val bannedInEU: Boolean = false,
    val isVideo: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(lessonCount)
        // Each flag is written as 1 or 0, and createFromParcel reads it back as true when nonzero,
        // keeping the same order.
        out.writeInt(if (bannedInEU) 1 else 0)
        out.writeInt(if (isVideo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course = Course(
            parcel.readInt(), parcel.readString()!!, parcel.readInt(),
            parcel.readInt() != 0, parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<Course?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = Creator()
    }
}
