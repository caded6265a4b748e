/*
 * A checkable frame that shows a checked or blank checkbox icon. The icon is tinted highlight when
 * checked and dim when not.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * [CheckableFrameLayout] that shows checkbox icons
 */
class CheckBox(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : CheckableFrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The blank icon is shown before any state is applied, so the view starts looking
        // unchecked.
        binding.icon.setImageResource(com.prinorix.forextest.R.drawable.ic_outline_check_box_outline_blank_24)
    }

    override fun setCheckedImpl(value: Boolean) {
        val imgId = if (value) {
            com.prinorix.forextest.R.drawable.ic_outline_check_box_24
        } else {
            com.prinorix.forextest.R.drawable.ic_outline_check_box_outline_blank_24
        }
        binding.icon.setImageResource(imgId)
        binding.icon.setColorFilter(context.getColor(if (value) {
            com.prinorix.forextest.R.color.colorTextHighlight
        } else {
            com.prinorix.forextest.R.color.colorTextDim
        }))

        // Runs after the icon and tint are updated, so a listener sees the new look.
        mOnCheckedChangeListener?.invoke(value)
    }
}
