package images

import com.prinorix.forextest.R

object ImageDefaults {
    // shown while an image loads
    val defaultImage = R.drawable.image_placeholder
}
