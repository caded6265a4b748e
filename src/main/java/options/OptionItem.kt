package options

import androidx.annotation.DrawableRes

/**
 * One row of a single-choice list (languages, themes): [code] is what the screen stores.
 */
data class OptionItem(
    val code: String,
    val label: String,
    val isSelected: Boolean,
    @DrawableRes val iconRes: Int = 0
)
