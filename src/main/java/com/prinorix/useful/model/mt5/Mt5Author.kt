/*
 * Holds an author profile that Mt5AuthorDeserializer builds; only short_name is nullable.
 */
package com.prinorix.useful.model.mt5

data class Mt5Author(
    val short_name: String?,
    val id: Int,
    val photo: String,
    val photo_big: String,
    val sign: Boolean,
    val name: String,
    val position: String
)
