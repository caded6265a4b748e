// Stand-in for the analytics SDK facade tracking.Tracking (no registry serves a package of this
// name). It takes its configuration and sends nothing.
package tracking

import config.TrackingConfig

class Tracking private constructor() {
    fun init(config: TrackingConfig) {
    }

    companion object {
        private val instance = Tracking()

        @JvmStatic
        fun getInstance(): Tracking = instance
    }
}
