/*
 * Wraps the quote list built by Mt5PostQuoteListDeserializer.
 */
package com.prinorix.useful.model.mt5

data class Mt5PostQuotes(
    val quotes: List<Mt5PostQuote>
)
