/*
 * showProgress and hideProgress hand off to the controller, which is given this button and also
 * draws in onDraw after the normal button content. startRotating saves the text, blanks it and
 * spins an arc by animating angle. restoreIdleState stops the spin and puts the saved text back.
 */
package morphbutton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import progressbutton.ProgressButtonController
import progressbutton.ProgressState

/**
 * A button that turns into a spinning ring while its action runs: showProgress hides the text
 * and spins, hideProgress brings the button back. ProgressButtonController decides what each draw
 * shows.
 */
open class MorphButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    /**
     * Built with this button.
     */
    private val controller = ProgressButtonController(this)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // 3 dp stroke with round ends.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val ring = RectF()
    /**
     * Null means no text is saved; startRotating fills it and restoreIdleState clears it.
     */
    private var idleText: CharSequence? = null
    private var angle = 0f
    private var rotation: ValueAnimator? = null

    fun showProgress() {
        controller.onStartProgress()
    }

    fun hideProgress() {
        controller.stopProgress()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        controller.onDraw(canvas)
    }

    fun setUpIdle() {
        // Keeps the first saved text, so a second start after the text was blanked does not save
        // "".
        if (idleText == null) idleText = text
    }

    fun startRotating() {
        setUpIdle()
        // Taps are blocked while the ring spins.
        isClickable = false
        text = ""
        // Cancels any running spin, so two animators never drive angle together.
        rotation?.cancel()
        rotation = ValueAnimator.ofFloat(0f, 360f).apply {
            // One full turn every 1000 ms at constant speed, repeating until cancelled.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        // Advances the controller only when it is not already in PROGRESS.
        if (controller.state != ProgressState.PROGRESS) controller.advance()
    }

    fun stopRotating() {
        rotation?.cancel()
        rotation = null
    }

    fun drawProgress(canvas: Canvas) {
        // The ring is half the smaller side, e.g. a 40 px ring centred in a 200 by 80 button.
        val size = minOf(width, height) * 0.5f
        ring.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        // Drawn in the current text colour, matching the text it replaces.
        paint.color = currentTextColor
        // A 270 degree arc leaves a 90 degree gap, which makes the rotation visible.
        canvas.drawArc(ring, angle, 270f, false, paint)
    }

    fun drawMorphing(canvas: Canvas) {
        drawProgress(canvas)
    }

    fun prepareMorph() {
        stopRotating()
    }

    fun finishProgress() {
        stopRotating()
    }

    fun morphToIdle() {
        controller.reset()
    }

    fun morphToDone() {
        restoreIdleState()
    }

    fun restoreIdleState() {
        stopRotating()
        // Puts the saved text back and clears it, so the next spin saves again.
        idleText?.let { text = it }
        idleText = null
        invalidate()
    }
}
