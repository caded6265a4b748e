/*
 * Registration reply: status, optional lists of messages keyed by string, and the created account.
 */
package com.prinorix.useful.model.mt5

data class Mt5RegiterResponse(
    val status: String,
    val description: Map<String, List<String>>?,
    val result: Mt5RegisterAccount?
)
