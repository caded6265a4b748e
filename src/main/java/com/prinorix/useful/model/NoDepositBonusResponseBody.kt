/*
 * Wraps a single NoDepositBonusResult under the property ActivateStartUpBonusResult.
 */
package com.prinorix.useful.model

data class NoDepositBonusResponseBody(
    val ActivateStartUpBonusResult: NoDepositBonusResult
)
