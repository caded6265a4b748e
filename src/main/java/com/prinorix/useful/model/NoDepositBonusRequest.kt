/*
 * Request body with an account number, a token and three boolean flags.
 */
package com.prinorix.useful.model

data class NoDepositBonusRequest (
    val account: Int,
    val token: String,
    val notSendFailNotification: Boolean,
    val notSendSuccessNotification: Boolean,
    val skipValidation: Boolean
)
