package app.swipe

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions

/**
 * What the swipe-back navigator (swipeback.SwipeBackNavigator) asks of the pager that shows its
 * back stack entries.
 */
interface SwipeNavigator {
    fun navigate(entry: NavBackStackEntry, navOptions: NavOptions?)

    fun popBackStack(popUpTo: NavBackStackEntry)
}
