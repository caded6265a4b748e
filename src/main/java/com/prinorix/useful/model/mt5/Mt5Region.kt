/*
 * Describes a region by name and code, continent code and EU membership.
 */
package com.prinorix.useful.model.mt5

data class Mt5Region(
    val continent_code: String,
    val name: String,
    val code: String,
    val is_eu: Boolean
)
