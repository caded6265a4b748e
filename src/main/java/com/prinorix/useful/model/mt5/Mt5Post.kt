/*
 * Holds a post's text, counters, ids, link, author and quote. clearText returns the body with img
 * tags removed.
 */
package com.prinorix.useful.model.mt5

data class Mt5Post(

    var id: String?,

    val title: String,

    val body: String,

    val timestamp: Long,

    val thanks: Int,

    val threadid: Int,

    val parentid: Int,

    val first_image: String,

    val quote: Mt5PostQuotes,

    val descriptor: String,

    val author: Mt5PostAuthor,

    val link: String
) {
    /**
     * Strips self-closing img tags first, then paired img spans. Both matches are lazy, ignore
     * case and may cross lines, so "a<IMG src=x />b" becomes "ab".
     */
    fun clearText(): String {
        val imgRegex = "(\\<img.*?\\/\\>)".toRegex(
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )
        val imgContRegex = "(\\<img.*?\\>*?\\<\\/img\\>)".toRegex(
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )
        return body.replace(imgRegex, "").replace(imgContRegex, "")
    }
}
