package utils

import kotlin.math.roundToInt

/**
 * A share from 0 to 1 as a whole percentage.
 */
fun percent(share: Double): Int = (share * 100).roundToInt()
