/*
 * Holds BonusAmount, Error and Ticket, each as a non-null string.
 */
package com.prinorix.useful.model

data class NoDepositBonusResult(
    val BonusAmount: String,
    val Error: String,
    val Ticket: String
)
