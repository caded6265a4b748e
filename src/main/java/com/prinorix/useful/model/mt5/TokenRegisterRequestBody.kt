/*
 * Immutable pairing of a token string with a device_id string.
 */
package com.prinorix.useful.model.mt5

data class TokenRegisterRequestBody(
    val token: String,
    val device_id: String
)
