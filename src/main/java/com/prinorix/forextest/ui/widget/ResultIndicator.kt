/*
 * Draws a circular progress ring with a percent label in the middle. setPercent, setColors and
 * setTextColors store a value and invalidate. onDraw draws a grey full track plus a sweep-gradient
 * arc for partial values, or a disk filled with a diagonal gradient when percent is exactly 1. The
 * label is the percent rounded up to a whole number, and its color depends on the same full-or-not
 * test. The gradients are rebuilt from the measured size on every draw, while the arc bounds are
 * computed once.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.prinorix.forextest.R
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import utils.DimenProvider

class ResultIndicator : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = DimenProvider.dp(2).toFloat()
        style = Paint.Style.STROKE
    }

    private val textPaint = Paint().apply {
        textSize = DimenProvider.dp(14).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.mont_bold)
        color = ContextCompat.getColor(context, R.color.white)
    }

    internal val ringWidth = DimenProvider.dp(2).toFloat()
    private var percent: Float = 0f

    private var colors = intArrayOf(
        ContextCompat.getColor(context, R.color.green),
        ContextCompat.getColor(context, R.color.green_2)
    )

    // Color resources for the label: first when the ring is full, second otherwise.
    private var textColors: Pair<Int, Int> = Pair(R.color.indicator_text_full, R.color.white)

    /**
     * Computed on the first draw from measuredWidth alone and kept afterwards. The oval is
     * therefore a square, inset by ringWidth on each side.
     */
    private val rect: Lazy<RectF> = lazy {
        RectF(
            ringWidth,
            ringWidth,
            (measuredWidth.toFloat() - ringWidth),
            (measuredWidth.toFloat() - ringWidth)
        )
    }

    fun setColors(colors: IntArray) {
        this.colors = colors
        invalidate()
    }

    /**
     * percent is a fraction: 0.375 draws a 135° arc and the label ceil(37.5) = 38.
     */
    fun setPercent(percent: Double) {
        this.percent = percent.toFloat()
        invalidate()
    }

    fun setTextColors(colors: Pair<Int, Int>) {
        textColors = colors
        invalidate()
    }

    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Exact float equality, so only a value of exactly 1.0 gives the filled disk and the
        // "full" text color.
        if (percent == 1.0f) {
            strokePaint.shader = circleGradient
            strokePaint.style = Paint.Style.FILL
            // With FILL style and a 360° sweep, the arc fills the whole circle.
            canvas.drawArc(rect.value, -90f, 360 * percent, false, strokePaint)
        } else {
            strokePaint.style = Paint.Style.STROKE
            // The grey track is drawn first; the gradient arc then goes on top, starting at 12
            // o'clock (-90°) and running clockwise.
            strokePaint.color = ContextCompat.getColor(context, R.color.white_50)
            strokePaint.shader = null
            canvas.drawArc(rect.value, -90f, 360f, false, strokePaint)

            strokePaint.shader = arcGradient
            canvas.drawArc(rect.value, -90f, 360 * percent, false, strokePaint)
        }

        textPaint.color = ContextCompat.getColor(context, if (percent == 1.0f) textColors.first else textColors.second)

        val text =
            context.getString(R.string.win_percent, ceil(percent * 100).toInt())
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Both coordinates use canvas.width, treating the view as square. Subtracting
        // bounds.bottom places the baseline so that the text's vertical middle sits at the centre.
        canvas.drawText(
            text,
            (canvas.width.toFloat() - textBounds.width()) / 2,
            (canvas.width.toFloat() + textBounds.height()) / 2 - textBounds.bottom,
            textPaint
        )
    }

    private val arcGradient: SweepGradient
        get() {
            val gradient = SweepGradient(
                measuredWidth.toFloat() / 2,
                measuredHeight.toFloat() / 2,
                colors,
                floatArrayOf(
                    .0f,
                    1.0f
                )
            )
            val matrix = Matrix()
            // A SweepGradient starts at 3 o'clock; rotating it -90° about the centre aligns its
            // start with the arc's start. The two stop positions require colors to hold exactly
            // two entries, so setColors must pass two.
            matrix.setRotate(-90f, measuredWidth.toFloat() / 2, measuredHeight.toFloat() / 2)
            gradient.setLocalMatrix(matrix)
            return gradient
        }

    private val circleGradient: LinearGradient
        get() {
            // The gradient runs between the 45° points of the circle, upper-left to lower-right.
            // For width 100 that is from about (14.6, 14.6) to (85.4, 85.4).
            val half = measuredWidth.toFloat() / 2
            return LinearGradient(
                (half * (1 - cos(PI / 4))).toFloat(),
                (half * (1 - sin(PI / 4))).toFloat(),
                (half * (1 + cos(PI / 4))).toFloat(),
                (half * (1 + sin(PI / 4))).toFloat(),
                colors,
                floatArrayOf(
                    0f,
                    1f
                ),
                Shader.TileMode.CLAMP
            )
        }
}
