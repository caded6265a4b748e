/*
 * Holds two SummarySignal entries, one for MA and one for indicators, plus a result string.
 */
package com.prinorix.useful.model.mt5

data class SummarySignals(
    val MA: SummarySignal,
    val indicators: SummarySignal,
    val result: String
)
