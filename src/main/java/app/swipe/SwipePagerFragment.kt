/*
 * Mirrors the swipeable part of the NavController back stack as pages of a ViewPager2 and animates
 * moves between them. navigate pushes an entry to the adapter and animates forward, single-top
 * navigation replaces the top entry without animation, and popBackStack animates back before
 * removing the top entry. The transitioning flag serializes these calls: a call arriving
 * mid-transition is queued, and each completion callback runs the next one. A user swipe back is
 * handled in the page-change callback, which pops the NavController and adapter itself and sets
 * skipNextPop so the next popBackStack call returns at once.
 */
package app.swipe

import adapter.SwipeAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.prinorix.forextest.R
import swipe.SwipeDirection
import transformers.SwipePageTransformer
import utils.animatePage
import utils.applyDirection
import utils.color
import paging.reduceDragSensitivity
import utils.dimension
import utils.duration
import utils.fraction
import utils.setInputBlocked
import utils.setupTransitionView
import java.util.concurrent.LinkedBlockingQueue

/**
 * A fragment that shows the swipeable back stack entries in a [ViewPager2] and animates
 * navigation between them in the configured [SwipeDirection].
 */
public class SwipePagerFragment : Fragment(R.layout.fragment_swipe_pager), SwipeNavigator {

    private var pager: ViewPager2? = null

    private var pagerAdapter: SwipeAdapter? = null

    private var navController: NavController? = null

    /**
     * Set when navigate or popBackStack starts a transition and cleared in its completion path;
     * while true, new calls go to pendingActions.
     */
    private var transitioning: Boolean = false

    private val scrollListeners = mutableListOf<(Float) -> Unit>()

    /**
     * FIFO queue of deferred navigate and pop calls; a completion runs one, and that call starts a
     * transition whose completion polls the next.
     */
    private val pendingActions = LinkedBlockingQueue<Runnable>()

    /**
     * Last page position plus offset, e.g. page 2 scrolled a quarter gives 2.25; the next scroll
     * event compares against it to find the direction.
     */
    private var scrollPosition = 0f

    private var scrollingBack = false

    /**
     * Set only by the idle handler after it has popped both the NavController and the adapter, and
     * consumed by the next popBackStack call.
     */
    private var skipNextPop = false

    private var swipeDirection = SwipeDirection.LEFT_TO_RIGHT

    private var transitionView: View? = null

    /**
     * Fallback only; onViewCreated replaces it with the themed duration.
     */
    private var animationDuration: Long = 500L

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                // idle: a finished swipe back pops the top entry
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // Pops only if the user ended on a page below the last one. With 3 items and
                    // current item 1, 2 > 1, so the top entry is off screen and is dropped; if the
                    // swipe returned to the last page nothing happens. It is skipped during
                    // programmatic transitions, whose own callbacks pop.
                    if (scrollingBack && (pagerAdapter?.itemCount ?: 0) - 1 > (pager?.currentItem ?: 0) && !transitioning) {
                        skipNextPop = true
                        navController?.popBackStack()
                        pagerAdapter?.popEntry()
                    }
                    // Every idle state unblocks input, including after a swipe that popped
                    // nothing.
                    activity?.setInputBlocked(false)
                }
                // settling
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    activity?.setInputBlocked(true)
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            val scrollPosition = position.toFloat() + positionOffset
            // Any decrease counts as going back, so the last scroll event before idle decides
            // whether the idle handler pops.
            scrollingBack = scrollPosition < this@SwipePagerFragment.scrollPosition
            this@SwipePagerFragment.scrollPosition = scrollPosition

            // Move the transition view overlay along with the page scroll
            transitionView?.apply {
                // Visible only between pages: 2.25 % 1 is 0.25, so it shows; at 2.0 it hides.
                isVisible = this@SwipePagerFragment.scrollPosition % 1 > 0
            }
            transitionView?.apply {
                // Horizontal directions move only X and vertical ones only Y, and the other axis
                // is reset to 0.
                translationX = when (swipeDirection) {
                    SwipeDirection.LEFT_TO_RIGHT -> -positionOffsetPixels.toFloat()
                    SwipeDirection.RIGHT_TO_LEFT -> positionOffsetPixels.toFloat()
                    else -> 0f
                }
            }
            transitionView?.apply {
                translationY = when (swipeDirection) {
                    SwipeDirection.TOP_TO_BOTTOM -> -positionOffsetPixels.toFloat()
                    SwipeDirection.BOTTOM_TO_TOP -> positionOffsetPixels.toFloat()
                    else -> 0f
                }
            }

            // Listeners receive the combined position, such as 2.25, not the raw page index.
            scrollListeners.forEach { listener ->
                listener(scrollPosition)
            }
        }
    }

    private fun runNextPendingAction() {
        // poll returns null on an empty queue, so nothing runs then.
        pendingActions.poll()?.run()
    }

    private fun syncPages() {
        val pager = pager ?: return
        // A null back stack becomes an empty list, and only SwipeDestination entries become pages.
        navController?.currentBackStack?.value.orEmpty().filter { entry ->
            entry.destination is SwipeDestination
        }.let { entries ->
            pagerAdapter?.setEntries(entries)
            // entries.size is one past the last index; ViewPager2 clamps it to the last page, so
            // the top entry is shown.
            pager.setCurrentItem(entries.size)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the fields are cleared, so late scroll events don't reach a released
        // view.
        pager?.unregisterOnPageChangeCallback(pageChangeListener)
        navController = null
        pagerAdapter = null
        pager = null
        transitionView = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()

        // Reads the key written by create; requireArguments throws if the fragment was built
        // without arguments.
        swipeDirection = SwipeDirection.fromKey(requireArguments().getInt("swipe_direction"))
        animationDuration = requireContext().duration(R.attr.swipeAnimationDuration, R.integer.swipe_animation_duration)

        // prepare transition view overlay for page transitions
        val transitionView = view
            .findViewById<View>(R.id.view_transition)
            .also { v ->
                v.setupTransitionView(
                    swipeDirection,
                    requireContext().dimension(R.attr.swipeElevation, R.dimen.swipe_elevation)
                )
            }
        this.transitionView = transitionView

        val pager = view.findViewById<ViewPager2>(R.id.viewPager).apply {
            registerOnPageChangeCallback(pageChangeListener)

            setPageTransformer(
                SwipePageTransformer(
                    swipeDirection,
                    requireContext().fraction(R.attr.swipeParallaxFactor, R.dimen.swipe_parallax_factor),
                    requireContext().fraction(R.attr.swipeScrimAlpha, R.dimen.swipe_scrim_alpha)
                )
            )

            setBackgroundColor(requireContext().color(R.attr.swipeBackground, R.color.swipe_background))

            reduceDragSensitivity(2)

            applyDirection(swipeDirection)

            // Keeps one neighbor page laid out, so the previous page is ready when swiping back.
            offscreenPageLimit = 1

            adapter = SwipeAdapter(this@SwipePagerFragment).also {
                pagerAdapter = it
            }
        }
        this.pager = pager
        syncPages()
    }

    override fun navigate(entry: NavBackStackEntry, navOptions: NavOptions?) {
        // Queue the navigation while a transition is running
        if (transitioning) {
            // The queued call re-enters navigate later and is checked again against transitioning.
            pendingActions.put(Runnable { navigate(entry, navOptions) })
            return
        }
        transitioning = true
        activity?.setInputBlocked(true)

        // Single-top finishes at once: commits the entry, jumps without animation, clears the flag
        // and drains one queued action.
        if (navOptions?.shouldLaunchSingleTop() == true) {
            // Replace the top entry and jump to the last page without animation
            pagerAdapter?.commitEntry(entry)
            pager?.setCurrentItem(pagerAdapter!!.itemCount - 1, false)
            activity?.setInputBlocked(false)
            transitioning = false
            runNextPendingAction()
        } else {
            // Push new entry to adapter and animate transition to it
            pagerAdapter?.pushEntry(entry)
            // Input stays blocked until the animation's completion callback runs.
            pager?.animatePage(
                true,
                swipeDirection,
                animationDuration
            ) {
                activity?.setInputBlocked(false)
                transitioning = false
                runNextPendingAction()
            }
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry) {
        // A swipe back has already popped this entry in the pager; skip this pop once.
        if (skipNextPop) {
            skipNextPop = false
            return
        }

        // Queue the pop while a transition is running
        if (transitioning) {
            pendingActions.put(Runnable { popBackStack(popUpTo) })
            return
        }
        transitioning = true
        activity?.setInputBlocked(true)

        // Animate back to the previous page, then remove the top entry when complete
        pager?.animatePage(
            false,
            swipeDirection,
            animationDuration
        ) {
            // The entry is removed only after the animation, so the page stays in the adapter
            // while it is still on screen.
            pagerAdapter?.popEntry()
            activity?.setInputBlocked(false)
            transitioning = false
            runNextPendingAction()
        }
    }

    public companion object {
        /**
         * Creates a new [SwipePagerFragment] that swipes in the given [SwipeDirection].
         */
        public fun create(
            swipeDirection: SwipeDirection
        ): SwipePagerFragment = SwipePagerFragment().apply {
            // The key must match the one read in onViewCreated.
            arguments = bundleOf("swipe_direction" to swipeDirection.key)
        }
    }
}
