/*
 * Shows an archived webinar list whose content is driven by a Presenter that the fragment binds
 * only while it is started. The presenter passes states to the inner listener, which shows either
 * the list or the empty view. It also emits one-off effects that toggle the refresh spinner or
 * show the empty view on error. Pull-to-refresh sends LoadArchive, and so does each bind when the
 * fragment was created without saved state. An optional "video_id" argument scrolls the list once
 * to the matching webinar.
 */
package com.prinorix.forextest.ui.webinars.archive

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BindingFragment
import player.VideoIntents
import presenter.Presenter
import utils.DimenProvider
import utils.getSerializableCompat
import utils.observeScrolledToTop
import utils.setVisible
import com.prinorix.forextest.R
import com.prinorix.forextest.model.WebinarArchive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class WebinarsArchiveFragment : BindingFragment<WebinarsArchiveBinding>() {
    /**
     * Must be assigned before the fragment reaches STARTED, because both coroutines in onCreate
     * read it then and an unset lateinit throws.
     */
    lateinit var flow: Presenter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WebinarsArchiveBinding = WebinarsArchiveBinding.inflate(inflater, container, false)

    /**
     * Reads the id and then deletes it from the arguments, so only the first list shown afterwards
     * scrolls to it and later refreshes get null.
     */
    private fun getVideoIdArgument(): String? =
        arguments?.let {
            val bundledVideoId = it.getSerializableCompat("video_id", String::class.java)
            // Remove the argument so it is applied only once
            if (it.containsKey("video_id")) {
                it.remove("video_id")
            }
            bundledVideoId
        }

    private fun showEmptyState() {
        binding?.swipeRefresh?.isRefreshing = false
        binding?.recyclerView?.setVisible(false)
        binding?.emptyView?.setVisible(true)
    }

    private fun updateRefreshing(isRefreshing: Boolean) {
        binding?.swipeRefresh?.isRefreshing = isRefreshing
    }

    private fun showWebinarList(list: List<WebinarArchive>) {
        binding?.swipeRefresh?.isRefreshing = false
        binding?.emptyView?.setVisible(false)
        binding?.recyclerView?.setVisible(true)
        // The nullable cast lets submission be skipped silently if the adapter is not set yet.
        val adapter = binding?.recyclerView?.adapter as ArchiveAdapter?
        adapter?.submitList(list)

        val requiredVideoId = getVideoIdArgument()
        if (requiredVideoId != null) {
            val position = list.indexOfFirst { webinar ->
                webinar.videoId == requiredVideoId
            }

            // indexOfFirst gives -1 when no webinar matches, so nothing scrolls, though the
            // argument has already been consumed.
            if (position >= 0) {
                // For example, with 5 items and a match at index 1, the scroll target is 5 - 1 - 1
                // = 3.
                binding?.recyclerView?.run {
                    // the adapter shows the list reversed
                    scrollToPosition(list.size - 1 - position)
                }
            }
        }
    }

    private fun initToolbarTitle() {
        with(binding ?: return) {
            toolbarTitle.text = getString(R.string.webinars_archive_screen_header)
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = ArchiveAdapter(object : ArchiveAdapter.OnArchiveClickListener {
            override fun onArchiveClick(item: WebinarArchive) {
                val videoId = item.videoId
                if (videoId != null) {
                    // Anything thrown while building or starting the video intent is printed and
                    // dropped, so a bad click does not crash the screen.
                    try {
                        startActivity(
                            VideoIntents.create(requireContext(), videoId, false, false)
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        })

        with(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)) {
            // The insets leave 15dp on the left and right, so dividers do not span the full row
            // width.
            setDrawable(
                InsetDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.archive_recycler_divider)!!,
                    DimenProvider.dp(15),
                    0,
                    DimenProvider.dp(15),
                    0
                )
            )
            binding?.recyclerView?.addItemDecoration(this)
        }

        // The toolbar is flat while the list is at the top and gains 2dp of elevation once it
        // scrolls.
        binding?.recyclerView?.observeScrolledToTop { isScrolledToTop ->
            binding?.toolbar?.elevation = DimenProvider.dp(if (isScrolledToTop) 0 else 2).toFloat()
        }
    }

    private fun initRefreshListener() {
        binding?.swipeRefresh?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.flat_primary_1
            )
        )
    }

    private fun initToolbar() {
        binding?.toolbar?.setupWithNavController(findNavController())
    }

    private fun hideSubscribeAction() {
        binding?.toolbar?.menu?.findItem(R.id.action_subscribe)?.isVisible = false
    }

    override fun setupViews() {
        initToolbar()
        initToolbarTitle()
        initRecyclerView()
        initRefreshListener()
        hideSubscribeAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One listener instance is reused each time the bind below restarts.
        val listener = ArchiveListener()

        lifecycleScope.launch {
            // Collection is cancelled on STOP and started again on START, so effects are handled
            // only while the screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect { event ->
                    when (event) {
                        is ArchiveViewModel.Effect.Loading -> updateRefreshing(isRefreshing = event.enabled)
                        is ArchiveViewModel.Effect.Error -> showEmptyState()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // savedInstanceState is captured from onCreate. On a fresh creation, every return
                // to STARTED therefore binds again with LoadArchive and reloads. A recreated
                // fragment binds with no initial action.
                flow.bind(
                    this,
                    listener = listener,
                    actions = if (savedInstanceState != null) listOf() else listOf(
                        ArchiveViewModel.Action.LoadArchive
                    )
                )
            }
        }
    }

    private inner class ArchiveListener : Presenter.View<ArchiveViewModel.State> {

        override fun render(newState: ArchiveViewModel.State) {
            handleState(newState)
        }

        /**
         * The refresh listener is attached when the presenter collects this flow, using whatever
         * binding exists then. awaitClose keeps the flow open until that collection is cancelled.
         */
        override fun actions(): Flow<ArchiveViewModel.Action> = callbackFlow {
            binding?.swipeRefresh?.setOnRefreshListener {
                trySend(ArchiveViewModel.Action.LoadArchive)
            }
            awaitClose()
        }

        private fun handleState(state: ArchiveViewModel.State) {
            // A null payload leaves the current views untouched, while an empty list switches to
            // the empty view.
            val webinars = state.payload ?: return
            if (webinars.isNotEmpty()) {
                showWebinarList(webinars)
            } else {
                showEmptyState()
            }
        }
    }
}
