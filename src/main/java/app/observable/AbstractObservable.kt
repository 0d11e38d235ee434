package app.observable

import pd.r_2
import pd.v_2

/**
 * Observable that delivers the current value to every new subscriber right after subscribing.
 */
abstract class AbstractObservable<T> : r_2<T>() {

    protected abstract fun getValue(): T

    protected abstract fun subscribeActual(observer: v_2<in T>)

    /**
     * subscribeActual runs before getValue is read, so the observer is already attached when the
     * current value reaches it.
     */
    override fun c0(observer: v_2<in T>) {
        subscribeActual(observer)
        observer.c(getValue())
    }

    /** Same source without the value emitted on subscription. */
    fun toObservable(): r_2<T> {
        return InnerObservable()
    }

    private inner class InnerObservable : r_2<T>() {

        /**
         * Only subscribes, and sends no current value.
         */
        override fun c0(observer: v_2<in T>) {
            subscribeActual(observer)
        }
    }
}
