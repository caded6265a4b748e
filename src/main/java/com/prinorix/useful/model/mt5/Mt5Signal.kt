package com.prinorix.useful.model.mt5

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * The c_2 strings give snake_case keys for the four camelCase fields below. id is the only
 * nullable, reassignable field.
 */
@Parcelize
data class Mt5Signal(
    var id: String?,
    val sl: Double,
    val tp: Double,
    val cmd: String,
    val pair: String,
    val price: Double,
    val period: String,
    val timestamp: Long,
    val comment: String,
    @field:c_2("cmd_id") val cmdId: Long,
    @field:c_2("trading_system") val tradingSystem: String,
    @field:c_2("trading_system_id") val tradingSystemId: Long,
    @field:c_2("pair_description") val pairDescription: String,
) : Parcelable
