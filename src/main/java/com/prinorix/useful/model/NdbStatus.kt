/*
 * Parcelable pair of Key and Value strings; @Parcelize generates the parceling code.
 */
package com.prinorix.useful.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NdbStatus(
    val Key: String,
    val Value: String
) : Parcelable
