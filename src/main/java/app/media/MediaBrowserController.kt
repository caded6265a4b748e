/*
 * Connects a media browser to MusicPlayerService and, once connected, builds a media controller
 * from the session token. The controller's state and metadata changes are forwarded to the
 * constructor lambdas, and connection results are reported through onConnected. connect must run
 * before disconnect or playMedia. The controller-backed getters work only after the first
 * successful connection, since controller is assigned inside the connection callback.
 */
package app.media

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.prinorix.useful.music_player.MusicPlayerService
import java.lang.ref.WeakReference

class MediaBrowserController(
  private val context: Context,
  private val onConnected: (Boolean) -> Unit,
  private val onChangedPlaybackState: (PlaybackStateCompat?) -> Unit,
  private val onChangedMetadata: (MediaMetadataCompat?) -> Unit
) {

  /**
   * Replaced by each connect call; reading it before the first connect throws
   * UninitializedPropertyAccessException.
   */
  lateinit var browser: MediaBrowserCompat
  lateinit var controller: MediaControllerCompat
  private lateinit var browserConnectionCallback: BrowserConnectionCallback
  /**
   * A single instance is reused so it can be unregistered from the previous controller when a
   * reconnection builds a new one.
   */
  private val controllerCallback = ControllerCallback()

  /**
   * The listener is held weakly and runs after a successful connection only if its referent still
   * exists.
   */
  fun connect(onConnectedListener: WeakReference<() -> Unit>? = null) {
    // A fresh callback per connect captures this call's listener.
    browserConnectionCallback = BrowserConnectionCallback(context, onConnectedListener)
    browser = MediaBrowserCompat(
      context,
      ComponentName(context, MusicPlayerService::class.java),
      browserConnectionCallback,
      null
    ).also { it.connect() }
  }

  fun disconnect() {
    browser.disconnect()
  }

  /**
   * These getters read through controller on each access, so they follow the newest controller
   * after a reconnection.
   */
  val transportControls: MediaControllerCompat.TransportControls get() = controller.transportControls
  val metadata: MediaMetadataCompat get() = controller.metadata
  val playbackState: PlaybackStateCompat get() = controller.playbackState

  // Connects first if needed; for the current item pauses (when shouldPlay) or resumes, otherwise starts the given item.
  fun playMedia(mediaId: String? = null, shouldPlay: Boolean = true) {
    when {
      // This call only starts connecting again; mediaId and shouldPlay are not applied.
      !browser.isConnected -> { browser.disconnect(); browser.connect() }
      // Example: mediaId null and actions containing ACTION_PLAY, or ACTION_PLAY_PAUSE while
      // STATE_PAUSED, resumes the current item.
      mediaId == null && playbackState.let {
        (it.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
          ((it.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && it.state == PlaybackStateCompat.STATE_PAUSED)
      } -> transportControls.play()
      // Applies only when the session is buffering, playing or paused on the very item requested.
      playbackState.let {
        it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING ||
          it.state == PlaybackStateCompat.STATE_PAUSED
      } && metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId -> when {
        // Example: the requested item is playing and shouldPlay is true, so the call toggles it to
        // paused; with shouldPlay false it may only resume.
        playbackState.let {
          it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
        } && shouldPlay -> transportControls.pause()
        else -> if (playbackState.let {
            (it.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
              ((it.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && it.state == PlaybackStateCompat.STATE_PAUSED)
          }) transportControls.play()
      }
      else -> transportControls.playFromMediaId(mediaId, null)
    }
  }

  private inner class ControllerCallback : MediaControllerCompat.Callback() {

    override fun onSessionDestroyed() {
      // A destroyed session is reported like a failed connection, as onConnected(false).
      browserConnectionCallback.onConnectionFailed()
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
      onChangedPlaybackState(state)
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
      onChangedMetadata(metadata)
    }
  }

  private inner class BrowserConnectionCallback(
    private val context: Context,
    private val onConnectedListener: WeakReference<() -> Unit>?
  ) : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
      // controller is assigned before the callbacks run, so they can already use it; the
      // controller of an earlier connection stops calling back.
      if (::controller.isInitialized) controller.unregisterCallback(controllerCallback)
      controller = MediaControllerCompat(context, browser.sessionToken).apply {
        registerCallback(controllerCallback)
      }
      // Runs after controller is ready, so this lambda can use the getters.
      this@MediaBrowserController.onConnected(true)
      onConnectedListener?.get()?.invoke()
    }

    override fun onConnectionSuspended() {
      // Suspension and failure both report false; controller remains the last one built.
      this@MediaBrowserController.onConnected(false)
    }

    override fun onConnectionFailed() {
      this@MediaBrowserController.onConnected(false)
    }
  }
}
