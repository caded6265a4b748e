/*
 * Holds one text value per named indicator in a single immutable record, with value equality, copy
 * and toString provided by the data class.
 */
package com.prinorix.useful.model.mt5

/**
 * All 23 properties are non-null Strings with no defaults, so every construction must supply each
 * one, in this order if passed by position.
 */
data class IndicatorSignals(
    val AO: String,
    val MACD: String,
    val Momentum: String,
    val RoC: String,
    val RSI: String,
    val deMarker: String,
    val CCI: String,
    val Williams: String,
    val Stochastic: String,
    val StochasticRSI: String,
    val UltimateOscillator: String,

    val ADX: String,
    val Envelopes: String,
    val BollingerBands: String,
    val BullBearPower: String,
    val Alligators: String,
    val ichimoku: String,

    val RVI:String,
    val AC: String,
    val DPO: String,
    val DEMA: String,
    val OsMA: String,
    val TRIX: String
)
