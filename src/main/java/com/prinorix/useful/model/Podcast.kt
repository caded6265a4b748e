/*
 * Podcast holds one podcast entry and passes it between Android components as a Parcelable. The
 * parcel carries no field names, so writeToParcel and the Parcel constructor must use the same
 * field order and types. Creator, exposed as the static CREATOR field, rebuilds instances from
 * that stream.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef

data class Podcast(
    val id: String,
    val expiry_time: Long = 0,
    @PodcastType val type: String,
    val title: String,
    val source: String,
    val images: List<String>,
    var favorite: Boolean = false,
    val duration: Long = 0
) : Parcelable {

    companion object {
        const val THEORY = "theory"
        const val FORECAST = "forecast"

        @Suppress("UNUSED")
        @StringDef(THEORY, FORECAST)
        @Retention(AnnotationRetention.SOURCE)
        annotation class PodcastType

        @JvmField
        val CREATOR: Parcelable.Creator<Podcast> = Creator()
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The non-null asserts throw
     * if a string or the images list was read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readLong()
    )

    /**
     * Copies the fields into a new instance, so favorite can change on the copy alone, but both
     * objects share the same images list.
     */
    fun clone() = Podcast(id, expiry_time, type, title, source, images, favorite, duration)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeLong(expiry_time)
        writeString(type)
        writeString(title)
        writeString(source)
        writeStringList(images)
        // Booleans are stored as 1 or 0, and the constructor treats any non-zero int as true.
        writeInt(if (favorite) 1 else 0)
        writeLong(duration)

        Unit
    }

    class Creator : Parcelable.Creator<Podcast> {
        override fun createFromParcel(parcel: Parcel) = Podcast(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Podcast>(size)
    }
}
