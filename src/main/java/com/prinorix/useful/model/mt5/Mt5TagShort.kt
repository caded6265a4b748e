/*
 * Tag record without group_title or title that, unlike Mt5Tag, is not Parcelable.
 */
package com.prinorix.useful.model.mt5

data class Mt5TagShort(
    var id: String?,
    val type_id: Long,
    val type: String,
    val name: String,
)
