package com.prinorix.useful.model.mt5

import com.google.gson.annotations.SerializedName

/**
 * Tenkan-sen and Kijun-sen carry hyphenated SerializedName keys; the three span fields carry none.
 */
data class Ichimoku(
    @field:SerializedName("Tenkan-sen") val TenkanSen: Double,
    @field:SerializedName("Kijun-sen") val KijunSen: Double,
    val SenkouSpanA: Double,
    val SenkouSpanB: Double,
    val ChikouSpan: Double
)
