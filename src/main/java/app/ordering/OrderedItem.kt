package app.ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract fun getSortKey(): SortKey

    abstract fun isPinned(): Boolean

    override fun compareTo(other: OrderedItem): Int {
        return compareItems(other)
    }
    /**
     * Ties on the sort key are broken only by pinned state; two pinned or two unpinned items
     * remain equal.
     */
    open fun compareItems(other: OrderedItem): Int {
        val compareTo = getSortKey().compareTo(other.getSortKey())
        // On equal keys, pinned items sort before unpinned ones
        return if (compareTo == 0 && !isPinned() && other.isPinned()) {
            1
        } else if (compareTo == 0 && isPinned() && !other.isPinned()) {
            -1
        } else compareTo
    }
}
