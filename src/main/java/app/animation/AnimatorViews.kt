/*
 * Extension helpers: one finishes an animator and drops its listeners; two resize a view by
 * writing its layout params back.
 */
package app.animation

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

fun Animator.cancelAnimator() {
    end()
    removeAllListeners()
    cancel()
}

fun View.setHeight(height: Int) {
    val params = layoutParams
    params.height = height
    layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = layoutParams
    params.width = width
    layoutParams = params
}
