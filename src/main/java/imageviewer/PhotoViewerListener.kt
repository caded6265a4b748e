package imageviewer

/**
 * Told by [JsBridge] when an image in a section's page is tapped.
 */
interface PhotoViewerListener {
    fun showUrlDialog(url: String)
}
