// Stand-in for the analytics SDK's configuration config.TrackingConfig (no registry serves a
// package of this name; see tracking.Tracking).
package config

class TrackingConfig private constructor() {
    companion object {
        @JvmStatic
        fun create(): TrackingConfig = TrackingConfig()
    }
}
