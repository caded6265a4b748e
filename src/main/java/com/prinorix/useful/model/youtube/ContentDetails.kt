/*
 * Carries a video id and its publish timestamp string between Android components by writing both
 * strings into a Parcel and reading them back in the same order.
 */
package com.prinorix.useful.model.youtube

import android.os.Parcel
import android.os.Parcelable

class ContentDetails(val videoId: String, val videoPublishedAt: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(videoId)

        dest.writeString(videoPublishedAt)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentDetails> = object :
            Parcelable.Creator<ContentDetails> {

            // Reads in write order. The non-null assertions hold because both fields are non-null
            // when they are written.
            override fun createFromParcel(source: Parcel) =

                ContentDetails(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<ContentDetails?> {

                return arrayOfNulls(size)

            }
        }
    }
}
