/*
 * Stands in for ExoPlayer's cast extension (extension-cast, not served by any registry): the
 * listener CastPlayer tells when a cast session becomes available or goes away.
 */
package com.google.android.exoplayer2.ext.cast

interface SessionAvailabilityListener {
    fun onCastSessionAvailable()

    fun onCastSessionUnavailable()
}
