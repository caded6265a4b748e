/*
 * Immutable value holding previous close, open, change and change percent as doubles.
 */
package com.prinorix.useful.model.mt5

data class Rate(
    val previous_close: Double,
    val open: Double,
    val change: Double,
    val change_percent: Double
)
