package swipe

/**
 * The direction a page is swiped away in. [key] is what a fragment argument or a layout attribute
 * stores (0 to 3, in declaration order).
 */
enum class SwipeDirection(val key: Int) {
    LEFT_TO_RIGHT(0),
    RIGHT_TO_LEFT(1),
    TOP_TO_BOTTOM(2),
    BOTTOM_TO_TOP(3);

    companion object {
        /** An unknown key gives LEFT_TO_RIGHT. */
        fun fromKey(key: Int): SwipeDirection = entries.firstOrNull { it.key == key } ?: LEFT_TO_RIGHT
    }
}
