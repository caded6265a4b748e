/*
 * RelatedAccount is a small Parcelable record of one linked login. Its Parcel constructor reads
 * three ints and a string in the order writeToParcel writes them, and Profile stores a list of
 * these records inline.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class RelatedAccount(val login: Int, val bunch_id: Int, val status: Int, val login_name: String) : Parcelable {

    /**
     * Throws if login_name was read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(login)
        writeInt(bunch_id)
        writeInt(status)
        writeString(login_name)

        Unit
    }

    companion object CREATOR : Parcelable.Creator<RelatedAccount> {
        override fun createFromParcel(parcel: Parcel) = RelatedAccount(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RelatedAccount>(size)
    }
}
