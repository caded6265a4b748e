/*
 * A lesson section that Android can pass between components as a Parcelable, written and read by
 * hand field by field.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class Section(
    val id: Int,
    val title: String,
    var desc: String,
    val urlVideo: String?,
    val partcode: String?,
    var completed: Boolean = false
) : Parcelable {

    val hasVideo: Boolean
        get() = !urlVideo.isNullOrEmpty()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(desc)
        out.writeString(urlVideo)
        out.writeString(partcode)
        out.writeInt(if (completed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Section> {
        /**
         * Reads must follow writeToParcel's order. title and desc use !!, so a null there throws,
         * and completed comes back true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): Section = Section(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
            parcel.readString(), parcel.readString(), parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }
}
