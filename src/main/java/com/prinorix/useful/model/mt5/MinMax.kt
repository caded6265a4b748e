/*
 * A pair of Double bounds, with data-class equality and copy.
 */
package com.prinorix.useful.model.mt5

data class MinMax(
    val min: Double,
    val max: Double
)
