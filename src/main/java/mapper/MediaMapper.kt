/*
 * Each description becomes a MediaItem with its id, URI and title. buildMediaSource wraps each
 * item in a progressive source and chains them in playlist order.
 */
package mapper

import android.support.v4.media.MediaDescriptionCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * Turns the service's playlist into what the players take: one progressive source per item for
 * ExoPlayer, media items for the cast player.
 */
object MediaMapper {

    fun buildMediaSource(
        playlist: List<MediaDescriptionCompat>,
        dataSourceFactory: DefaultDataSource.Factory,
    ): MediaSource {
        // One factory serves every item, all read through the given data source factory.
        val factory = ProgressiveMediaSource.Factory(dataSourceFactory)
        // An empty playlist gives an empty concatenation.
        return ConcatenatingMediaSource().apply {
            playlist.forEach { addMediaSource(factory.createMediaSource(toMediaItem(it))) }
        }
    }

    /**
     * A missing media id becomes an empty string; only the title goes into the metadata.
     */
    fun toMediaItem(description: MediaDescriptionCompat): MediaItem =
        MediaItem.Builder()
            .setMediaId(description.mediaId ?: "")
            .setUri(description.mediaUri)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(description.title).build())
            .build()
}
