/*
 * Shows a list of podcasts with a mini player and drives playback through a media browser
 * connection. User input and media callbacks become PodcastAction values on the events flow, which
 * the injected Presenter reads through the view's actions(). The presenter's State goes to render,
 * and its effects (Loading, Error, Connection) are collected separately. The connection is created
 * in onAttach, so it exists before onCreate, setupViews or any handler touches it, and it is
 * released in onDestroy.
 */
package com.prinorix.forextest.ui.podcast

import adapter.PlaybackExtras
import adapter.PodcastAdapter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BindingFragment
import com.bumptech.glide.Glide
import com.prinorix.forextest.R
import com.prinorix.useful.model.Podcast
import app.ui.binding.ProfileProgressBinding
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.media.MediaBrowserController
import presenter.Presenter
import app.connection.PlayerFragment
import utils.DimenProvider
import utils.ViewUtils
import utils.observeScrolledToTop

class PodcastFragment : BindingFragment<ProfileProgressBinding>() {

    /**
     * Being lateinit, it must be injected before onCreate, where its effects and bind are first
     * used.
     */
    @Inject lateinit var flow: Presenter

    /**
     * With no replay, one buffer slot and DROP_OLDEST, tryEmit from the media callbacks never
     * suspends. Actions emitted while nothing collects, outside STARTED, are lost, and a slow
     * collector sees only the newest pending one.
     */
    private val events =
        MutableSharedFlow<PodcastViewModel.PodcastAction>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Read from the RecyclerView on each access, so it is null before setupViews sets the adapter
     * or once the binding is gone.
     */
    private val podcastAdapter: PodcastAdapter? get() = binding?.rv?.adapter as PodcastAdapter?

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileProgressBinding.inflate(inflater, container, false)

    /**
     * Assigned in onAttach and used unguarded by the click handlers and by handleConnection.
     */
    private lateinit var connection: MediaBrowserController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created with the attached context and connected right away; disconnected in onDestroy.
        // Every media callback is turned into a Connection action.
        connection = MediaBrowserController(
            requireContext(),
            onConnected = { isConnected -> events.tryEmit(PodcastViewModel.PodcastAction.Connection(isConnected)) },
            onChangedPlaybackState = { events.tryEmit(PodcastViewModel.PodcastAction.Connection()) },
            onChangedMetadata = { events.tryEmit(PodcastViewModel.PodcastAction.Connection()) }
        )
        connection.connect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request goes through
        // the activity, so the result is delivered there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
        // A state with a null payload leaves the screen unchanged.
        val mvi = object : Presenter.View<PodcastViewModel.State> {
            override fun render(state: PodcastViewModel.State) {
                state.payload ?: return
                showTracks(state.payload)
            }

            override fun actions() = this@PodcastFragment.events
        }

        // Effects are collected only while STARTED, and collection restarts on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect {
                        when (it) {
                            is PodcastViewModel.PodcastEffect.Loading -> showProgress(it.enabled)
                            is PodcastViewModel.PodcastEffect.Error -> showError(it.text)
                            is PodcastViewModel.PodcastEffect.Connection -> handleConnection(it.connected, it.podcasts)
                        }
                }
            }
        }

        // bind is called again on every entry to STARTED, with savedInstanceState captured once.
        // For example, a fresh creation that is stopped and started again sends LoadPodcasts
        // again, while a restored fragment never sends it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.bind(
                        this,
                        mvi,
                        if (savedInstanceState == null) listOf(PodcastViewModel.PodcastAction.LoadPodcasts)
                        else emptyList(),
                    )
            }
        }
    }

    /**
     * Pairs with connect() in onAttach.
     */
    override fun onDestroy() {
        connection.disconnect()
        super.onDestroy()
    }

    override fun setupViews() {
        val binding = binding ?: return

        binding.toolbar.setupWithNavController(findNavController())

        // Without an animator, rebinding rows such as the playing flag set in showPodcast is not
        // animated.
        binding.rv.itemAnimator = null
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = PodcastAdapter(lifecycleScope, ::onItemClicked)

        // Elevation is 0dp when the callback gets true and 2dp otherwise. It reads this.binding
        // because the local may be stale when the callback fires.
        binding.rv.observeScrolledToTop { scrolling ->
            this.binding?.toolbar?.elevation = DimenProvider.dp(if (scrolling) 0 else 2).toFloat()
        }

        binding.secondButton.setOnClickListener {
            onPlayClick()
        }
        binding.firstButton.setOnClickListener {
            onPreviousClick()
        }
        binding.thirdButton.setOnClickListener {
            onNextClick()
        }
    }

    /**
     * Plays whatever id the current metadata holds, which is null if nothing has been prepared.
     */
    private fun onPlayClick() {
        connection.playMedia(
            connection.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        )
    }

    private fun onPreviousClick() {
        connection.transportControls.skipToPrevious()
    }

    private fun onNextClick() {
        connection.transportControls.skipToNext()
    }

    private fun onItemClicked(podcast: Podcast) {
        // Clicks are ignored until the browser connects. The queue sent as extras is the adapter's
        // list without empty ids, so the clicked item must be in it.
        if (!connection.browser.isConnected) return
        val mediaId = podcast.id
        val list = getPlayableList()
        val extras = extrasFor(list)
        connection.transportControls.prepareFromMediaId(mediaId, extras)
        connection.transportControls.play()
    }

    private fun extrasFor(
        list: List<Podcast>
    ) = PlaybackExtras.toExtras(PlaybackExtras.toItems(list, requireContext()))

    /**
     * Items with an empty id are left out, and this same list sets both the queue and the
     * previous/next button state.
     */
    private fun getPlayableList() = podcastAdapter
        ?.differ
        ?.currentList
        ?.filter { it.id.isNotEmpty() }
        ?: emptyList()

    private fun handleConnection(
        isConnected: Boolean,
        podcasts: List<Podcast>?
    ) {
        // Both guards return before connection.metadata is read, so nothing is shown for an empty
        // podcast list or a lost connection.
        if (podcasts.isNullOrEmpty()) return
        if (!isConnected) return
        val list = getPlayableList()
        // The podcast list here comes from the effect, not from the adapter. It is matched against
        // the media id the session has loaded.
        val currentPodcast = podcasts.firstOrNull {
            it.id == connection.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        } ?: run {
            // Nothing is loaded yet: queue the first playable podcast unless playback is active
            if (list.isEmpty()) return
            // For example, with state NONE or STOPPED, the first playable item is prepared without
            // playing. With PAUSED, PLAYING or BUFFERING, the method returns and shows nothing.
            val state = connection.playbackState.state
            val isActive = state == PlaybackStateCompat.STATE_PAUSED
                    || state == PlaybackStateCompat.STATE_PLAYING
                    || state == PlaybackStateCompat.STATE_BUFFERING
            if (isActive) return
            // The block yields this item, so it becomes currentPodcast and is shown below.
            list.first().also {
                val extras = extrasFor(list)
                connection.transportControls.prepareFromMediaId(it.id, extras)
            }
        }
        showPodcast(currentPodcast)
    }

    /**
     * The parameter is shadowed. A null text falls back to R.string.error_request. The toast is
     * paired with showing layout and hiding the list.
     */
    private fun showError(text: String?) {
        val text = text ?: getString(R.string.error_request)
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        binding?.let { ViewUtils.setVisible(it.layout, true) }
        binding?.let { ViewUtils.setVisible(it.rv, false) }
    }

    private fun showProgress(visible: Boolean) {
        binding?.let { ViewUtils.setVisible(it.indicator, visible) }
    }

    private fun showTracks(tracks: List<Podcast>) {
        binding?.let {
            ViewUtils.setVisible(it.indicator, false)
            // An empty list shows layout instead of the RecyclerView.
            ViewUtils.setVisible(it.layout, tracks.isEmpty())
            ViewUtils.setVisible(it.rv, tracks.isNotEmpty())
        }

        podcastAdapter?.submit(tracks)
        binding?.playerLayout?.setOnClickListener {
            openTracksDialog(tracks)
        }

        val list = getPlayableList()
        if (list.isEmpty()) return
        if (!connection.browser.isConnected) return
        // If the session has no media id yet, the first playable item is chosen and prepared with
        // the whole playable list as queue. For example, with metadata id null and list [a, b], a
        // is prepared and shown. Otherwise nothing is prepared and the loaded item is shown.
        val mediaId = connection.metadata
            .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            ?: list.first().id
        if (connection.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == null) {
            val extras = extrasFor(list)
            connection.transportControls.prepareFromMediaId(mediaId, extras)
        }

        // The lookup uses tracks, not the filtered list. An id not in tracks gives null, and
        // showPodcast then does nothing.
        val currentPodcast = tracks.firstOrNull { it.id == mediaId }

        showPodcast(currentPodcast)
    }

    private fun openTracksDialog(tracks: List<Podcast>) {
        val currentId = connection.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // The dialog opens only once the session has a media id.
        if (currentId != null) {
            PlayerFragment.show(childFragmentManager, tracks)
        }
    }

    private fun showPodcast(podcast: Podcast?) {
        if (podcast == null) return

        val playbackState = connection.playbackState
        binding?.let {
            it.title.text = podcast.title
            // Pause is shown while PLAYING or BUFFERING, and play in every other state.
            it.secondButton.setImageResource(
                if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                    || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    R.drawable.ic_pause
                } else {
                    R.drawable.ic_play
                }
            )
            // Comparison uses equals against the playable list. For example, with [a, b, c] and
            // podcast a, previous is disabled and next enabled. A single-item list disables both.
            it.firstButton.isEnabled = podcast != getPlayableList().firstOrNull()
            it.thirdButton.isEnabled = podcast != getPlayableList().lastOrNull()
            // With no images, the avatar keeps whatever it last showed.
            if (podcast.images.isNotEmpty()) {
                Glide.with(requireContext())
                    .load(podcast.images[0])
                    .circleCrop()
                    .placeholder(R.drawable.ic_account)
                    .into(it.avatar)
            }
            ViewUtils.setVisible(it.playerLayout, true)
        }

        // The same playing-or-buffering test marks the row in the list.
        podcastAdapter?.setPlaying(
            podcast.id,
            playbackState.state == PlaybackStateCompat.STATE_PLAYING
                    || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
        )
    }
}
