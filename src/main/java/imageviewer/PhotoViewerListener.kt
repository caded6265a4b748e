package imageviewer

/**
 * Told by [JsBridge] when an image in a section's page is tapped (also called WebinarsAdapter).
 */
interface PhotoViewerListener {
    fun showUrlDialog(url: String)
}
