/*
 * Bundles an id, a Snippet and a ContentDetails into one Parcelable. Writing hands the Parcel to
 * each nested object's writeToParcel, and reading calls their CREATORs in the same sequence, so
 * all three share one continuous Parcel stream.
 */
package com.prinorix.useful.model.youtube

import android.os.Parcel
import android.os.Parcelable

class PlaylistItem(val id: String, val snippet: Snippet, val contentDetails: ContentDetails) :

    Parcelable {

    override fun describeContents() = 0

    /**
     * Equality and hash stay identity-based, so two items with identical fields are not equal.
     */
    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)

        snippet.writeToParcel(dest, flags)

        contentDetails.writeToParcel(dest, flags)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistItem> = object :
            Parcelable.Creator<PlaylistItem> {

            // The order must mirror writeToParcel: id first, then the snippet, then the content
            // details.
            override fun createFromParcel(source: Parcel) =

                PlaylistItem(
                    source.readString()!!,
                    Snippet.CREATOR.createFromParcel(source),
                    ContentDetails.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<PlaylistItem?> {

                return arrayOfNulls(size)

            }
        }
    }
}
