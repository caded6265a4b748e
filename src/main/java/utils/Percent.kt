package utils

import kotlin.math.roundToInt

/**
 * A share from 0 to 1 as a whole percentage (also TestResultSheetFragment's `progress.toPercent`).
 */
fun percent(share: Double): Int = (share * 100).roundToInt()
