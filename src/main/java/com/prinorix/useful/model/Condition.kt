/*
 * Pairs a weight with an end time, parcelled as two longs, and reports whether it has expired.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class Condition(val weight: Long, val endTime: Long) : Parcelable {
    /**
     * endTime is compared with the clock in seconds, and 0 means no end. So Condition(1, 0).exceed
     * is false, while any past nonzero second gives true.
     */
    val exceed get() = endTime != 0L && endTime < System.currentTimeMillis() / 1000

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(weight)
        out.writeLong(endTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Condition> {
            override fun createFromParcel(parcel: Parcel) =
                Condition(parcel.readLong(), parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Condition>(size)
        }
    }
}
