/*
 * Groups a phoneId string and a trackId string; both are required and non-null.
 */
package com.prinorix.useful.model

data class FavoriteRequestBody (
    val phoneId: String,
    val trackId: String
)
