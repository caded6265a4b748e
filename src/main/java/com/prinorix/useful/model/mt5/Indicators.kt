/*
 * Groups one set of indicator readings into a single immutable value: 23 fields are plain Double
 * readings, and six fields hold their own grouped types.
 */
package com.prinorix.useful.model.mt5

/**
 * Every property is non-null and has no default, so each of the 29 values must be supplied at
 * construction. The generated equals and copy cover all of them.
 */
data class Indicators (
    val AO: Double,
    val MACD: Double,
    val ATR: Double,
    val Momentum: Double,
    val ADX: ADX,
    val ichimoku: Ichimoku,
    val RSI: Double,
    val Stochastic: Double,
    val StochasticRSI: Double,
    val Alligators: Alligators,
    val Williams: Double,
    val CCI: Double,
    val RoC: Double,
    val Envelopes: Envelopes,
    val deMarker: Double,
    val BullBearPower: BullBearPower,
    val UltimateOscillator: Double,
    val StandardDeviation: Double,
    val BollingerBands: BollingerBands,
    val RVI: Double,
    val AC: Double,
    val DPO: Double,
    val CHV: Double,
    val DEMA: Double,
    val TEMA: Double,
    val OsMA: Double,
    val VIDYA: Double,
    val MI: Double,
    val TRIX: Double
)
