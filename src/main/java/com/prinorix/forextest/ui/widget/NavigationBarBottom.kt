/*
 * Footer with two clickable panels and a progress label. Panel clicks go to the Listener set by
 * setListener. updateProgress sets the label, the wording and the tints of both panels from the
 * current and last progress values. Until updateProgress is called, the panels keep their layout
 * defaults.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.prinorix.forextest.R
import app.ui.binding.RelativeGridBinding

/**
 * [NavigationBarBottom] is a footer with previous and next buttons and a progress label
 */
class NavigationBarBottom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onPrevious()
        fun onNext()
    }

    private var binding: RelativeGridBinding? = null
    private var listener: Listener? = null

    init {
        binding = RelativeGridBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // The left panel drives onNext and the right panel drives onPrevious.
            leftPanel.setOnClickListener(::onNextClicked)
            rightPanel.setOnClickListener(::onPreviousClicked)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun onPreviousClicked(v: View) {
        listener?.onPrevious()
    }

    private fun onNextClicked(v: View) {
        listener?.onNext()
    }

    fun updateProgress(
        progress: Int,
        lastProgress: Int,
        hasTest: Boolean,
        isNextLessonAvailable: Boolean
    ) {
        val binding = binding ?: return

        // Shows progress and lastProgress through the R.string.progress format.
        binding.footerText.text = context.getString(R.string.progress, progress, lastProgress)

        // The next side is dimmed only at the last item when there is neither a test nor a next
        // lesson.
        val updateColor = progress != lastProgress || hasTest || isNextLessonAvailable
        val colorId = if (updateColor) {
            R.color.colorHighlight
        } else {
            R.color.colorTextDim
        }
        val color = ContextCompat.getColor(context, colorId)
        binding.titleText.setTextColor(color)
        binding.imageFirst.setColorFilter(color)

        // At the last item with a test, the wording switches to the self-test prompt, e.g. 5 of 5
        // with hasTest shows do_self_test, highlighted.
        binding.titleText.setText(if (progress == lastProgress && hasTest) {
            R.string.do_self_test
        } else {
            R.string.do_next_theme
        })

        // Only progress 1 dims the previous side, so progress is treated as counting from 1.
        val progressColor = if (progress == 1) {
            R.color.colorTextDim
        } else {
            R.color.colorHighlight
        }
        val previousColor = ContextCompat.getColor(context, progressColor)
        binding.subtitleText.setTextColor(previousColor)
        binding.imageSecond.setColorFilter(previousColor)
    }
}
