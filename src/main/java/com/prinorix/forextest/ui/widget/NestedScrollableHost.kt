/*
 * Lets a scrollable child inside a ViewPager2 keep a drag that runs along the pager's axis while
 * the child can still scroll that way, and otherwise lets the gesture go to the pager. Each
 * intercept pass looks for the nearest ViewPager2 ancestor and reads its orientation. On a down
 * event it asks the direct parent not to intercept. On a move past the touch slop, it lifts or
 * keeps that block depending on which way the finger travelled. downX and downY carry the down
 * position forward to the later move events.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var downX = 0f
    private var downY = 0f

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // The sign is flipped, so a positive drag (finger moving right or down) asks whether the
        // child can scroll in direction -1. For example, delta 1f gives -1 and -1f gives 1, while
        // a delta of 0 gives 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getChild(): View? =
        if (childCount > 0) getChildAt(0) else null

    /**
     * Climbs parents while they are Views, stopping at the first ViewPager2; returns null when
     * there is none or the chain reaches a non-View parent.
     */
    private fun getParentViewPager(): ViewPager2? {
        var pagerParent: View? = parent as? View
        while (pagerParent != null && pagerParent !is ViewPager2) {
            pagerParent = pagerParent.parent as? View
        }
        return pagerParent as? ViewPager2
    }

    // Keeps the gesture in the child while it can still scroll, otherwise hands it to the parent ViewPager2.
    private fun interceptParentTouch(e: MotionEvent) {
        val pager = getParentViewPager() ?: return
        val orientation = pager.orientation

        // When the child cannot scroll either way along the pager's axis, nothing is requested, so
        // the pager intercepts as it normally would.
        if (!canScrollInDirection(orientation, -1f) &&
            !canScrollInDirection(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            downX = e.x
            downY = e.y
            // Blocking interception already at down stops the pager from taking the gesture before
            // its direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - downX
            val dy = e.y - downY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager axis is halved, so a drag counts as along the pager only
            // when it is more than twice the cross movement. Horizontal pager, dx 30 and dy 20:
            // horizontal 15 against vertical 20, so it is treated as vertical.
            val horizontalDelta = abs(dx) * if (isVpHorizontal) .5f else 1f
            val verticalDelta = abs(dy) * if (isVpHorizontal) 1f else .5f

            if (horizontalDelta > touchSlop || verticalDelta > touchSlop) {
                // True when the drag runs mostly across the pager axis, and then ancestors may
                // intercept again. Along the axis, the block is kept only if the child can still
                // scroll in the drag's direction; otherwise the pager takes over.
                if (isVpHorizontal == (verticalDelta > horizontalDelta)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    /**
     * The return value is always the FrameLayout default; this class only changes the parent's
     * disallow flag.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        interceptParentTouch(e)
        return super.onInterceptTouchEvent(e)
    }
}
