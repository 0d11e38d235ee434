/*
 * Declares getting a pooled instance, possibly null, and returning it with a success flag.
 */
package util.pool

/**
 * 简单的对象池接口，提供获取和释放实例
 */
interface Pool<T> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}
