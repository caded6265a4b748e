/*
 * Holds one pivot value with three paired r and s levels.
 */
package com.prinorix.useful.model.mt5

data class PivotPoint3(
    val pivotPoints: Double,
    val r1: Double,
    val s1: Double,
    val r2: Double,
    val s2: Double,
    val r3: Double,
    val s3: Double
)
