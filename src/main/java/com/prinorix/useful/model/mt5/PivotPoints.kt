/*
 * Groups five named pivot sets, where only camarilla uses the four-pair PivotPoint4.
 */
package com.prinorix.useful.model.mt5

data class PivotPoints(
    val classic: PivotPoint3,
    val woodie: PivotPoint3,
    val camarilla: PivotPoint4,
    val fibonacci: PivotPoint3,
    val deMArk: PivotPoint1
)
