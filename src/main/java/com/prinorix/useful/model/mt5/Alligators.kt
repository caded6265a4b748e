/*
 * Holds three immutable Double readings, Jaw, Teeth and Lips, compared by value.
 */
package com.prinorix.useful.model.mt5

data class Alligators(
    val Jaw: Double,
    val Teeth: Double,
    val Lips: Double
)
