/*
 * Header with two lines of text from an inflated binding. The title goes in the second text view
 * and the subtitle in the first, and the getters and setters follow that mapping. binding is
 * public, so callers can also reach the views directly.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TwoTextRowBinding

class ToolbarHeader : FrameLayout {
    val binding: TwoTextRowBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = TwoTextRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getSubtitle(): CharSequence? = binding.firstText.text
    fun getTitle(): CharSequence? = binding.secondText.text

    fun setTitle(value: CharSequence?) { binding.secondText.text = value }
    fun setSubtitle(value: CharSequence?) { binding.firstText.text = value }
}
