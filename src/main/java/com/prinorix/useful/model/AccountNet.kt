/*
 * Carries an account's login number, password, investor password and optional server across a
 * Parcel. writeToParcel and createFromParcel must keep the same field order. The two passwords are
 * read with !!, so they must never be written as null.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class AccountNet(
    val Login: Int,
    val Password: String,
    val InvestorPassword: String,
    val Server: String?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Login)
        parcel.writeString(Password)
        parcel.writeString(InvestorPassword)
        parcel.writeString(Server)
    }

    companion object CREATOR : Parcelable.Creator<AccountNet> {
        override fun createFromParcel(parcel: Parcel): AccountNet {
            return AccountNet(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<AccountNet?> {
            return arrayOfNulls(size)
        }
    }
}
