/*
 * Turns dp into whole pixels by the system density: dp(10) at a density of 2.75 gives 28.
 */
package utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to pixels.
 */
object DimenProvider {
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
