/*
 * Turns clicks on one view into an Observable that emits Unit per click. Each subscription
 * installs its own listener, which disposal removes. A view holds a single OnClickListener, so a
 * new subscription, or any other setOnClickListener call, replaces the previous listener.
 */
package app.view.rx

import android.view.View
import androidx.annotation.MainThread
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewClickObservable(
    private val view: View
) : Observable<Unit>() {

    @MainThread
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, rxbinding's checkMainThread signals an error to the observer and no
        // listener is installed.
        if (!checkMainThread(observer)) return

        val listener = ViewClickDisposable(view, observer)

        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // click arrives.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        @MainThread
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        @MainThread
        override fun onClick(v: View) {
            // Drops clicks that arrive after disposal.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
