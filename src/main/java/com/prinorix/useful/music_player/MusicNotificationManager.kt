/*
 * Wraps one PlayerNotificationManager, built with a description adapter and a like-action
 * receiver. The shown content is read through a MediaControllerCompat on the same session token.
 * The notification appears or disappears as a player is attached or detached, and
 * refreshNotification asks it to rebuild. The like button sends a broadcast to this app, which the
 * manager hands to onCustomAction.
 */
package com.prinorix.useful.music_player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.prinorix.forextest.R

/**
 * The player's notification, on ExoPlayer's PlayerNotificationManager: title and kind of the
 * session's current item, the usual controls, and a like action that calls [like].
 */
class MusicNotificationManager(
    context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val like: () -> Unit,
) {
    /**
     * Title, subtitle and content intent come from the session's metadata, not from the Player.
     */
    private val controller = MediaControllerCompat(context, sessionToken)

    /**
     * The notification id and channel id are fixed and the channel name comes from a resource; the
     * session token ties the notification to the media session.
     */
    private val notificationManager =
        PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID)
            .setChannelNameResourceId(R.string.podcast_channel)
            .setMediaDescriptionAdapter(DescriptionAdapter())
            .setNotificationListener(notificationListener)
            .setCustomActionReceiver(LikeAction())
            .setSmallIconResourceId(R.drawable.ic_play)
            .build()
            .apply { setMediaSessionToken(sessionToken) }

    fun showNotificationForPlayer(player: Player) {
        // Posting starts once a player is set; from then on the manager updates on player events.
        notificationManager.setPlayer(player)
    }

    fun hideNotification() {
        // Setting null removes the notification.
        notificationManager.setPlayer(null)
    }

    fun refreshNotification() {
        // Forces a rebuild, which asks the description adapter again.
        notificationManager.invalidate()
    }

    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence =
            controller.metadata?.description?.title ?: ""

        override fun createCurrentContentIntent(player: Player): PendingIntent? = controller.sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence? = controller.metadata?.description?.subtitle

        /**
         * No large icon is provided and the callback is never used.
         */
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
    }

    private inner class LikeAction : PlayerNotificationManager.CustomActionReceiver {
        override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> {
            // Setting the package makes the broadcast explicit to this app; the instance id extra
            // lets the manager match it to its own instance.
            val intent = Intent(ACTION_LIKE)
                .setPackage(context.packageName)
                .putExtra(PlayerNotificationManager.EXTRA_INSTANCE_ID, instanceId)
            // The instance id as request code keeps pending intents of different manager instances
            // apart; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            val pendingIntent = PendingIntent.getBroadcast(
                context, instanceId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return mapOf(
                ACTION_LIKE to NotificationCompat.Action(R.drawable.ic_favorite, context.getString(R.string.podcast_like), pendingIntent)
            )
        }

        /**
         * Like is offered in every player state.
         */
        override fun getCustomActions(player: Player): List<String> = listOf(ACTION_LIKE)

        override fun onCustomAction(player: Player, action: String, intent: Intent) {
            // Other actions are ignored.
            if (action == ACTION_LIKE) like()
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
        private const val CHANNEL_ID = "podcast_player"
        private const val ACTION_LIKE = "com.prinorix.useful.music_player.LIKE"
    }
}
