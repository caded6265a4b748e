/*
 * Holds one analytic news item, and orders items newest first by timestamp.
 */
package com.prinorix.useful.model.mt5

data class Mt5NewsAnalytic(
    var id: String?,
    val type: Int,
    val hits: Int,
    val author: Mt5Author?,
    val first_image: String,
    val timestamp: Int,
    val title: String,
    val description: String,
    val body: String,
    val type_name: String
) : Comparable<Mt5NewsAnalytic> {

    /**
     * This returns -1 when this timestamp is larger, so sorted() puts higher timestamps first. For
     * example, 200 against 100 gives -1.
     */
    override fun compareTo(other: Mt5NewsAnalytic): Int {
        if (other.timestamp == timestamp) return 0
        return if (other.timestamp > timestamp) 1 else -1
    }
}
