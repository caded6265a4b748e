/*
 * Holds the fields for an account request, with defaults for everything except the first six.
 * domain is derived from lang.
 */
package com.prinorix.useful.model

data class AccountRequest(
    val email: String,
    val name: String,
    val ip: String,
    val affiliateCode: String,
    val method: String,
    val uniqueSourceId: Int,
    val lang: String  = "En", val country: String = "",
    val city: String = "unknown",
    val phone: String = "",
    val zipCode: String = "",
    val state: String = "unknown",
    val address: String = "unknown",
    val accountType: String = "Standard",
    val leverage: Int = 100,
    val deposit: Int = 5000,
    val isForNdb: Boolean = false,
    val sendEmail: Boolean = true,
    val sendEducationalLetter: Boolean = false,
    val currency: String =  "USD",
    val isSwapFree: Boolean = false
) {

    /**
     * The match is exact and case-sensitive. "in" gives the Indonesia domain, while the default
     * "En" or "IN" gives "com".
     */
    val domain: String
        get() = when (lang) {
            "in" -> DOMAIN_INDONESIA
            else -> DOMAIN_COM
        }

    companion object {
        private const val DOMAIN_INDONESIA = "indonesia.example"
        private const val DOMAIN_COM = "com"
    }

}
