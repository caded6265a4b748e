/*
 * A single image URL with its pixel width and height, written into a Parcel as one string followed
 * by two ints.
 */
package com.prinorix.useful.model.youtube

import android.os.Parcel
import android.os.Parcelable

data class Thumbnail(val url: String, val width: Int, val height: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(url)

        dest.writeInt(width)

        dest.writeInt(height)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = object : Parcelable.Creator<Thumbnail> {

            // Arguments are evaluated left to right, so width is read before height, matching
            // writeToParcel.
            override fun createFromParcel(source: Parcel) =

                Thumbnail(source.readString()!!, source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<Thumbnail?> {

                return arrayOfNulls(size)

            }
        }
    }
}
