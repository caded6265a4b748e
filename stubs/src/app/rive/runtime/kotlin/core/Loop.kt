// Stand-in for the Rive runtime's loop modes (rive-android is not served).
package app.rive.runtime.kotlin.core

enum class Loop { ONESHOT, LOOP, PINGPONG, AUTO }
