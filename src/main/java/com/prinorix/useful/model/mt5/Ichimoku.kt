package com.prinorix.useful.model.mt5

import com.google.gson.annotations.SerializedName as c_2

/**
 * Tenkan-sen and Kijun-sen carry hyphenated c_2 strings; the three span fields carry none.
 */
data class Ichimoku(
    @field:c_2("Tenkan-sen") val TenkanSen: Double,
    @field:c_2("Kijun-sen") val KijunSen: Double,
    val SenkouSpanA: Double,
    val SenkouSpanB: Double,
    val ChikouSpan: Double
)
