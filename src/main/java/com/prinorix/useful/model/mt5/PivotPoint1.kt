/*
 * Plain holder of three Double values: pivotPoints, r1 and s1.
 */
package com.prinorix.useful.model.mt5

data class PivotPoint1(
    val pivotPoints: Double,
    val r1: Double,
    val s1: Double,
)
