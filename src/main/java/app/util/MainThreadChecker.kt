/*
 * On the main looper it returns true. Elsewhere it gives the observer a disposed Disposable and
 * then an IllegalStateException naming the current thread, and returns false.
 */
package app.util

import android.os.Looper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

object MainThreadChecker {
    @JvmStatic
    fun checkMainThread(observer: Observer<*>): Boolean {
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposable.disposed())
            val currentThread = Thread.currentThread()
            observer.onError(
                IllegalStateException(
                    "Expected to be called on the main thread but was " + currentThread.name,
                ),
            )
            false
        } else {
            true
        }
    }
}
