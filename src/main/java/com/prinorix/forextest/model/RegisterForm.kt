/*
 * Groups a token with language, country, push flag and app version for registration.
 */
package com.prinorix.forextest.model

data class RegisterForm(
    val token: String,
    val lang: String,
    val country: String,
    val isPush: Boolean,
    val versionApp: String
)
