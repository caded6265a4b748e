/*
 * Immutable pairing of the current token with its replacement, new_token.
 */
package com.prinorix.useful.model.mt5

data class UpdateTokenRequestBody(
    val token: String,
    val new_token: String
)
