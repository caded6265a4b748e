// Stand-in for the Rive runtime's entry point (rive-android is not served; it loads its native
// renderer here, the stand-in has none).
package app.rive.runtime.kotlin.core

import android.content.Context

object Rive {
    fun init(context: Context) {
    }
}
