/*
 * Stands in for ExoPlayer's cast extension (com.google.android.exoplayer2:extension-cast), which
 * no registry serves: CastPlayer with the members MusicPlayerService uses. There is no Cast
 * device here, so no cast session ever becomes available; the player stays idle and empty, and
 * the service keeps playing through ExoPlayer.
 */
package com.google.android.exoplayer2.ext.cast

import android.os.Looper
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.gms.cast.framework.CastContext

class CastPlayer(@Suppress("UNUSED_PARAMETER") castContext: CastContext) : SimpleBasePlayer(Looper.getMainLooper()) {

    private var sessionAvailabilityListener: SessionAvailabilityListener? = null

    /** Never true: the stand-in finds no cast session. */
    val isCastSessionAvailable: Boolean get() = false

    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        sessionAvailabilityListener = listener
    }

    override fun getState(): State = State.Builder().build()
}
