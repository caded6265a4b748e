/*
 * Holds an upper and a lower band value as an immutable Double pair.
 */
package com.prinorix.useful.model.mt5

data class Envelopes(
    val upperBand: Double,
    val lowerBand: Double
)
