package utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to pixels (also called dpToPx, toPixelsInt, Dimensions.dp, `56.dpToPx`; toPixels is
 * dp(x).toFloat()).
 */
object DimenProvider {
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
