/*
 * Builds a clickable row from the two-image layout and sets its label, left icon and right icon
 * from the Block styleable attributes. This all happens once, at construction.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.prinorix.forextest.R
import app.ui.binding.TwoImageRowBinding

class Block(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(cx: Context, attrs: AttributeSet?) : this(cx, attrs, 0)

    /**
     * Declared before init, so the row is already inflated when setupAttributes runs.
     */
    private val binding = TwoImageRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isClickable = true
        isFocusable =  true
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.Block, 0, 0).apply {
            if (hasValue(R.styleable.Block_blockText)) {
                binding.label.text = getText(R.styleable.Block_blockText)
            }

            // A missing attribute reads as 0, PAGE, which keeps the layout's own left icon; only
            // LINK swaps in the link icon and highlight tint.
            if (getInt(R.styleable.Block_blockLinkMode, 0) == LinkMode.LINK.value) {
                binding.leftIcon.setImageResource(R.drawable.ic_outline_link_24)
                binding.leftIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorTextHighlight))
            }

            val rightImageId = getResourceId(R.styleable.Block_blockRightIcon, 0)
            // 0 is the "no resource" default, so the right icon changes only when one is given.
            if (rightImageId > 0) {
                binding.rightIcon.setImageResource(rightImageId)
            }
            // The TypedArray is returned for reuse once all values are read.
            recycle()
        }
    }

    enum class LinkMode(val value: Int) {
        PAGE(0),
        LINK(1);
    }
}
