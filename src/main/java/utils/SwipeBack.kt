package utils

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.viewpager2.widget.ViewPager2
import swipe.SwipeDirection
import kotlin.math.roundToInt

// Helpers of the swipe-back pager (app.swipe.SwipePagerFragment).

private fun SwipeDirection.isHorizontal() =
    this == SwipeDirection.LEFT_TO_RIGHT || this == SwipeDirection.RIGHT_TO_LEFT

/**
 * Lays the pages out so that a swipe in [direction] goes back: in a row for the two horizontal
 * directions (mirrored for RIGHT_TO_LEFT), else in a column (BOTTOM_TO_TOP is not mirrored).
 */
fun ViewPager2.applyDirection(direction: SwipeDirection) {
    orientation = if (direction.isHorizontal()) ViewPager2.ORIENTATION_HORIZONTAL else ViewPager2.ORIENTATION_VERTICAL
    layoutDirection = if (direction == SwipeDirection.RIGHT_TO_LEFT) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}

/**
 * Drags the pager one page forward (or back) over [duration] ms, as a swipe would, and calls
 * [onEnd] once it rests on that page.
 */
fun ViewPager2.animatePage(forward: Boolean, direction: SwipeDirection, duration: Long, onEnd: () -> Unit) = doOnLayout {
    val target = currentItem + if (forward) 1 else -1
    val size = (if (direction.isHorizontal()) width else height).toFloat()
    if (!beginFakeDrag()) {
        setCurrentItem(target, false)
        onEnd()
        return@doOnLayout
    }
    // A drag towards the start (positive) goes back; right to left pages are mirrored.
    val sign = (if (forward) -1f else 1f) * (if (direction == SwipeDirection.RIGHT_TO_LEFT) -1f else 1f)
    var dragged = 0f
    ValueAnimator.ofFloat(0f, size).apply {
        this.duration = duration
        addUpdateListener {
            val value = it.animatedValue as Float
            fakeDragBy(sign * (value - dragged))
            dragged = value
        }
        doOnEnd {
            endFakeDrag()
            // The pager settles on the nearest page; then it is put on the target one, if the
            // drag fell short, and the caller is told.
            fun whenSettled() {
                if (scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    postOnAnimation(::whenSettled)
                    return
                }
                if (currentItem != target) setCurrentItem(target, false)
                onEnd()
            }
            post(::whenSettled)
        }
        start()
    }
}

/** Blocks (or lets through again) every touch on the activity's window. */
fun Activity.setInputBlocked(blocked: Boolean) {
    if (blocked) {
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

private fun Context.themeValue(attr: Int): TypedValue? =
    TypedValue().takeIf { theme.resolveAttribute(attr, it, true) }

/** The theme's colour [attr], else the colour resource [defRes]. */
fun Context.color(attr: Int, defRes: Int): Int =
    themeValue(attr)?.data ?: ContextCompat.getColor(this, defRes)

/** The theme's dimension [attr] in pixels, else the dimen resource [defRes]. */
fun Context.dimension(attr: Int, defRes: Int): Float =
    themeValue(attr)?.getDimension(resources.displayMetrics) ?: resources.getDimension(defRes)

/** The theme's float [attr], else the float dimen resource [defRes]. */
fun Context.fraction(attr: Int, defRes: Int): Float =
    themeValue(attr)?.float ?: ResourcesCompat.getFloat(resources, defRes)

/** The theme's integer [attr] in ms, else the integer resource [defRes]. */
fun Context.duration(attr: Int, defRes: Int): Long =
    (themeValue(attr)?.data ?: resources.getInteger(defRes)).toLong()

/**
 * Makes this view the shadow strip ([elevation] px deep) along the edge of the page that is
 * swiped away, on the side of the page behind it; the pager moves it with the page.
 */
fun View.setupTransitionView(direction: SwipeDirection, elevation: Float) {
    val depth = elevation.roundToInt()
    val (gravity, orientation) = when (direction) {
        SwipeDirection.LEFT_TO_RIGHT -> Gravity.END to GradientDrawable.Orientation.RIGHT_LEFT
        SwipeDirection.RIGHT_TO_LEFT -> Gravity.START to GradientDrawable.Orientation.LEFT_RIGHT
        SwipeDirection.TOP_TO_BOTTOM -> Gravity.BOTTOM to GradientDrawable.Orientation.BOTTOM_TOP
        SwipeDirection.BOTTOM_TO_TOP -> Gravity.TOP to GradientDrawable.Orientation.TOP_BOTTOM
    }
    layoutParams = (layoutParams as FrameLayout.LayoutParams).also {
        if (direction.isHorizontal()) it.width = depth else it.height = depth
        it.gravity = gravity
    }
    background = GradientDrawable(orientation, intArrayOf(Color.argb(64, 0, 0, 0), Color.TRANSPARENT))
    setVisible(false)
}
