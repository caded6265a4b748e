/*
 * Builds the Cast configuration: a fixed receiver application ID, media options with media session
 * and notification support turned off, and stopping the receiver when a session ends. It registers
 * no additional session providers.
 */
package com.prinorix.useful.music_player

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

import android.content.Context

import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // Ending a Cast session also shuts down the receiver application rather than leaving it
        // running.
        return CastOptions.Builder()
            .setReceiverApplicationId("RECEIVER_APP_ID")
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setMediaSessionEnabled(false)
                    .setNotificationOptions(null)
                    .build()
            )
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * An empty list adds no session providers beyond the standard Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        return emptyList()
    }
}
