/*
 * Declares a callback that takes one item of type T.
 */
package util.pool

/**
 * 消费者接口
 */
interface Consumer<T> {
    fun accept(item: T)
}
