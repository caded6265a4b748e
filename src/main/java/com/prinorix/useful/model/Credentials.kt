/*
 * Pairs a numeric account number with its password string.
 */
package com.prinorix.useful.model

data class Credentials(
    val account: Int,
    val password: String
)
