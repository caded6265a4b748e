/*
 * Carries one advertisement between Android components as a Parcelable. writeToParcel flattens the
 * fields and writes the nested Condition in place, and the companion CREATOR reads them back in
 * the same order. The type string is limited to the listed constants only by a compile-time lint
 * annotation.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef

data class Advertise(
    val title: String?,
    val description: String?,
    val note: String? = null,
    val link: String,
    val image: String,
    val condition: Condition,
    @AdvertiseType val type: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel is read by position, so this field order must match createFromParcel exactly.
     * Condition's reader must also consume exactly the two values its writer puts in the middle of
     * the stream.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(note)
        out.writeString(link)
        out.writeString(image)
        condition.writeToParcel(out, flags)
        out.writeString(type)
    }

    companion object {
        const val EMPTY = "empty"
        const val BANNER = "banner"
        const val PROMO = "promo"
        const val VIDEO_COURSE = "video_course"
        const val SIGNALS_BANNER = "signals_banner"
        const val WEBINAR = "webinar"
        const val PATTERNS_BANNER = "patterns_banner"

        /**
         * With SOURCE retention this annotation only guides lint and is gone at runtime, so any
         * string still compiles into type.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(EMPTY, BANNER, PROMO, VIDEO_COURSE, SIGNALS_BANNER, WEBINAR, PATTERNS_BANNER)
        annotation class AdvertiseType

        @JvmField
        val CREATOR = object : Parcelable.Creator<Advertise> {
            // link, image and type are non-null, so a parcel holding null for any of them throws
            // at the !! while it is being read.
            override fun createFromParcel(parcel: Parcel) = Advertise(
                title = parcel.readString(),
                description = parcel.readString(),
                note = parcel.readString(),
                link = parcel.readString()!!,
                image = parcel.readString()!!,
                condition = Condition.CREATOR.createFromParcel(parcel),
                type = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Advertise>(size)
        }
    }
}
