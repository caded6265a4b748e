package utils

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for coroutine code: a CancellationException is rethrown, so cancellation still
 * reaches the caller.
 */
inline fun <T> runCatchingSuspend(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
