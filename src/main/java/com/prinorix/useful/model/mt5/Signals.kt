/*
 * Groups MA signals, indicator signals and summary signals into one immutable value.
 */
package com.prinorix.useful.model.mt5

data class Signals(
    val MA: MASignals,
    val indicators: IndicatorSignals,
    val summary: SummarySignals
)
