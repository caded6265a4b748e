/*
 * Radio-style checkable row whose icon switches between set and unset drawables, tinted green when
 * checked and half-white otherwise.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.prinorix.forextest.R

class Radio : CheckableFrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding.icon.setImageResource(R.drawable.radio_unset)
    }

    override fun setCheckedImpl(checked: Boolean) {
        // The listener runs on each call of this method, before the icon and tint change.
        mOnCheckedChangeListener?.invoke(checked)
        binding.icon.setImageResource(if (checked) R.drawable.radio_set else R.drawable.radio_unset)
        binding.icon.setColorFilter(context.getColor(if (checked) R.color.green else R.color.white_50))
    }
}
