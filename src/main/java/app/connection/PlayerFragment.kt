/*
 * Bottom sheet that shows the media session's current podcast and drives it. onAttach creates and
 * connects a MediaBrowserController whose callbacks emit Connection actions into a shared flow.
 * onCreate attaches a ConnectionStore and binds a view whose actions come from that flow and whose
 * render does nothing, so redraws happen only through connected Connection effects. showCurrent
 * matches the session's media id against the podcasts in the arguments and draws them; the buttons
 * send transport commands.
 */
package app.connection

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragments.BindingBottomSheetFragment
import app.media.MediaBrowserController
import app.ui.binding.PlayerSheetBinding
import com.bumptech.glide.Glide
import com.prinorix.forextest.R
import com.prinorix.useful.model.Podcast
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import presenter.Presenter

/**
 * The full player over the podcast list: the session's current podcast with like, previous,
 * play/pause and next. Its own browser connection reports to a ConnectionStore; every Connection
 * effect redraws the sheet.
 */
class PlayerFragment : BindingBottomSheetFragment<PlayerSheetBinding>() {

    /**
     * Created in onAttach, before onCreate and setupViews use it, and disconnected in onDestroy.
     */
    private lateinit var connection: MediaBrowserController
    private lateinit var flow: Presenter

    /**
     * tryEmit from controller callbacks never suspends. With replay 0, anything emitted before the
     * view is bound is lost, and one pending action is replaced by a newer one.
     */
    private val actions = MutableSharedFlow<ConnectionStore.Action>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Read from the arguments on every access. Missing arguments give an empty list, and
     * showCurrent then draws nothing.
     */
    private val tracks: List<Podcast>
        get() = arguments?.let { BundleCompat.getParcelableArrayList(it, ARG_TRACKS, Podcast::class.java) }.orEmpty()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PlayerSheetBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each controller callback becomes a Connection action; only onConnected passes its value
        // along.
        connection = MediaBrowserController(
            requireContext(),
            onConnected = { actions.tryEmit(ConnectionStore.Action.Connection(it)) },
            onChangedPlaybackState = { actions.tryEmit(ConnectionStore.Action.Connection()) },
            onChangedMetadata = { actions.tryEmit(ConnectionStore.Action.Connection()) }
        )
        connection.connect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flow = ConnectionStore().attach(capsule, lifecycleScope)
        // render ignores the state, because the sheet redraws from effects instead.
        val view = object : Presenter.View<ConnectionStore.State> {
            override fun render(state: ConnectionStore.State) = Unit
            override fun actions() = this@PlayerFragment.actions
        }
        lifecycleScope.launch {
            // Collection runs only while STARTED and restarts on every return to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect {
                    // Only Connection effects with connected true redraw; any other effect is
                    // ignored.
                    if (it is ConnectionStore.Effect.Connection && it.connected) showCurrent()
                }
            }
        }
        lifecycleScope.launch {
            // The view, and with it the action flow, is bound to the store only while STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) { flow.bind(this, view) }
        }
    }

    override fun onDestroy() {
        connection.disconnect()
        super.onDestroy()
    }

    override fun setupViews() {
        // Without a binding no listeners are set.
        val binding = binding ?: return
        binding.firstButton.setOnClickListener { connection.transportControls.skipToPrevious() }
        binding.thirdButton.setOnClickListener { connection.transportControls.skipToNext() }
        // Play and pause both go through playMedia with the current media id.
        binding.secondButton.setOnClickListener {
            connection.playMedia(connection.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        }
        // MusicPlayerService toggles the favourite of this id and tells the server
        binding.like.setOnClickListener {
            // With no current media id, the tap does nothing.
            val id = connection.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: return@setOnClickListener
            // A prepare request carrying EXTRA_LIKED = 1L asks for the favourite toggle.
            connection.transportControls.prepareFromMediaId(id, bundleOf(EXTRA_LIKED to 1L))
        }
        // Draws at once. If the browser is not connected yet, this returns early and a later
        // effect redraws.
        showCurrent()
    }

    private fun showCurrent() {
        val binding = binding ?: return
        // Either guard fails before the connection exists or while the browser is still
        // connecting.
        if (!::connection.isInitialized || !connection.browser.isConnected) return
        val metadata = connection.metadata
        val id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // If the session's item is not among this sheet's podcasts, the views keep their last
        // values.
        val podcast = tracks.firstOrNull { it.id == id } ?: return
        val state = connection.playbackState.state
        // Buffering counts as playing, so pause shows while audio loads.
        val playing = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
        binding.title.text = podcast.title
        binding.subtitle.text = getString(if (podcast.type == Podcast.FORECAST) R.string.podcast_forecast else R.string.podcast_theory)
        binding.secondButton.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
        // With three podcasts and the first one current, previous is disabled and next is enabled.
        // A single podcast disables both.
        binding.firstButton.isEnabled = podcast != tracks.firstOrNull()
        binding.thirdButton.isEnabled = podcast != tracks.lastOrNull()
        // getLong returns 0 for a missing key, so metadata without the flag shows as not liked.
        binding.like.isSelected = metadata.getLong(METADATA_KEY_FAVORITE) == 1L
        podcast.images.firstOrNull()?.let { Glide.with(this).load(it).centerCrop().into(binding.image) }
    }

    companion object {
        private const val TAG = "PlayerFragment"
        private const val ARG_TRACKS = "tracks"

        // MusicPlayerService's request and metadata keys
        private const val EXTRA_LIKED = "EXTRA_LIKED"
        private const val METADATA_KEY_FAVORITE = "com.prinorix.usefull.music_player.METADATA_KEY_FAVORITE"

        /**
         * The podcasts are copied into an ArrayList argument, which tracks reads back later.
         */
        fun show(fm: FragmentManager, tracks: List<Podcast>) {
            PlayerFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(ARG_TRACKS, ArrayList(tracks)) }
            }.show(fm, TAG)
        }
    }
}
