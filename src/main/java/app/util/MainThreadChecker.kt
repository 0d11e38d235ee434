package app.util

import android.os.Looper
import pd.v_2
import disposables.c_2

object MainThreadChecker {
    @JvmStatic
    fun checkMainThread(observer: v_2<*>): Boolean {
        // Returns true only on the main looper. Otherwise it reports an IllegalStateException
        // naming the current thread to the observer and returns false.
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.b(c_2.b())
            val currentThread = Thread.currentThread()
            observer.a(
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
