package com.prinorix.forextest.fragula

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.prinorix.forextest.R
import swipe.SwipeDirection
import swipeback.SwipeBackNavigator

/**
 * A [NavHostFragment] subclass that registers a swipe-back navigator with its [NavHostController].
 *
 * The swipe direction is read from the attributes of the layout tag that inflates this fragment.
 */
class FragulaNavHostFragment : NavHostFragment() {

    companion object {
        private const val TAG = "SwipeBackFragment"
    }

    private var swipeDirection: SwipeDirection = SwipeDirection.LEFT_TO_RIGHT

    // Uses the fragment's own id when it has one, otherwise the default container.
    private val containerId: Int
        get() = if (id != ResourcesCompat.ID_NULL && id != View.NO_ID) id else R.id.fg_container

    /**
     * For a fragment inflated from a layout tag, onInflate runs before onCreate, and
     * onCreateNavHostController is called from onCreate, so the navigator sees the parsed
     * direction. Otherwise LEFT_TO_RIGHT stays.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.FragulaNavHostFragment
        )

        // If the tag leaves it unset, 0 is passed to fromKey.
        swipeDirection = SwipeDirection.fromKey(
            ta.getInteger(R.styleable.FragulaNavHostFragment_swipeDirection, 0)
        )

        // The TypedArray is pooled, so it must not be read after recycle.
        ta.recycle()
    }

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)

        navHostController.navigatorProvider.addNavigator(
            SwipeBackNavigator(
                fragmentManager = childFragmentManager,
                swipeDirection = swipeDirection,
                containerTag = TAG,
                containerId = containerId
            )
        )
    }
}
