package utils

/**
 * Runs [block] up to [times] times until it succeeds; the last failure is thrown.
 */
suspend fun <T> withRetry(times: Int = 3, block: suspend () -> T): T {
    repeat(times - 1) {
        try {
            return block()
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
    return block()
}
