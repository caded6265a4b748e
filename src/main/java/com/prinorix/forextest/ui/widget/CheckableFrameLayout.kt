package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import app.ui.binding.FrameImageBinding

/**
 * A clickable icon with a checked state; subclasses pick the icon for each state in
 * [setCheckedImpl].
 */
abstract class CheckableFrameLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    protected val binding: FrameImageBinding = FrameImageBinding.inflate(LayoutInflater.from(context), this, true)

    protected var mOnCheckedChangeListener: ((Boolean) -> Unit)? = null

    private var checked: Boolean = false

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        mOnCheckedChangeListener = listener
    }

    protected abstract fun setCheckedImpl(checked: Boolean)

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Stored first, so isChecked already holds the new value inside the listener.
        this.checked = checked
        setCheckedImpl(checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
