/*
 * Keeps up to a fixed number of instances for reuse as a stack. Release pushes an instance onto
 * the end of the filled part of the array, and acquire pops the one released most recently.
 */
package pool

open class SimplePool(
    maxPoolSize: Int
) : Pool {
    private val pool: Array<Any?>
    private var count = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by identity and scans only the filled slots.
     */
    private operator fun contains(instance: Any): Boolean {
        for (i in 0 until count) if (pool[i] === instance) return true
        return false
    }

    override fun release(instance: Any): Boolean {
        check(!contains(instance)) { "Already in the pool!" }
        if (count < pool.size) {
            pool[count] = instance
            count++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (count > 0) {
            val lastPooledIndex = count - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot drops the pool's reference to the instance being handed out.
            pool[lastPooledIndex] = null
            count--
            return instance
        }
        return null
    }
}
