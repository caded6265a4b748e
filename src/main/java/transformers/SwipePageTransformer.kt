package transformers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import swipe.SwipeDirection
import kotlin.math.roundToInt

/**
 * Swipe-back paging: the page in front slides over the one behind it, which moves slower (its
 * offset divided by [closePosition]) and darkens up to [maxDarknessAlpha] while it is covered.
 */
class SwipePageTransformer(
    private val direction: SwipeDirection,
    private val closePosition: Float,
    private val maxDarknessAlpha: Float,
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val vertical = direction == SwipeDirection.TOP_TO_BOTTOM || direction == SwipeDirection.BOTTOM_TO_TOP
        val size = if (vertical) page.height else page.width
        // Only the page behind (position -1..0) is moved and darkened; the front page keeps its
        // own offset and so slides over it.
        val behind = position < 0f && position > -1f
        val offset = if (behind) -position * size * (1f - 1f / closePosition) else 0f
        if (vertical) {
            page.translationY = offset
        } else {
            page.translationX = offset
        }
        val alpha = if (behind) (-position * maxDarknessAlpha * 255).roundToInt() else 0
        page.foreground = if (alpha > 0) ColorDrawable(Color.argb(alpha, 0, 0, 0)) else null
    }
}
