/*
 * Keeps up to maxPoolSize released objects in a fixed array used as a stack. acquire takes back
 * the most recently released object, or returns null when the pool is empty.
 */
package util.pool

/**
 * 简单对象池实现
 * Responsible for maintaining instances.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    
    // 持有内部对象数组
    private val elements: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }

    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        val element: T?
        if (size > 0) {
            val index = size - 1
            element = elements[index] as T
            elements[index] = null
            size--
        } else {
            element = null
        }
        return element
    }

    override fun release(instance: T): Boolean {
        // Checks by identity and throws IllegalStateException on a second release of the same
        // object. A full pool returns false instead: with size 2, releasing a and b succeeds and
        // releasing c returns false.
        check(!contains(instance)) { "Already in the pool!" }
        return if (size < elements.size) {
            elements[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
