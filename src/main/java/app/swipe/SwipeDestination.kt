package app.swipe

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * A `<swipeable>` destination of the graph: a fragment (android:name) shown as a page of
 * [SwipePagerFragment].
 */
class SwipeDestination(navigator: Navigator<out SwipeDestination>) : FragmentNavigator.Destination(navigator)
