/*
 * Models one chart-pattern record that keeps numeric ids next to their display strings, and
 * parcels itself by hand. writeToParcel and CREATOR.createFromParcel must handle all sixteen
 * fields in the same order and with the same types. getDate turns the timestamp, counted in
 * seconds, into a Date.
 */
package com.prinorix.useful.model.mt5

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Mt5Pattern(
    var id: String,
    val instrument_id: Int,
    val timeframe_id: Int,
    val figure_id: Int,
    val trend_strength: Int,
    val trend_direction_id: Int,
    var first_image: String,
    val instrument: String,
    val timeframe: String,
    val figure: String,
    val trend_direction: String,
    val timestamp: Long,
    val note: String,
    val body: String,
    val title: String,
    val description: String
) : Parcelable {
    /**
     * Writes the fields in declaration order. createFromParcel reads them back by position, so any
     * field that is added, removed or reordered here must change there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(instrument_id)
        parcel.writeInt(timeframe_id)
        parcel.writeInt(figure_id)
        parcel.writeInt(trend_strength)
        parcel.writeInt(trend_direction_id)
        parcel.writeString(first_image)
        parcel.writeString(instrument)
        parcel.writeString(timeframe)
        parcel.writeString(figure)
        parcel.writeString(trend_direction)
        parcel.writeLong(timestamp)
        parcel.writeString(note)
        parcel.writeString(body)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Scales the seconds timestamp to the milliseconds that Date expects, so 90 becomes 90000 ms
     * after the epoch.
     */
    fun getDate(): Date {
        return Date(timestamp * 1000)
    }

    companion object CREATOR : Parcelable.Creator<Mt5Pattern> {
        /**
         * Reads the values in exactly the order writeToParcel wrote them. Each string read uses
         * !!, so a null in that slot throws instead of building a pattern.
         */
        override fun createFromParcel(parcel: Parcel): Mt5Pattern {
            return Mt5Pattern(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an all-null array of the requested size, which the framework fills when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<Mt5Pattern?> {
            return arrayOfNulls(size)
        }
    }

}
