/*
 * Gson mapping of a podcast listing, renaming the JSON keys tracks, favoritesClient and top5.
 */
package com.prinorix.useful.model

import com.google.gson.annotations.SerializedName

data class AllPodcastsResponse(
    @SerializedName("tracks") val podcasts: List<Podcast>,
    @SerializedName("favoritesClient") val favorites: Set<String>,
    @SerializedName("top5") val tops: List<String>
)
