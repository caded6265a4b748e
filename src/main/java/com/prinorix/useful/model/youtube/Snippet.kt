/*
 * Holds a video's publish date, channel, title, description, thumbnails and position, and moves
 * them through a Parcel. The date is written as a Serializable, and the thumbnails are delegated
 * to Thumbnails, whose flagged optional entries sit in the middle of the stream.
 */
package com.prinorix.useful.model.youtube

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Snippet(

    val publishedAt :Date, val channelId: String, val title: String,

    val description: String, val thumbnails: Thumbnails, val position: Int

) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Writing the Date as a Serializable keeps its full value, and createFromParcel casts it
        // back.
        dest.writeSerializable(publishedAt)

        dest.writeString(channelId)

        dest.writeString(title)

        dest.writeString(description)

        thumbnails.writeToParcel(dest, flags)

        dest.writeInt(position)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Snippet> = object : Parcelable.Creator<Snippet> {

            // Each read consumes the Parcel in write order, so adding or reordering a field on
            // only one side would shift every later value.
            override fun createFromParcel(source: Parcel) =

                Snippet(

                    source.readSerializable()!! as Date,

                    source.readString()!!,

                    source.readString()!!,

                    source.readString()!!,

                    Thumbnails.CREATOR.createFromParcel(source),

                    source.readInt()

                )

            override fun newArray(size: Int): Array<Snippet?> {

                return arrayOfNulls(size)

            }
        }
    }

}
