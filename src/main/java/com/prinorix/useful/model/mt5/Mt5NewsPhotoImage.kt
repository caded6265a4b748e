/*
 * Holds one image's Long id, its description and its small, medium and big string values.
 */
package com.prinorix.useful.model.mt5

data class Mt5NewsPhotoImage(
    val id: Long,
    val description: String,
    val small: String,
    val medium: String,
    val big: String
)
