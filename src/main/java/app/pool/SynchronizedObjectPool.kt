package app.pool

/**
 * Thread-safe variant of [ObjectPool].
 */
open class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) :
    ObjectPool<T>(maxPoolSize) {
    /** Lock for thread safety */
    private val lock = Any()

    /** See [ObjectPool.acquire] */
    override fun acquire() = synchronized(lock) {
        super.acquire()
    }

    /** See [ObjectPool.release] */
    override fun release(instance: T) = synchronized(lock) {
        super.release(instance)
    }
}
