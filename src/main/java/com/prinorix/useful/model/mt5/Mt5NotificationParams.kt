/*
 * Carries a list of instrument strings, empty unless one is given.
 */
package com.prinorix.useful.model.mt5

data class Mt5NotificationParams(
    val instrument: List<String> = emptyList()
)
