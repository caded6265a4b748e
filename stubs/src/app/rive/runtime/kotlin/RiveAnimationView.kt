// Stand-in for the Rive runtime's app.rive.runtime.kotlin.RiveAnimationView (rive-android is not
// served by Maven Central and its renderer is native, Android-only). A plain view that draws
// nothing; while it is playing it reports a loop to its listeners every LOOP_MS, so screens that
// wait for an animation's loop go on.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Loop
import app.rive.runtime.kotlin.core.PlayableInstance

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val listeners = mutableListOf<RiveFileController.Listener>()
    private var playing = true
    private var loop = Loop.AUTO

    private val tick = object : Runnable {
        override fun run() {
            if (!playing) return
            if (loop == Loop.ONESHOT) {
                playing = false
                listeners.toList().forEach { it.notifyStop(Instance) }
            } else {
                listeners.toList().forEach { it.notifyLoop(Instance) }
                postDelayed(this, LOOP_MS)
            }
        }
    }

    fun registerListener(listener: RiveFileController.Listener) {
        listeners += listener
    }

    fun play(animationName: String, loop: Loop = Loop.AUTO) {
        this.loop = loop
        playing = true
        removeCallbacks(tick)
        listeners.toList().forEach { it.notifyPlay(Instance) }
        postDelayed(tick, LOOP_MS)
    }

    fun stop() {
        if (!playing) return
        playing = false
        removeCallbacks(tick)
        listeners.toList().forEach { it.notifyStop(Instance) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playing) postDelayed(tick, LOOP_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private object Instance : PlayableInstance

    companion object {
        const val LOOP_MS = 1000L
    }
}
