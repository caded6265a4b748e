/*
 * Holds one quoted post: author name, numeric user id and text.
 */
package com.prinorix.useful.model.mt5

data class Mt5PostQuote(
    val username: String,
    val userid: Int,
    val body: String
)
