/*
 * Throws IllegalStateException with the given message; the default message marks calls that must
 * not happen.
 */
package errors

import java.util.concurrent.ConcurrentHashMap

object ErrorHelper {

    private val cache = ConcurrentHashMap<Any, Any>()

    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }
}
