/*
 * Decodes a flag image from assets on the IO dispatcher; it throws rather than returning null.
 */
package images

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

/**
 * Country flags, bundled in assets as flags/<iso code>.png.
 */
object BitmapLoader {
    /**
     * Lower-casing with Locale.ROOT maps "DE" to flags/de.png; the stream is closed even when
     * decoding fails.
     */
    suspend fun load(assets: AssetManager, code: String): Bitmap = withContext(Dispatchers.IO) {
        assets.open("flags/${code.lowercase(Locale.ROOT)}.png").use {
            BitmapFactory.decodeStream(it) ?: throw IOException("No flag for $code")
        }
    }
}
