package player

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents that play a YouTube video in the YouTube app, or in the browser without it.
 */
object VideoIntents {
    /**
     * [autoplay] and [lightboxMode] are the YouTube player's options; a view intent leaves both to
     * the app that plays the video.
     */
    fun create(context: Context, videoId: String, autoplay: Boolean, lightboxMode: Boolean): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
}
