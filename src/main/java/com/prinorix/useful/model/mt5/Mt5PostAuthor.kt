/*
 * Plain value holder for an author's numeric id, name and avatar string.
 */
package com.prinorix.useful.model.mt5

data class Mt5PostAuthor(
    val id: Int,
    val name: String,
    val avatar: String
)
