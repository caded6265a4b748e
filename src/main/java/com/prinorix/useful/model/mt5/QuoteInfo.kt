/*
 * Holds one symbol's quote: its ask and bid prices, change figures and a timestamp, plus a nested
 * Position and several MinMax and Rate values, each named for a time span.
 */
package com.prinorix.useful.model.mt5

data class QuoteInfo(
    val symbol: String,
    val description: String,
    val about: String,
    val digits: Long,
    val ask: Double,
    val bid: Double,
    val change: Double,
    val change24h: Double,
    val change24h_percent: Double,
    val timestamp: Long,
    val position: Position,
    val minmax: MinMax,
    val minmax_7d: MinMax,
    val minmax_52w: MinMax,
    val rate_open: Rate,
    val rate_24h: Rate,
    val rate_7d: Rate,
    val rate_30d: Rate
)
