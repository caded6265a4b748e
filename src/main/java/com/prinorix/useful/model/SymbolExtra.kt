/*
 * Plain immutable record of per-symbol price fields, with no behaviour of its own.
 */
package com.prinorix.useful.model

data class SymbolExtra(
    val symbol: String,
    val open_price: Double,
    val digits: Long,
    val bid: Double,
    val ask: Double,
    val change: Double,
    val lasttime: Long
)
