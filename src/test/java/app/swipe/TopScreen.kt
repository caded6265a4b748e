package app.swipe

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The screen on top of this nav host: a pushed (swipeable) screen is the top page of the swipe
 * pager, a tab is the host's primary navigation fragment.
 */
val NavHostFragment.topScreen: Fragment?
    get() = childFragmentManager.findFragmentByTag("SwipeBackFragment")?.childFragmentManager?.fragments
        ?.lastOrNull { it.javaClass != Fragment::class.java } ?: childFragmentManager.primaryNavigationFragment
