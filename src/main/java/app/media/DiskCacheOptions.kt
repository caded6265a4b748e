/*
 * Shared Glide request options: the default image as placeholder, and disk caching of only the
 * original fetched data, not transformed results.
 */
package app.media

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import images.ImageDefaults

object DiskCacheOptions {

  val options: RequestOptions = RequestOptions()
    .placeholder(ImageDefaults.defaultImage)
    .diskCacheStrategy(DiskCacheStrategy.DATA)
}
