/*
 * Carries an account's settings and lets Android pass them between components as a Parcelable.
 * writeToParcel writes the thirteen fields in declaration order, with booleans as 1 or 0.
 * CREATOR.createFromParcel reads them back in that same order, so adding or moving a field needs
 * the same change on both sides. getInitials derives a short upper-case label from Name.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class UserInformation(
    val Currency: String,
    val Enable: Boolean,
    val Group: String,
    val Is5Digit: Boolean,
    val IsDemo: Boolean,
    val Leverage: Int,
    val Name: String,
    val Type: String,
    val HasNdb: Boolean,
    val NdbStatus: NdbStatus,
    val ReadOnly: Boolean,
    val ServerName: String,
    val IsEu: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserInformation> {
        override fun createFromParcel(parcel: Parcel): UserInformation {
            // Any nonzero int reads as true, and each readString result is asserted non-null, so a
            // null string in the parcel throws.
            return UserInformation(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                NdbStatus(parcel.readString()!!, parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserInformation?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Currency)
        parcel.writeInt(if (Enable) 1 else 0)
        parcel.writeString(Group)
        parcel.writeInt(if (Is5Digit) 1 else 0)
        parcel.writeInt(if (IsDemo) 1 else 0)
        parcel.writeInt(Leverage)
        parcel.writeString(Name)
        parcel.writeString(Type)
        parcel.writeInt(if (HasNdb) 1 else 0)
        // The read side rebuilds NdbStatus from exactly two strings at this point, so what this
        // call writes must match that.
        this.NdbStatus.writeToParcel(parcel, flags)
        parcel.writeInt(if (ReadOnly) 1 else 0)
        parcel.writeString(ServerName)
        parcel.writeInt(if (IsEu) 1 else 0)
    }

    fun getInitials(): String {
        // Take the first letters of the first two non-empty words of `Name` in upper case.
        // Example: "John Doe" -> "JD", "Jane" -> "JA" (if fewer than two words, take the first two letters of the name), "John Jane Doe" -> "JJ"
        if (Name.length < 2) return Name.uppercase()

        var initials = ""
        for (word in Name.split(' ')) {
            // Empty words from repeated spaces are skipped, so "John  Doe" still gives "JD".
            if (word.isNotEmpty())
                initials += word.first().uppercase()
            if (initials.length == 2) return initials
        }
        return Name.substring(0, 2).uppercase()
    }
}
