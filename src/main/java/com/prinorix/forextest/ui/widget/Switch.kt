/*
 * Toggle built from a knob card inside a track card; a click on the root toggles it. setChecked
 * and toggle store the state, then animate the knob 18dp to the right for checked or back to 0,
 * and recolor both cards. The listener runs only when the knob is not already at the target
 * offset.
 */
package com.prinorix.forextest.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.prinorix.forextest.R
import app.ui.binding.SwitchCardBinding
import utils.DimenProvider

class Switch : FrameLayout, Checkable {
    private val binding: SwitchCardBinding
    private var listener: ((Boolean) -> Unit)? = null

    private var checked: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = SwitchCardBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true
        isFocusable = true

        binding.root.setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    private fun setCheckedImpl(checked: Boolean) {
        val offset = DimenProvider.dp(if (checked) 18 else 0)
        // card.x is read at call time and compared with the target. If the knob already sits
        // there, the animation, the listener call and the recoloring are all skipped, so setting
        // the current state again does nothing visible.
        if (binding.card.x != offset.toFloat()) {
            val animation = ObjectAnimator.ofFloat(binding.card, "translationX", offset.toFloat())
            animation.duration = 200
            animation.start()

            // The listener runs as the 200ms animation starts, not when it ends.
            listener?.invoke(checked)

            binding.root.setCardBackgroundColor(ContextCompat.getColor(context, if (checked) R.color.green_dark else R.color.white_10))
            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, if (checked) R.color.green else R.color.white_20))
        }
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setCheckedImpl(checked)
    }

    override fun toggle() {
        this.checked = !checked
        setCheckedImpl(checked)
    }
}
