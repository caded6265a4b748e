/*
 * Pairs a sell value with a buy value, both as doubles.
 */
package com.prinorix.useful.model.mt5

data class Position(
    val sell: Double,
    val buy: Double
)
