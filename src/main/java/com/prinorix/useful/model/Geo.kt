/*
 * Holds an ip string and a countryCode string; both are required and non-null.
 */
package com.prinorix.useful.model

data class Geo (
    val ip: String,
    val countryCode: String
)
