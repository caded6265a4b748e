/*
 * Registered trading account details that Android can pass between components as a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order: id, account,
 * password, server, url.
 */
package com.prinorix.useful.model.mt5

import android.os.Parcel
import android.os.Parcelable

data class Mt5RegisterAccount(
    val id: Int,
    val account: Int,
    val password: String,
    val server: String?,
    val url: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Mt5RegisterAccount> {
        override fun createFromParcel(parcel: Parcel): Mt5RegisterAccount {
            // The !! on password relies on writeToParcel having written a non-null string there,
            // while server and url may come back null.
            return Mt5RegisterAccount(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Mt5RegisterAccount?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(account)
        parcel.writeString(password)
        parcel.writeString(server)
        parcel.writeString(url)
    }
}
