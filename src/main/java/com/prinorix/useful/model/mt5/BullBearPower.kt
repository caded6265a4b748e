/*
 * Pairs a BullPower and a BearPower Double in one immutable value object.
 */
package com.prinorix.useful.model.mt5

data class BullBearPower(
    val BullPower: Double,
    val BearPower: Double
)
