/*
 * Wraps both pool operations in one private lock, so concurrent acquire and release calls cannot
 * interleave.
 */
package pool

class SynchronizedPool(
    maxPoolSize: Int
) : SimplePool(maxPoolSize) {
    private val lock = Any()
    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
