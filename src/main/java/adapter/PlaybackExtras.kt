/*
 * Turns podcasts into playable tracks and packs them into a Bundle for a prepare/play request.
 * Call toItems first, then pass its result to toExtras.
 */
package adapter

import android.content.Context
import android.os.Bundle
import com.prinorix.forextest.R
import com.prinorix.useful.model.MediaTrack
import com.prinorix.useful.model.Podcast

/**
 * The playlist the podcast screen hands to MusicPlayerService with a prepare/play request.
 */
object PlaybackExtras {
    // MusicPlayerService reads the playlist under this key
    private const val EXTRA_PLAYLIST = "EXTRA_PLAYLIST"

    /**
     * Each podcast becomes one track, in the same order. All tracks share the podcasts-title
     * album. The artist is the forecast label only for type FORECAST and the theory label for any
     * other type. A podcast without images gets an empty image string.
     */
    fun toItems(podcasts: List<Podcast>, context: Context): List<MediaTrack> = podcasts.map {
        MediaTrack(
            id = it.id,
            title = it.title,
            album = context.getString(R.string.podcasts_title),
            artist = context.getString(if (it.type == Podcast.FORECAST) R.string.podcast_forecast else R.string.podcast_theory),
            genre = it.type,
            source = it.source,
            image = it.images.firstOrNull() ?: "",
            favorite = it.favorite,
        )
    }

    fun toExtras(items: List<MediaTrack>): Bundle = Bundle().apply {
        // putParcelableArrayList takes an ArrayList, so the list is copied into one.
        putParcelableArrayList(EXTRA_PLAYLIST, ArrayList(items))
    }
}
