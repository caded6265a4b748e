/*
 * Pairs a glossary term with its description and packs both strings into a Parcel, name first and
 * then desc.
 */
package com.prinorix.forextest.model

import android.os.Parcel
import android.os.Parcelable

data class GlossaryItem(
    val name: String,
    val desc: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(desc)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GlossaryItem> {
        /**
         * Both strings are asserted non-null, so a Parcel holding null for either throws while
         * reading.
         */
        override fun createFromParcel(parcel: Parcel): GlossaryItem = GlossaryItem(
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<GlossaryItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlossaryItem> = Creator()
    }
}
