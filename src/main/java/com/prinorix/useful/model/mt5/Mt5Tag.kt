/*
 * Parcelable tag record in which only id is nullable and reassignable, while other fields are
 * fixed.
 */
package com.prinorix.useful.model.mt5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mt5Tag(
    var id: String?,
    val type_id: Long,
    val type: String,
    val group_title: String,
    val name: String,
    val title: String,
) : Parcelable
