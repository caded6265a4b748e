package viewtags

// What ViewTagHelper keeps on a view under its tag key; clear() forgets it.
class TagHolder {
    private val tags = HashMap<Int, Any?>()

    fun clear() = tags.clear()
}
