/*
 * Declares a source that produces a value of type T on demand.
 */
package util.pool

/**
 * 供应商接口
 */
interface Supplier<T> {
    fun get(): T
}
