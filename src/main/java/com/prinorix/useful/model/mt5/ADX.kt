package com.prinorix.useful.model.mt5

import com.google.gson.annotations.SerializedName as c_2

/**
 * plusDI and minusDI carry c_2 strings "+DI" and "-DI"; ADX carries none.
 */
data class ADX(
    @field:c_2("+DI") val plusDI: Double,
    @field:c_2("-DI") val minusDI: Double,
    val ADX: Double
)
