/*
 * Profile bundles a validity flag, user details, an account number and related accounts, and
 * parcels them by calling each nested type's own writeToParcel and CREATOR in a fixed order. It
 * also derives a display currency symbol and a minimum volume from UserInformation.Currency.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class Profile(
    val IsValid: Boolean,
    val UserInformation: UserInformation,
    val account: Int,
    val relatedAccounts: List<RelatedAccount>
) : Parcelable {

    /**
     * The match is case-sensitive, so an unknown code or a different spelling such as "usd" falls
     * back to "$".
     */
    val currency: String
        get() = when (UserInformation.Currency) {
            "USD" -> "$"
            "EUR" -> "€"
            "EUCent" -> "€¢"
            "USCent" -> "$¢"
            "BTC" -> "m₿"
            "ETH" -> "mΞ"
            "RUR" -> "₽"
            "IDR" -> "Rp"
            "UAH" -> "₴"
            else -> "$"
        }

    /**
     * The check ignores case, so "EUCent" and "USCent" both give 0.10, and every other code gives
     * 0.01.
     */
    val minVolume: Double
        get() = UserInformation.Currency.toLowerCase(Locale.ROOT).let { if (it.contains("cent")) 0.10 else 0.01 }

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        com.prinorix.useful.model.UserInformation.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        // list is stored as its size followed by the bare entries
        List(parcel.readInt()) { RelatedAccount.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(if (IsValid) 1 else 0)
        // The nested object is written inline with no null marker, which matches the direct
        // createFromParcel call when reading.
        UserInformation.writeToParcel(this, flags)
        writeInt(account)
        writeInt(relatedAccounts.size)
        relatedAccounts.forEach { it.writeToParcel(this, flags) }

        Unit
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel) = Profile(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
    }
}
