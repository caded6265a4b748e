/*
 * Pairs an integer id with an index string and a title, and parcels them by hand. writeToParcel
 * writes an int and two strings, and createFromParcel reads the same three in that order.
 */
package com.prinorix.useful.model.mt5

import android.os.Parcel
import android.os.Parcelable

data class Mt5PatternInstrument(
    val id: Int,
    val index: String,
    val title: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(index)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mt5PatternInstrument> {
        /**
         * A null string in either slot fails the !! check and throws.
         */
        override fun createFromParcel(parcel: Parcel): Mt5PatternInstrument {
            return Mt5PatternInstrument(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Mt5PatternInstrument?> {
            return arrayOfNulls(size)
        }
    }
}
