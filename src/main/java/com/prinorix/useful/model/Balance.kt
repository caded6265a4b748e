/*
 * Holds five account figures as doubles and makes them Parcelable, writing and reading them in one
 * fixed order.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class Balance(
    val Balance: Double,
    val Equity: Double,
    val Margin: Double,
    val MarginLevel: Double,
    val FreeMargin: Double
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order Balance, Equity, Margin, MarginLevel, FreeMargin must match createFromParcel.
     * Because every field is a double, swapping two lines silently exchanges values instead of
     * failing.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(Balance)
        out.writeDouble(Equity)
        out.writeDouble(Margin)
        out.writeDouble(MarginLevel)
        out.writeDouble(FreeMargin)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Balance> {
            override fun createFromParcel(parcel: Parcel) = Balance(
                Balance = parcel.readDouble(),
                Equity = parcel.readDouble(),
                Margin = parcel.readDouble(),
                MarginLevel = parcel.readDouble(),
                FreeMargin = parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<Balance>(size)
        }
    }
}
