package app.pool

/**
 * Pool of objects with a fixed capacity.
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) : Pool<T> {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    /** Storage for the pooled instances. */
    private val items = arrayOfNulls<Any>(maxPoolSize)

    /** The actual size of the pool. */
    protected var size = 0

    /**
     * Returns a previously released instance or null.
     *
     * @return An instance of T or null when none is availible.
     */
    override fun acquire(): T? {
        return if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val ret = items[--size] as T
            items[size] = null
            return ret
        } else {
            null
        }
    }

    /**
     * Puts [instance] in the pool.
     *
     * Returns false when the pool is already full.
     */
    override fun release(instance: T): Boolean {
        // The identity scan makes release O(size); releasing the same instance twice throws
        // IllegalStateException instead of storing it twice.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size++] = instance
            return true
        }
        return false
    }

    /**
     * Returns whether [instance] is already in the pool.
     */
    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
