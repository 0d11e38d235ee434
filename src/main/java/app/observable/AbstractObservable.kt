package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Observable that delivers the current value to every new subscriber right after subscribing.
 */
abstract class AbstractObservable<T> : Observable<T>() {

    protected abstract fun getValue(): T

    protected abstract fun subscribeActual(observer: Observer<in T>)

    /**
     * subscribeActual runs before getValue is read, so the observer is already attached when the
     * current value reaches it.
     */
    override fun c0(observer: Observer<in T>) {
        subscribeActual(observer)
        observer.c(getValue())
    }

    /** Same source without the value emitted on subscription. */
    fun toObservable(): Observable<T> {
        return InnerObservable()
    }

    private inner class InnerObservable : Observable<T>() {

        /**
         * Only subscribes, and sends no current value.
         */
        override fun c0(observer: Observer<in T>) {
            subscribeActual(observer)
        }
    }
}
