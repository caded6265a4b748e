package com.prinorix.forextest.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A recorded webinar; publishedAt is "yyyy-MM-dd'T'HH:mm:ss".
 */
@Parcelize
data class WebinarArchive(
    val imageUrl: String?,
    val title: String,
    val publishedAt: String,
    val videoId: String?
) : Parcelable
