package swipeback

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.swipe.SwipeDestination
import app.swipe.SwipeNavigator
import app.swipe.SwipePagerFragment
import swipe.SwipeDirection

/**
 * The navigator of `<swipeable>` destinations: their entries are pages of one
 * [SwipePagerFragment] (tag [containerTag]), laid in [containerId] over the screen beneath them.
 */
@Navigator.Name("swipeable")
class SwipeBackNavigator(
    private val fragmentManager: FragmentManager,
    private val swipeDirection: SwipeDirection,
    private val containerTag: String,
    private val containerId: Int,
) : Navigator<SwipeDestination>() {

    private val pager: SwipeNavigator?
        get() = fragmentManager.findFragmentByTag(containerTag) as? SwipeNavigator

    override fun createDestination(): SwipeDestination = SwipeDestination(this)

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        if (fragmentManager.isStateSaved) return
        for (entry in entries) {
            // The first swipeable screen brings the pager; it starts from the screen beneath.
            val pager = pager ?: SwipePagerFragment.create(swipeDirection).also {
                fragmentManager.beginTransaction().add(containerId, it, containerTag).commitNow()
            }
            state.push(entry)
            pager.navigate(entry, navOptions)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) return
        // One page off the pager for each entry popped.
        val backStack = state.backStack.value
        backStack.subList(backStack.indexOf(popUpTo), backStack.size).forEach { pager?.popBackStack(it) }
        state.pop(popUpTo, savedState)
    }
}
