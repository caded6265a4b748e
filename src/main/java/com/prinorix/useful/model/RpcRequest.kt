/*
 * Holds a JSON-RPC call with protocol "2.0" and id 1 by default and string params, and makes it
 * Parcelable. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order.
 */
package com.prinorix.useful.model

import android.os.Parcel
import android.os.Parcelable

data class RpcRequest(
    val jsonrpc: String = "2.0",
    val id: Int = 1,
    val method: String,
    val params: Map<String, String> = mapOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RpcRequest> {
        override fun createFromParcel(parcel: Parcel) = RpcRequest(parcel)

        override fun newArray(size: Int): Array<RpcRequest?> = arrayOfNulls(size)
    }

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        with(parcel) { List(readInt()) { readString() to readString() }.toMap() as Map<String, String> }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(jsonrpc)
        writeInt(id)
        writeString(method)
        // Params are written as a count, then alternating key and value strings, so {a=1} gives 1,
        // "a", "1".
        writeInt(params.size)
        for ((k, v) in params) {
            writeString(k)
            writeString(v)
        }
    }

    override fun describeContents() = 0
}
