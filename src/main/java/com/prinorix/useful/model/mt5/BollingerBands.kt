/*
 * Holds top, middle and bottom line values as immutable Doubles with value equality.
 */
package com.prinorix.useful.model.mt5

data class BollingerBands(
    val topLine: Double,
    val middleLine: Double,
    val bottomLine: Double
)
