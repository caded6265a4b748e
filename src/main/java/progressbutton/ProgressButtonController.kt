/*
 * Tracks a MorphButton's progress state and turns calls into view actions: onDraw draws according
 * to the current state, advance, reset, startMorph and prepareMorph move the state, and
 * stopProgress and onStartProgress act on it.
 */
package progressbutton

import android.graphics.Canvas
import android.os.Handler
import morphbutton.MorphButton

class ProgressButtonController(private val view: MorphButton) {

    /**
     * Only this class changes it; it stays BEFORE_DRAW until the first onDraw.
     */
    var state: ProgressState = ProgressState.BEFORE_DRAW
        private set

    /**
     * Advances state by one in cycle of correctly progressing progressbar
     */
    fun advance() {
        // E.g. IDLE goes to PROGRESS, then DONE, then STOPPED, and any state but PROGRESS and
        // DONE, STOPPED included, goes back to PROGRESS.
        state = when (state) {
            ProgressState.PROGRESS -> {
                // State becomes DONE at once; the morph to done starts 50 ms later on the current
                // thread's looper.
                Handler().postDelayed({ view.morphToDone() }, 50L)
                ProgressState.DONE
            }
            ProgressState.DONE -> ProgressState.STOPPED
            else -> ProgressState.PROGRESS
        }
    }

    /**
     * Makes the button clickable, restores its idle state and sets state to idle.
     */
    fun reset() {
        view.isClickable = true
        view.restoreIdleState()

        state = ProgressState.IDLE
    }

    /**
     * Unlike prepareMorph, leaves the view's morph setup and drawables untouched.
     */
    fun startMorph() {
        view.isClickable = false

        state = ProgressState.MORPHING
    }

    /**
     * Prepares button for morphing
     */
    fun prepareMorph() {
        view.prepareMorph()

        view.isClickable = false
        view.setCompoundDrawables(null, null, null, null)

        state = ProgressState.MORPHING
    }

    fun onDraw(canvas: Canvas) {
        when (state) {
            ProgressState.BEFORE_DRAW -> {
                state = ProgressState.IDLE
                view.setUpIdle()
            }
            // Reached when progress starts before the first draw; every draw in this state repeats
            // the idle setup and rotation, and the state is not changed here.
            ProgressState.WAITING_PROGRESS -> {
                view.setUpIdle()
                view.startRotating()
            }
            ProgressState.PROGRESS ->
                view.drawProgress(canvas)
            ProgressState.MORPHING ->
                view.drawMorphing(canvas)
            else -> {
            }
        }
    }

    /**
     * Only the view morphs back; state is left as it was.
     */
    fun stopProgress() {
        when (state) {
            ProgressState.PROGRESS -> {
                view.finishProgress()
                view.morphToIdle()
            }
            ProgressState.WAITING_PROGRESS -> {
                view.stopRotating()
                view.morphToIdle()
            }
            ProgressState.BEFORE_DRAW, ProgressState.IDLE -> {
            }
            else ->
                view.morphToIdle()
        }
    }

    fun onStartProgress() {
        when (state) {
            ProgressState.BEFORE_DRAW -> {
                // Before the first draw only the request is recorded; onDraw then starts the
                // rotation.
                state = ProgressState.WAITING_PROGRESS
            }
            ProgressState.IDLE ->
                view.startRotating()
            else -> {
            }
        }
    }

    fun isProgressing() =
            state == ProgressState.PROGRESS ||
                    state == ProgressState.MORPHING ||
                    state == ProgressState.WAITING_PROGRESS


}
