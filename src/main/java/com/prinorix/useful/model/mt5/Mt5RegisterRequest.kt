package com.prinorix.useful.model.mt5

/**
 * Fields without defaults are required; company defaults to "prinorix" and link ids to 0.
 */
data class Mt5RegisterRequest(
    val title: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: String,
    val country: String,
    val marketingLinkId: Int = 0,
    val referralLinkId: Int = 0,
    val utmParams: String?  = null,
    val customFields: Map<String, String>? = null,
    val company: String = "prinorix",
    val currency: String,
    val leverage: String,
    val initialBalance: String,
    val device_id: String? = null
)
