/*
 * Holds eighteen Double values, keyed by moving-average kind (SMA, EMA, SMMA) and period 5 to 200.
 */
package com.prinorix.useful.model.mt5

/**
 * Values are stored as given, without range or NaN checks.
 */
data class MovingAverages(
    val SMA5: Double,
    val SMA10: Double,
    val SMA20: Double,
    val SMA50: Double,
    val SMA100: Double,
    val SMA200: Double,
    val EMA5: Double,
    val EMA10: Double,
    val EMA20: Double,
    val EMA50: Double,
    val EMA100: Double,
    val EMA200: Double,
    val SMMA5: Double,
    val SMMA10: Double,
    val SMMA20: Double,
    val SMMA50: Double,
    val SMMA100: Double,
    val SMMA200: Double
)
