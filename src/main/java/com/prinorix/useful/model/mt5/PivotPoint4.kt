/*
 * Like PivotPoint3, but carries a fourth r and s level pair.
 */
package com.prinorix.useful.model.mt5

data class PivotPoint4(
    val pivotPoints: Double,
    val r1: Double,
    val s1: Double,
    val r2: Double,
    val s2: Double,
    val r3: Double,
    val s3: Double,
    val r4: Double,
    val s4: Double
)
