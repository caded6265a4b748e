/*
 * Runs a background media browser service that plays a playlist of tracks handed over by clients,
 * either locally through ExoPlayer or on a cast device when a cast session exists. Clients send a
 * track list and a media id through the media session's prepare-from-media-id call, which rebuilds
 * the shared playlist and starts playback from the chosen item. The playlist list is the single
 * source for the browse tree, the session queue, the notification and favorite toggling, so every
 * change to it is followed by invalidating the session queue and metadata. Player switches go
 * through switchPlayer, which carries position and play state across, and a notification listener
 * moves the service in and out of the foreground.
 */
package com.prinorix.useful.music_player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.gms.cast.framework.CastContext
import android.preference.PreferenceManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.media.MediaBrowserServiceCompat
import com.prinorix.useful.model.MediaTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.MediaMapper
import app.client.PodcastRepository
import utils.getParcelableList

class MusicPlayerService : MediaBrowserServiceCompat() {

    /**
     * Runs the favorite add/remove calls on a background dispatcher so onLiked returns without
     * waiting on the repository.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Tracks whether startForeground has been called, so a posted notification promotes the
     * service only once until the notification is cancelled.
     */
    private var isForeground = false
    private lateinit var podcastService: PodcastRepository

    private val audioAttributes =
        AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

    private val playerListener = PlayerListener()

    private val dataSourceFactory: DefaultDataSource.Factory by lazy {
        DefaultDataSource.Factory(this)

    }
    /**
     * Built on first use; the true flag lets the player manage audio focus itself, and the noisy
     * handling pauses playback when audio output is about to switch to the device speaker.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            setAudioAttributes(audioAttributes, true)
            setHandleAudioBecomingNoisy(true)
            addListener(playerListener)
        }
    }


    /**
     * Any failure while obtaining the cast context yields null, which leaves casting switched off
     * and exoPlayer as the only player.
     */
    private val castPlayer: CastPlayer? by lazy {
        try {
            val castContext = CastContext.getSharedInstance(this)
            CastPlayer(castContext).apply {
                setSessionAvailabilityListener(CastSessionListener())
                addListener(playerListener)
            }
        } catch (e: Throwable) {
            null
        }
    }

    private lateinit var currentPlayer: Player
    private lateinit var notificationManager: MusicNotificationManager


    /**
     * Shared by the browse tree, the queue navigator, the notification and the prepare logic; it
     * is replaced as a whole, never modified in place.
     */
    var playlist: List<MediaDescriptionCompat> = emptyList()


    override fun onCreate() {
        super.onCreate()

        podcastService = PodcastRepository()

        // The extra marks launches that come from the session's notification or controller; the
        // lookup can give null, in which case the session has no activity to open.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                sessionIntent.putExtra(EXTRA_MUSIC_PLAYER, 1L)
                PendingIntent.getActivity(
                    this, 0, sessionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        mediaSession =
            MediaSessionCompat(this, "MusicPlayerService").apply {
                setSessionActivity(sessionActivityPendingIntent)
                isActive = true
            }

        // Publishing the token lets media browser clients connect to this session.
        sessionToken = mediaSession.sessionToken

        notificationManager = MusicNotificationManager(
            this,
            mediaSession.sessionToken,
            NotificationCallbacks(),
            { onLiked(null) },
        )

        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlaybackPreparer(PodcastPlaybackPreparer())
            setQueueNavigator(QueueAdapter(mediaSession))
        }


        // The cast player is used only when it exists and has a cast session; otherwise
        // exoPlayer.
        switchPlayer(
            previousPlayer = null,
            newPlayer = if (castPlayer?.isCastSessionAvailable == true) castPlayer!! else exoPlayer
        )

        notificationManager.showNotificationForPlayer(currentPlayer)
    }

    override fun onDestroy() {
        mediaSession.apply {
            isActive = false
            release()
        }

        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
    }

    override fun onLoadChildren(parentId: String, result: Result<List<MediaItem>>) {
        // With no playlist yet the result is detached and not sent here; once a playlist arrives,
        // notifyChildrenChanged makes clients ask again, and this branch is then skipped.
        if (playlist.isEmpty()) {
            result.detach()
            return
        }
        val children =
            playlist.map { mediadescription ->
                MediaItem(mediadescription, MediaItem.FLAG_PLAYABLE)
            }
        result.sendResult(children)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot {
        // A client asking for recent items with EXTRA_RECENT set to true gets the root id
        // "recent"; every other client, including one that sends no hints, gets "root".
        val isRecentRequest = rootHints?.getBoolean(BrowserRoot.EXTRA_RECENT) ?: false
        val browserRootPath = if (isRecentRequest) "recent" else "root"
        return BrowserRoot(browserRootPath, null)
    }

    /**
     * Toggles the favorite flag of one playlist entry, refreshes the session and notification, and
     * then reports the change to the repository if a device id is stored.
     */
    private fun onLiked(mediaId: String?) {
        val mediaId = mediaId ?: mediaSession.controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val mediaDescription = playlist.firstOrNull { it.mediaId == mediaId }

        if (mediaDescription == null) return

        val extras = mediaDescription.extras
        // Entries without extras count as not favorite (0); this value from before the toggle
        // decides below whether to add or remove on the server.
        val favoriteState = extras?.getLong(METADATA_KEY_FAVORITE) ?: 0L

        playlist = playlist.map { mediaDescriptionCompat ->
            if (mediaId == mediaDescriptionCompat.mediaId) {

                // MediaDescriptionCompat is immutable, so the entry is rebuilt with the same
                // fields and a new extras bundle that holds only the flipped flag.
                val mediaDescriptionBuilder = MediaDescriptionCompat.Builder().apply {
                    setMediaId(mediaDescriptionCompat.mediaId)
                    setTitle(mediaDescriptionCompat.title)
                    setSubtitle(mediaDescriptionCompat.subtitle)
                    setMediaUri(mediaDescriptionCompat.mediaUri)
                    setIconUri(mediaDescriptionCompat.iconUri)
                }

                val bundle = Bundle().apply {
                    // For example a stored 1 becomes 0 and a stored 0 becomes 1.
                    putLong(METADATA_KEY_FAVORITE, if (favoriteState > 0L) 0L else 1L)
                }
                mediaDescriptionBuilder.setExtras(bundle)

                mediaDescriptionBuilder.build()
            } else mediaDescriptionCompat

        }

        // Both invalidations make the connector re-read descriptions from QueueAdapter, so the new
        // favorite state reaches controllers and the notification.
        mediaSessionConnector.invalidateMediaSessionQueue()
        mediaSessionConnector.invalidateMediaSessionMetadata()

        notificationManager.refreshNotification()

        val uniqueId = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("PREF_UNIQUE_ID", null)
        if (uniqueId != null) {
            scope.launch {

                // Uses the state from before the toggle: a track that was not a favorite is added,
                // one that was is removed.
                if (favoriteState == 0L) {
                    podcastService.addFavorite(uniqueId, mediaId)
                } else {
                    podcastService.removeFavorite(uniqueId, mediaId)
                }

            }
        }


    }

    /**
     * Rebuilds the current player's content from the whole playlist and positions it at
     * itemToPlay, or at index 0 when itemToPlay is null.
     */
    private fun preparePlaylist(
        itemToPlay: MediaDescriptionCompat?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long = C.TIME_UNSET,
    ) {
        val initialWindowIndex = if (itemToPlay == null) 0 else playlist.indexOf(itemToPlay)
        currentPlayer.playWhenReady = playWhenReady
        // Stopping and clearing first ensures the old items do not stay queued next to the new
        // ones.
        currentPlayer.stop()
        currentPlayer.clearMediaItems()

        if (currentPlayer == exoPlayer) {
            val mediaSource = MediaMapper.buildMediaSource(playlist, dataSourceFactory)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            // The seek happens after prepare, and the default C.TIME_UNSET start position tells
            // the player to use the item's default start.
            exoPlayer.seekTo(initialWindowIndex, playbackStartPositionMs)
        } else {
            val mediaItems = playlist.map { MediaMapper.toMediaItem(it) }
            castPlayer?.setMediaItems(mediaItems, initialWindowIndex, playbackStartPositionMs)
            // The cast player takes the start index and position in the same call, and its repeat
            // mode is turned off.
            castPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    /**
     * Swaps the active player and carries the playlist, item, position and play state over from
     * the previous one.
     */
    private fun switchPlayer(previousPlayer: Player?, newPlayer: Player) {
        if (previousPlayer == newPlayer) {
            return
        }
        // currentPlayer must be set before preparePlaylist, because preparePlaylist loads into
        // whichever player currentPlayer points to.
        currentPlayer = newPlayer
        if (previousPlayer != null) {
            val playbackState = previousPlayer.playbackState
            // With an empty playlist the new player is just emptied; when the old player was idle
            // or ended, nothing is carried over and the new player keeps what it had.
            if (playlist.isEmpty()) {
                currentPlayer.stop()
                currentPlayer.clearMediaItems()
            } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                // the previous player was neither idle nor ended
                preparePlaylist(
                    playlist[previousPlayer.currentMediaItemIndex],
                    previousPlayer.playWhenReady,
                    previousPlayer.currentPosition,
                )
            }
        }
        mediaSessionConnector.setPlayer(newPlayer)
        // The old player is stopped only after the connector points at the new one, and only after
        // its index, position and play state have been read above.
        previousPlayer?.stop()
        previousPlayer?.clearMediaItems()
    }

    private inner class QueueAdapter(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
        /**
         * Gives the session queue the description for one timeline window; an empty playlist gives
         * a blank description, and an index past the end gives the last entry, so a 3-item
         * playlist asked for index 5 returns item 2.
         */
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            if (playlist.isEmpty()) {
                return MediaDescriptionCompat.Builder().build()
            }

            return if (windowIndex >= playlist.size) {
                playlist.last()
            } else playlist[windowIndex]
        }
    }

    /**
     * This listener is attached only inside castPlayer's initializer, so castPlayer is non-null
     * when onCastSessionAvailable() runs.
     */
    private inner class CastSessionListener : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            switchPlayer(currentPlayer, castPlayer!!)
        }

        override fun onCastSessionUnavailable() {
            switchPlayer(currentPlayer, exoPlayer)
        }
    }

    private inner class PlayerListener :
        Player.Listener {
        /**
         * Shows the notification while buffering or ready; at the end of the last track it reloads
         * the playlist from the first item, paused; idle hides the notification.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // buffering or ready
                Player.STATE_BUFFERING, Player.STATE_READY -> {
                    notificationManager.showNotificationForPlayer(currentPlayer)
                }
                // ended
                Player.STATE_ENDED -> {
                    if (playlist.isNotEmpty()) {
                        // For a 4-item playlist this is true only at index 3; ending on an earlier
                        // item leaves the player as it is.
                        val isLastItem = currentPlayer.currentMediaItemIndex == playlist.size - 1
                        if (isLastItem) {
                            preparePlaylist(
                                playlist.first(),
                                false,
                            )
                        }
                    }
                }
                else -> {
                    notificationManager.hideNotification()
                }
            }
        }
    }

    private inner class NotificationCallbacks :
        PlayerNotificationManager.NotificationListener
    {
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Leaves the foreground and removes the notification; only a dismissal by the user
            // also stops the service.
            ServiceCompat.stopForeground(this@MusicPlayerService, ServiceCompat.STOP_FOREGROUND_REMOVE)
            isForeground = false
            if (dismissedByUser) stopSelf()
        }

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            // Only an ongoing notification promotes the service; the service is started first so
            // that it stays alive once clients unbind.
            if (ongoing && !isForeground) {
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MusicPlayerService.javaClass)
                )
                startForeground(notificationId, notification)
                isForeground = true
            }
        }
    }

    private inner class PodcastPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {

        /**
         * Returning false tells the connector no custom command is handled here.
         */
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?,
        ): Boolean {
            return false
        }

        override fun onPrepareFromUri(
            uri: Uri,
            playWhenReady: Boolean,
            extras: Bundle?,
        ) {
            // не используется
        }

        /**
         * Handles both playing a track from a newly sent playlist and liking a track, depending on
         * the extras.
         */
        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?,
        ) {
            // A liked extra equal to 1 turns the call into a favorite toggle for mediaId; playback
            // is left untouched.
            if ((extras?.getLong(EXTRA_LIKED) ?: 0L) == 1L) {
                onLiked(mediaId)
                return
            }

            val newPlaylist = extras?.getParcelableList(EXTRA_PLAYLIST, MediaTrack::class.java)
            // Without a new list and without a stored one there is nothing to play, so the request
            // is ignored.
            if (newPlaylist == null && playlist.isEmpty()) return

            val currentMediaItemIndex = currentPlayer.currentMediaItemIndex
            // Computed before the playlist is replaced, so it compares mediaId with the track
            // playing now in the old list; for example index 2 in a 5-item list whose item 2 has
            // the same id counts as the same.
            val isTheSamePlaylist =
                playlist.isNotEmpty()
                        && currentMediaItemIndex < playlist.size
                        && mediaId == playlist[currentMediaItemIndex].mediaId


            if (newPlaylist != null) {
                playlist =
                    newPlaylist.map { mediaTrack ->
                        val mediaDescription = MediaDescriptionCompat.Builder().apply {
                            setMediaId(mediaTrack.id)
                            setTitle(mediaTrack.title)
                            setSubtitle(mediaTrack.artist)
                            setMediaUri(mediaTrack.source.toUri())
                            setIconUri(mediaTrack.image.toUri())
                        }
                        val bundle = Bundle().apply {
                            putLong(
                                METADATA_KEY_FAVORITE,
                                if (mediaTrack.favorite) 1L else 0L
                            )
                        }
                        mediaDescription.setExtras(bundle)
                        mediaDescription.build()
                    }
                // Browser clients that subscribed before any playlist was loaded get their children now.
                listOf("root", "recent").forEach { notifyChildrenChanged(it) }
            }


            // When the requested track is already the current one, playback is not restarted; only
            // the queue, metadata and notification are refreshed so that a new favorite flag or
            // title shows.
            if (isTheSamePlaylist) {
                mediaSessionConnector.invalidateMediaSessionQueue()
                mediaSessionConnector.invalidateMediaSessionMetadata()

                notificationManager.refreshNotification()
                return
            }

            // If no entry matches mediaId, playFrom is null and preparePlaylist starts from the
            // first item.
            val playFrom = playlist.firstOrNull { mediaId == it.mediaId }
            preparePlaylist(playFrom, playWhenReady)
        }

        override fun onPrepareFromSearch(
            query: String,
            playWhenReady: Boolean,
            extras: Bundle?,
        ) {
            // не используется
        }

        /**
         * Only preparing or playing from a media id is advertised, which matches the one prepare
         * callback implemented here.
         */
        override fun getSupportedPrepareActions(): Long {
            return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
        }

        override fun onPrepare(playWhenReady: Boolean) {
            // не используется
        }
    }

    companion object {
        private const val EXTRA_LIKED = "EXTRA_LIKED"
        private const val EXTRA_PLAYLIST = "EXTRA_PLAYLIST"
        private const val EXTRA_MUSIC_PLAYER = "EXTRA_MUSIC_PLAYER"
        /**
         * Key of the favorite flag in each description's extras bundle, where 1 means favorite and
         * 0 means not.
         */
        private const val METADATA_KEY_FAVORITE = "com.prinorix.usefull.music_player.METADATA_KEY_FAVORITE"

    }
}
