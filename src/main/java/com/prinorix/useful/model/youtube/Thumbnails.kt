/*
 * Groups up to three optional thumbnail sizes and picks the first one present. For parcelling,
 * each slot is preceded by an int flag, 0 for absent and 1 for present, and createFromParcel reads
 * that flag to decide whether a Thumbnail follows.
 */
package com.prinorix.useful.model.youtube

import android.os.Parcel
import android.os.Parcelable

data class Thumbnails(var medium: Thumbnail? = null, var high: Thumbnail? = null, var standard: Thumbnail? = null) : Parcelable {

    /**
     * Checks medium, then high, then standard, and returns the first non-null one. With medium
     * null and high set it returns high, and with all three null it returns null.
     */
    fun getThumbnailLow(): Thumbnail? {

        return when {

            medium != null -> medium

            high != null -> high

            else -> standard
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (medium == null) {

            dest.writeInt(0)

        } else {

            dest.writeInt(1)

            // The !! is needed because a var property is not smart-cast after the null check.
            medium!!.writeToParcel(dest, flags)

        }

        if (high == null) {

            dest.writeInt(0)

        } else {

            dest.writeInt(1)

            high!!.writeToParcel(dest, flags)

        }

        if (standard == null) {

            dest.writeInt(0)

        } else {

            dest.writeInt(1)

            standard!!.writeToParcel(dest, flags)

        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnails> = object : Parcelable.Creator<Thumbnails> {

            override fun createFromParcel(source: Parcel): Thumbnails {

                // Starts with all three slots null and fills each slot in the order it was
                // written.
                val thumbnails = Thumbnails()

                thumbnails.medium = if (source.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(source)

                thumbnails.high = if (source.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(source)

                thumbnails.standard = if (source.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(source)

                return thumbnails

            }

            override fun newArray(size: Int): Array<Thumbnails?> {

                return arrayOfNulls(size)

            }
        }
    }
}
