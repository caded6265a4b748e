/*
 * Groups eighteen String values, one per moving-average kind and period, in one immutable record.
 */
package com.prinorix.useful.model.mt5

/**
 * Field names mirror MovingAverages, with String in place of Double.
 */
data class MASignals(
    val SMA5: String,
    val SMA10: String,
    val SMA20: String,
    val SMA50: String,
    val SMA100: String,
    val SMA200: String,
    val EMA5: String,
    val EMA10: String,
    val EMA20: String,
    val EMA50: String,
    val EMA100: String,
    val EMA200: String,
    val SMMA5: String,
    val SMMA10: String,
    val SMMA20: String,
    val SMMA50: String,
    val SMMA100: String,
    val SMMA200: String
)
