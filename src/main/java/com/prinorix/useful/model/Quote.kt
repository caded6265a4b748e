/*
 * Quote describes one tradable symbol's trading parameters and carries them across Android
 * components as a Parcelable. The Parcel constructor reads the 14 fields with the same order and
 * types that writeToParcel writes them, so adding or reordering a field means changing both
 * together. stopsLevelValue turns the integer stops level into a price distance.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class Quote(
    val symbol: String,
    val description: String,
    val type: Long,
    val typeName: String,
    val digits: Long,
    val tradeEnabled: Int,
    val spread: Long,
    val contractSize: Long,
    val swapLong: Double,
    val swapShort: Double,
    val stopsLevel: Long,
    val tickSize: Double,
    val tickValue: Double,
    val tradesSession: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    )

    /**
     * Scales the stops level by the symbol's digits. For example, stopsLevel 150 with digits 5
     * gives 150 / 10^5 = 0.0015, and with digits 0 the value stays 150.0.
     */
    val stopsLevelValue: Double
        get() = stopsLevel.toDouble() / Math.pow(10.0, digits.toDouble())

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(symbol)
        writeString(description)
        writeLong(type)
        writeString(typeName)
        writeLong(digits)
        writeInt(tradeEnabled)
        writeLong(spread)
        writeLong(contractSize)
        writeDouble(swapLong)
        writeDouble(swapShort)
        writeLong(stopsLevel)
        writeDouble(tickSize)
        writeDouble(tickValue)
        writeString(tradesSession)

        Unit
    }

    companion object CREATOR : Parcelable.Creator<Quote> {
        override fun createFromParcel(parcel: Parcel) = Quote(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Quote>(size)
    }
}
