/*
 * Holds one candle's open, high, low and close prices, with its date kept as unparsed text.
 */
package com.prinorix.useful.model.mt5

data class CandleDated(
    val Open: Double,
    val High: Double,
    val Low: Double,
    val Close: Double,
    val Date: String
)
