/*
 * Settings row inflated from a layout binding and set up from XML attributes: title, optional
 * subtitle, row kind, arrow and value icons, and value text. A SWITCHER row shows the switch,
 * hides the value views and arrow, and forwards switch changes to onCheckChanged; any other kind
 * hides the switch. Setting value or calling setValueIcon later shows those views again, whatever
 * the attributes hid.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prinorix.forextest.R
import app.ui.binding.SwitchRowBinding
import utils.DimenProvider
import utils.setVisible

class SettingsBlock : FrameLayout {
    private val binding: SwitchRowBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * setupAttributes must run after inflation because it writes into the binding's views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = SwitchRowBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true
        isFocusable = true

        setupAttributes(attrs)
    }

    val isChecked
        get() = binding.switcher.isChecked

    var value: CharSequence
        get() = binding.value.text
        set(value) {
            binding.value.text = value
            binding.value.setVisible(true)
        }

    /**
     * Only called for SWITCHER rows, since the switch listener is installed only there; while it
     * is null, changes are dropped.
     */
    var onCheckChanged: ((Boolean) -> Unit)? = null

    fun setChecked(value: Boolean) { binding.switcher.isChecked = value }
    fun setValueIcon(resId: Int) {
        binding.valueIcon.setImageResource(resId)
        binding.valueIcon.setVisible(true)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SettingsBlock, 0, 0)

        if (styledAttrs.hasValue(R.styleable.SettingsBlock_settingsTitle)) {
            binding.title.text = styledAttrs.getText(R.styleable.SettingsBlock_settingsTitle)
        }

        if (styledAttrs.hasValue(R.styleable.SettingsBlock_settingsSubtitle)) {
            binding.subtitle.text = styledAttrs.getText(R.styleable.SettingsBlock_settingsSubtitle)
        } else {
            binding.subtitle.setVisible(false)
        }

        // A missing settingsKind reads as 0, which is INFO, so the switch is hidden.
        when (styledAttrs.getInt(R.styleable.SettingsBlock_settingsKind, 0)) {
            RowKind.SWITCHER.value -> {
                binding.valueIcon.setVisible(false)
                binding.value.setVisible(false)
                binding.arrowIcon.setVisible(false)

                // The 15dp side padding is applied only to switcher rows.
                binding.root.setPadding(DimenProvider.dp(15), 0, DimenProvider.dp(15), 0)

                binding.switcher.setOnCheckedChangeListener {
                    onCheckChanged?.invoke(it)
                }
            }
            else -> binding.switcher.setVisible(false)
        }

        // A resource id of 0 means the attribute is absent. Setting the image does not change
        // visibility, so an arrow given to a SWITCHER row stays hidden.
        styledAttrs.getResourceId(R.styleable.SettingsBlock_settingsArrowIcon, 0).let {
            if (it > 0)
                binding.arrowIcon.setImageResource(it)
            else
                binding.arrowIcon.setVisible(false)
        }

        styledAttrs.getResourceId(R.styleable.SettingsBlock_settingsValueIcon, 0).let {
            if (it > 0)
                binding.valueIcon.setImageResource(it)
            else
                binding.valueIcon.setVisible(false)
        }

        styledAttrs.hasValue(R.styleable.SettingsBlock_settingsValue).let {
            if (it)
                binding.value.text = styledAttrs.getText(R.styleable.SettingsBlock_settingsValue)
            else
                binding.value.setVisible(false)
        }

        // The TypedArray must not be read after recycle, so every attribute is read before this
        // call.
        styledAttrs.recycle()
    }

    /**
     * value is compared with the integer read from the settingsKind attribute.
     */
    enum class RowKind(
        val value: Int
    ) {
        INFO(0), SWITCHER(1)
    }
}
