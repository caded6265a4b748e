package com.prinorix.useful.model.mt5

import com.google.gson.annotations.SerializedName

/**
 * plusDI and minusDI carry SerializedName strings "+DI" and "-DI"; ADX carries none.
 */
data class ADX(
    @field:SerializedName("+DI") val plusDI: Double,
    @field:SerializedName("-DI") val minusDI: Double,
    val ADX: Double
)
