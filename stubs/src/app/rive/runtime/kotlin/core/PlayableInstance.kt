// Stand-in for the Rive runtime's playing animation or state machine (rive-android is not served).
package app.rive.runtime.kotlin.core

interface PlayableInstance
