/*
 * Pairs notification content with params, which default to a new Mt5NotificationParams() when
 * omitted.
 */
package com.prinorix.useful.model.mt5

data class Mt5Notification(
    val content: String,
    val params: Mt5NotificationParams = Mt5NotificationParams()
)
