/*
 * Shows a list of webinars with pull-to-refresh, an empty view and a toolbar whose elevation
 * depends on the list's scroll position. In onCreate, a Presenter.View observer turns swipe
 * gestures into Load actions through a callbackFlow. It sends non-null state payloads to
 * showEmptyState or showWebinars. A second coroutine maps presenter effects onto the refresh
 * spinner and the empty view. Navigation arguments are read once and then removed from the
 * arguments bundle, so an opening request for the archive or for a named webinar acts only on its
 * first read.
 */
package com.prinorix.forextest.ui.webinars

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.WebinarsBinding
import app.client.DomainHolder
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Webinar
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import app.fragments.BindingFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import presenter.Presenter
import utils.DimenProvider
import utils.getSerializableCompat
import utils.navigateSafe
import utils.observeScrolledToTop
import utils.setVisible

class WebinarsFragment : BindingFragment<WebinarsBinding>() {

    /**
     * Both coroutines started in onCreate read this once the fragment reaches STARTED, so it must
     * be assigned before then; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var flow: Presenter

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): WebinarsBinding = WebinarsBinding.inflate(layoutInflater, container, false)

    override fun setupViews() {
        binding?.toolbar?.setupWithNavController(findNavController())

        val adapter = WebinarsAdapter(object : WebinarsAdapter.WebinarClickListener {
            override fun onWebinarClick(webinar: Webinar) {
                val host = DomainHolder.domain
                val url = "https://www.$host/ru/forex_webinars/schedule"
                LinkDialogFragment.showLinkWithText(
                    requireContext(),
                    childFragmentManager,
                    url,
                    DomainHolder.domain
                )
            }
        })
        binding?.recycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recycler?.adapter = adapter

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)!!
        // The 15dp left and right insets keep each divider clear of the list's side edges.
        dividerItemDecoration.setDrawable(
            InsetDrawable(
                drawable,
                DimenProvider.dp(15),
                0,
                DimenProvider.dp(15),
                0
            )
        )
        binding?.recycler?.addItemDecoration(
            dividerItemDecoration
        )

        binding?.recycler?.observeScrolledToTop {
            // The elevation is 0 while the list is at its top and 2dp once it has scrolled, so a
            // shadow appears only over scrolled content.
            binding?.toolbar?.elevation =
                DimenProvider.dp(if (it) 0 else 2).toFloat()
        }

        binding?.swipeRefresh?.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.primary)
        )

        binding?.toolbar?.menu?.findItem(R.id.action_archive)?.setOnMenuItemClickListener {
            // This returns true, which marks the menu click as handled.
            onArchiveMenuItemClick(it)
        }

        // A true show_archive argument opens the archive at once, passing the optional
        // archive_video_id. Because both keys are removed as they are read, a later read of the
        // arguments finds no show_archive key and returns false.
        val showArchive = readShowArchive()
        if (showArchive) {
            val action = WebinarsDirections.actionWebinarsToWebinarsArchive(
                readArchiveVideoId()
            )
            findNavController().navigateSafe(R.id.landing_webinars, action)
        }
    }

    private fun onArchiveMenuItemClick(menuItem: MenuItem): Boolean {
        val action = WebinarsDirections.actionWebinarsToWebinarsArchive()
        findNavController().navigateSafe(R.id.landing_webinars, action)
        return true
    }

    /**
     * Returns null when there are no arguments or no value under the key. The key is removed after
     * reading, so each value is handed out at most once.
     */
    private fun readArchiveVideoId(): String? {
        val argumentsBundle = arguments ?: return null
        val archiveVideoId =
            argumentsBundle.getSerializableCompat("archive_video_id", String::class.java)
        if (argumentsBundle.containsKey("archive_video_id")) {
            argumentsBundle.remove("archive_video_id")
        }
        return archiveVideoId
    }

    private fun readShowArchive(): Boolean {
        val argumentsBundle = arguments ?: return false
        val showArchive =
            argumentsBundle.getSerializableCompat("show_archive", Boolean::class.javaObjectType)
        if (argumentsBundle.containsKey("show_archive")) {
            argumentsBundle.remove("show_archive")
        }
        // A missing or null flag counts as false.
        return showArchive ?: false
    }

    private fun readWebinarName(): String? {
        val argumentsBundle = arguments ?: return null
        val webinarName =
            argumentsBundle.getSerializableCompat("webinar_name", String::class.java)
        if (argumentsBundle.containsKey("webinar_name")) {
            argumentsBundle.remove("webinar_name")
        }
        return webinarName
    }

    private fun showEmptyState() {
        binding?.swipeRefresh?.isRefreshing = false
        binding?.emptyView?.setVisible(true)
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding?.swipeRefresh?.isRefreshing = refreshing
    }

    private fun showWebinars(webinars: List<Webinar>) {
        binding?.swipeRefresh?.isRefreshing = false
        binding?.emptyView?.setVisible(false)
        // The cast is to a nullable type, so a null binding or recycler yields null and the submit
        // is skipped.
        val recyclerAdapter = binding?.recycler?.adapter as WebinarsAdapter?
        recyclerAdapter?.submitWebinars(webinars)
        // The name is consumed on the first non-empty list, even if no webinar matches it. In that
        // case indexOfFirst returns -1 and nothing scrolls, and later renders never retry.
        val webinarName = readWebinarName()
        if (webinarName != null) {
            val index = webinars.indexOfFirst { it.name == webinarName }
            if (index >= 0) {
                binding?.recycler?.scrollToPosition(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val observer = object : Presenter.View<WebinarsStore.State> {

            // The refresh listener is installed when the presenter starts collecting actions. If
            // binding is null at that moment, no listener is set and swipes produce no actions.
            override fun actions(): Flow<WebinarsStore.Action> = callbackFlow {
                binding?.swipeRefresh?.setOnRefreshListener(
                    object : SwipeRefreshLayout.OnRefreshListener {
                        override fun onRefresh() {
                            refresh()
                        }

                        private fun refresh() {
                            // trySend does not suspend, and its result is not checked, so an
                            // action that cannot be delivered is dropped.
                            channel.trySend(WebinarsStore.Action.Load)
                        }
                    }
                )
                // awaitClose keeps the callbackFlow open for further swipes until the collector
                // cancels. callbackFlow throws if its block finishes without it.
                awaitClose()
            }

            override fun render(state: WebinarsStore.State) {
                val webinars = state.payload
                // While webinars is null nothing changes; an empty list shows the empty view instead.
                if (webinars != null) {
                    if (webinars.isEmpty()) {
                        showEmptyState()
                    } else {
                        showWebinars(webinars)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only between start and stop. A Loading effect drives the
                // spinner, while an Error effect stops the spinner and shows the empty view.
                flow.effects.collect { effect ->
                    when (effect) {
                        is WebinarsStore.Effect.Loading ->
                            setRefreshing(effect.enabled)

                        is WebinarsStore.Effect.Error ->
                            showEmptyState()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // savedInstanceState is captured once, so the same initial action list is reused
                // on every restart. A fresh fragment sends Load each time it starts; a
                // restored one sends none.
                val actions: List<WebinarsStore.Action> = if (savedInstanceState != null) {
                    emptyList()
                } else {
                    listOf(WebinarsStore.Action.Load)
                }
                // The scope passed is the repeatOnLifecycle block's scope, so the binding is
                // cancelled at each stop and recreated at each start.
                flow.bind(this, observer, actions)
            }
        }
    }

}
