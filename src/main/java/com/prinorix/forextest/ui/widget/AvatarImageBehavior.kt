/*
 * Animates the child's position and size between two rectangles as an AppBarLayout scrolls. The
 * start is the child's own bounds and the end is the bounds of the view with id R.id.scroll, both
 * in the CoordinatorLayout's coordinates. Because layoutDependsOn accepts the app bar,
 * CoordinatorLayout calls onDependentViewChanged on each app bar move. The first such call records
 * both rectangles once. Each call then maps the app bar's scroll fraction onto left, top, width,
 * height and the scale of the image and name children.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.prinorix.forextest.R
import kotlin.math.abs

/**
 * Moves and resizes the child from its own bounds towards the target view's bounds
 * while the app bar collapses
 */
class AvatarImageBehavior(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Fixed id; there is no setter, so the end rectangle always comes from R.id.scroll.
     */
    private var targetViewId: Int = R.id.scroll
    /**
     * Left, top, width, height; an empty array means the bounds are not recorded yet.
     */
    private var startBounds = intArrayOf()
    private var endBounds = intArrayOf()

    private fun recordBounds(parent: CoordinatorLayout, child: View) {
        // Recording happens once, so any later layout change to the child or target is not picked
        // up.
        if (startBounds.isNotEmpty()) {
            return
        }

        startBounds = IntArray(4)
        endBounds = IntArray(4)

        startBounds[0] = child.x.toInt()
        startBounds[1] = child.y.toInt()
        startBounds[2] = child.width
        startBounds[3] = child.height

        var target: View = parent.findViewById<View>(targetViewId)
            ?: throw IllegalStateException("target view not found")

        // endBounds starts zeroed, so += here acts as assignment.
        endBounds[2] += target.width
        endBounds[3] += target.height

        // Sum the offsets of the target and its ancestors up to the parent
        while (target !== parent) {
            endBounds[0] += target.x.toInt()
            endBounds[1] += target.y.toInt()
            target = target.parent as View
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        recordBounds(parent, child)

        // A fraction of the scroll range, e.g. y = -150 with a range of 300 gives 0.5.
        val progress = abs((dependency as AppBarLayout).y) / dependency.totalScrollRange

        val startLeft = startBounds[0]
        val endLeft = endBounds[0]
        // Linear interpolation, e.g. start 40, end 240, progress 0.5 gives 140; the later fields
        // use the same formula.
        val left = startLeft + ((endLeft - startLeft) * progress).toInt()

        val startTop = startBounds[1]
        val endTop = endBounds[1]
        val top = startTop + ((endTop - startTop) * progress).toInt()

        val startWidth = startBounds[2]
        val endWidth = endBounds[2]
        val width = startWidth + ((endWidth - startWidth) * progress).toInt()

        val startHeight = startBounds[3]
        val endHeight = endBounds[3]
        val height = startHeight + ((endHeight - startHeight) * progress).toInt()

        with (child.layoutParams as CoordinatorLayout.LayoutParams) {
            this.width = width
            this.height = height
            // Assigning layoutParams back makes the view request a new layout with the new size.
            child.layoutParams = this
        }
        child.x = left.toFloat()
        child.y = top.toFloat()

        // At progress 0 this is 2 - endWidth/startWidth and at 1 it is 1, e.g. widths 200 to 100
        // scale from 1.5 down to 1.
        val scale = 1f + (1f - endWidth.toFloat() / startWidth) * (1f - progress)
        child.findViewById<AppCompatImageView>(R.id.image)?.apply { scaleX = scale; scaleY = scale }
        child.findViewById<TextView>(R.id.name)?.apply { scaleX = scale; scaleY = scale }
        return true
    }
}
