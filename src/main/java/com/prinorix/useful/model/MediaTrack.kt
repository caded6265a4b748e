/*
 * Describes a track; all seven strings default to empty and favorite defaults to false.
 */
package com.prinorix.useful.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaTrack(
    val id: String = "",
    val title: String = "",
    val album: String = "",
    val artist: String = "",
    val genre: String = "",
    val source: String = "",
    val image: String = "",
    val favorite: Boolean = false
) : Parcelable
