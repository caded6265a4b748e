/*
 * Immutable pairing of buy and sell long values with a command string.
 */
package com.prinorix.useful.model.mt5

data class SummarySignal(
    val buy: Long,
    val sell: Long,
    val command: String
)
