package app.swipe

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.home.HomeFragment
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R

/**
 * The screen on top of this nav host: a pushed (swipeable) screen is the top page of the swipe
 * pager, a tab is the host's primary navigation fragment.
 */
val NavHostFragment.topScreen: Fragment?
    get() = childFragmentManager.findFragmentByTag("SwipeBackFragment")?.childFragmentManager?.fragments
        ?.lastOrNull { it.javaClass != Fragment::class.java } ?: childFragmentManager.primaryNavigationFragment

/** The nav host inside the activity's HomeFragment, which holds the tabs and the screens. */
val MainActivity.navHost: NavHostFragment
    get() = (supportFragmentManager.fragments.first() as HomeFragment).childFragmentManager
        .findFragmentById(R.id.choose_npa_nav_host_fragment_content_main) as NavHostFragment
