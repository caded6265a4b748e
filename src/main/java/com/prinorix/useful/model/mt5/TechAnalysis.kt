/*
 * Bundles previous and last dated candles with moving averages, indicators, pivot points and
 * signals.
 */
package com.prinorix.useful.model.mt5

data class TechAnalysis(
    val previousTick: CandleDated,
    val lastTick: CandleDated,
    val moving_averages: MovingAverages,
    val indicators: Indicators,
    val pivot_points: PivotPoints,
    val signals: Signals
)
