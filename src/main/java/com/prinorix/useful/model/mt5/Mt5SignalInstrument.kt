/*
 * Parcelable pair of name and description, so it can travel in Bundles and Intents.
 */
package com.prinorix.useful.model.mt5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mt5SignalInstrument(
    val name: String,
    val description: String,
) : Parcelable
