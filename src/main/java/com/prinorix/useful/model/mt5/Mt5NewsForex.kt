/*
 * Holds one forex news item: a nullable, reassignable id, a title, a body and a timestamp.
 */
package com.prinorix.useful.model.mt5

data class Mt5NewsForex(
    var id: String?,
    val body: String,
    val timestamp: Int,
    val title: String
)
