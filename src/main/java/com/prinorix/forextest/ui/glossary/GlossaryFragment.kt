/*
 * Shows a glossary list with a search field in the toolbar, fed by effects from an injected
 * Presenter. In onCreate, two coroutines run while the fragment is STARTED: one binds a listener
 * with LoadGlossaryAction, and the other collects effects and routes them to showLoading,
 * showItems or showEmpty. setupViews connects the search field to the adapter's filter and
 * connects item clicks to navigation to an item dialog. showItems also reads an optional
 * "glossary_name" argument once, scrolls to the matching item and opens it.
 */
package com.prinorix.forextest.ui.glossary

import glossary.GlossaryAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinorix.forextest.R
import com.prinorix.forextest.model.GlossaryItem
import com.prinorix.forextest.ui.glossary.GlossaryViewModel.GlossaryAction.LoadGlossaryAction
import com.prinorix.forextest.ui.glossary.GlossaryViewModel.GlossaryEffect.Error
import com.prinorix.forextest.ui.glossary.GlossaryViewModel.GlossaryEffect.Glossary
import com.prinorix.forextest.ui.glossary.GlossaryViewModel.GlossaryEffect.ShowLoadingEffect
import com.prinorix.forextest.ui.glossary.GlossaryViewModel.GlossaryState
import com.prinorix.forextest.ui.widget.RecyclerItemClickListener
import app.ui.binding.SearchListScreenBinding
import app.fragments.BindingFragment
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import presenter.Presenter
import app.ui.StatusHolder
import app.ui.StatusOverlay
import utils.DimenProvider
import utils.ViewUtils
import utils.navigateSafe
import utils.getSerializableCompat
import utils.observeScrolledToTop
import utils.setVisible
import utils.showKeyboard

class GlossaryFragment : BindingFragment<SearchListScreenBinding>() {

    @Inject
    lateinit var flow: Presenter

    /**
     * Lazy because requireContext() throws until the fragment is attached to a context.
     */
    private val adapter by lazy { GlossaryAdapter(requireContext()) }

    /**
     * Non-null only while a loading overlay is shown; showItems and showEmpty hide it and reset it
     * to null.
     */
    private var progressPopup: StatusHolder? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchListScreenBinding {
        return SearchListScreenBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding?.let { b ->
            b.toolbar.setNavigationOnClickListener { openSearch(b) }
            b.backButton.setOnClickListener { closeSearch(b) }
            b.clearButton.setOnClickListener { clearSearchText(b) }

            b.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs on every edit, including the setText("") calls in closeSearch and
                // clearSearchText, so clearing the field also resets the filter and hides the
                // clear button.
                override fun afterTextChanged(s: Editable?) {
                    adapter.applyFilter(s.toString())

                    val hasQuery = s != null && s.isNotEmpty()
                    b.clearButton.setVisible(hasQuery)

                    // Section mode and fast scroll follow the query: -1 with fast scroll off while
                    // text is present, and back to 1, the value set in the list setup below, once
                    // the field is empty.
                    b.listView.setSectionsType(if (hasQuery) -1 else 1)
                    b.listView.setFastScrollVisible(!hasQuery)

                    // The list and the empty header are shown exclusively: if the filter leaves
                    // zero sections, the header replaces the list.
                    binding?.listView?.setVisible(adapter.getSectionCount() != 0)
                    binding?.headerLayout?.setVisible(adapter.getSectionCount() == 0)
                }
            })
        }

        binding?.listView?.let { b ->
            b.layoutManager = LinearLayoutManager(requireContext())
            b.adapter = adapter
            b.setSectionsType(1)
            b.isVerticalScrollBarEnabled = true
            b.refreshSections()
            // Positions index filteredItems, so a click on any row at or past its size is dropped
            // instead of throwing.
            RecyclerItemClickListener.attach(b).setOnItemClick { _, position, _ ->
                if (position >= adapter.filteredItems.size) return@setOnItemClick
                findNavController(this).navigateSafe(
                    R.id.action_glossaryFragment_to_glossaryItemDialog,
                    GlossaryItemActions.actionToGlossaryItem(adapter.filteredItems[position]).arguments
                )
            }

            // Toolbar elevation is 0 while the list is at its top and 2 dp otherwise.
            b.observeScrolledToTop { visible ->
                binding?.toolbar?.elevation = DimenProvider.dp(if (visible) 0 else 2).toFloat()
            }
        }
    }

    /**
     * Removing the navigation icon stops the toolbar click from reopening search while it is open;
     * focus is requested first so the keyboard opens for the search field.
     */
    private fun openSearch(b: SearchListScreenBinding) {
        binding?.toolbar?.setNavigationIcon(null)

        b.title.setVisible(false)
        b.searchLayout.setVisible(true)

        b.searchInput.requestFocus()
        showKeyboard(b.searchInput)
    }

    /**
     * Puts back the search icon and title; clearing the text goes through afterTextChanged, which
     * restores the unfiltered list.
     */
    private fun closeSearch(b: SearchListScreenBinding) {
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_search)

        b.searchLayout.setVisible(false)
        b.title.setVisible(true)

        b.searchInput.setText("")

        ViewUtils.hideKeyboard(this)
    }

    private fun clearSearchText(b: SearchListScreenBinding) {
        b.searchInput.setText("")
    }

    /**
     * Returns the name only on the first call after the arguments are set; later calls get null
     * because the key is removed, so showItems opens the item at most once per argument.
     */
    private fun getGlossaryName(): String? {
        return arguments?.let { args ->
            val name: String? = args.getSerializableCompat("glossary_name", String::class.java)
            // The argument is consumed: it is removed once read
            if (args.containsKey("glossary_name")) {
                args.remove("glossary_name")
            }
            name
        }
    }

    /**
     * Also removes the navigation icon, so search cannot be opened when there is nothing to show.
     */
    private fun showEmpty(message: String) {
        binding?.listView?.setVisible(false)
        binding?.headerLayout?.setVisible(true)
        binding?.emptyText?.text = message

        progressPopup?.hide()
        progressPopup = null

        binding?.toolbar?.setNavigationIcon(null)
    }

    private fun showLoading() {
        binding?.listView?.setVisible(true)
        binding?.headerLayout?.setVisible(false)

        // Kept so that showItems or showEmpty can dismiss it when loading ends. A loading one from
        // before a restart is dismissed first, so the new one keeps the list's own adapter.
        progressPopup?.hide()
        progressPopup = StatusOverlay
            .bind(binding?.listView)
            .adapter(adapter)
            .layoutRes(R.layout.item_loading)
            .colorRes(R.color.white)
            .offset(15)
            .build()

        // Search stays unavailable until showItems restores the icon.
        binding?.toolbar?.setNavigationIcon(null)
    }

    /**
     * Loads the data, dismisses the overlay and re-enables search, then handles the optional name
     * argument.
     */
    private fun showItems(glossary: List<GlossaryItem>) {
        binding?.listView?.setVisible(true)
        binding?.headerLayout?.setVisible(false)

        adapter.setItems(glossary)

        progressPopup?.hide()
        progressPopup = null

        binding?.toolbar?.setNavigationIcon(R.drawable.ic_search)

        val glossaryName = getGlossaryName()
        if (glossaryName == null) return

        // Finds the first item whose name equals the argument; for example, names [A, B, C] with
        // argument "B" give position 1, and no match leaves -1 and returns early.
        var position = -1
        for ((i, item) in glossary.withIndex()) {
            if (item.name == glossaryName) {
                position = i
                break
            }
        }

        if (position < 0) return

        binding?.listView?.layoutManager?.scrollToPosition(position)

        // The scroll is issued first and the dialog follows 200 ms later; because the job runs in
        // lifecycleScope, it is cancelled if the fragment is destroyed before the delay ends.
        lifecycleScope.launch {
            delay(200)
            findNavController(this@GlossaryFragment).navigateSafe(
                R.id.action_glossaryFragment_to_glossaryItemDialog,
                GlossaryItemActions.actionToGlossaryItem(glossary[position]).arguments
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Its actions flow emits nothing and stays open until it is cancelled, and render ignores
        // the state; the screen reacts only to effects.
        val listener = object : Presenter.View<GlossaryState> {

            override fun actions(): Flow<GlossaryState> = callbackFlow {
                awaitClose()
            }

            override fun render(state: GlossaryState) = Unit
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops at STOPPED and restarts each time the fragment returns to
                // STARTED.
                flow.effects.collect { effect ->
                    when (effect) {
                        is ShowLoadingEffect -> showLoading()
                        is Glossary -> showItems(glossary = effect.glossary)
                        is Error -> showEmpty(message = effect.text.orEmpty())
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs inside the repeatOnLifecycle scope, so on each return to STARTED it binds
                // again and passes LoadGlossaryAction again.
                flow.bind(
                    scope = this,
                    listener = listener,
                    actions = listOf(LoadGlossaryAction)
                )
            }
        }
    }
}
