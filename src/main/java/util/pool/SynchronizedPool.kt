/*
 * Guards both pool operations with one private lock, so each duplicate check with push, and each
 * pop, runs as a single step.
 */
package util.pool

/**
 * 线程安全的对象池
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    
    // 内部对象，用于加锁的共享对象
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
