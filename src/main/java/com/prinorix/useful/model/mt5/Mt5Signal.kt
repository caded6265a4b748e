package com.prinorix.useful.model.mt5

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The SerializedName keys are snake_case for the four camelCase fields below. id is the only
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
    @field:SerializedName("cmd_id") val cmdId: Long,
    @field:SerializedName("trading_system") val tradingSystem: String,
    @field:SerializedName("trading_system_id") val tradingSystemId: Long,
    @field:SerializedName("pair_description") val pairDescription: String,
) : Parcelable
