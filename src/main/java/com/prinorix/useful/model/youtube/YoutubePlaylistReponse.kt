package com.prinorix.useful.model.youtube

/**
 * Model class for a youtube playlist response.
 */
data class YoutubePlaylistReponse(

    var items: List<PlaylistItem> = emptyList()

)
