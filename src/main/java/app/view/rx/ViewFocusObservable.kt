/*
 * Emits a view's focus state. On subscribe, InitialValueObservable delivers initialValue, which is
 * the view's current hasFocus(). The listener then forwards each later change as true or false. A
 * view holds one OnFocusChangeListener, so subscribing replaces any existing one, and disposal
 * sets it to null.
 */
package app.view.rx

import android.view.View
import androidx.annotation.MainThread
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

internal class ViewFocusObservable(
    private val view: View
    ) : InitialValueObservable<Boolean>() {

    @MainThread
    override fun subscribeListener(observer: Observer<in Boolean>) {
        val listener = ViewFocusDisposable(view, observer)

        observer.onSubscribe(listener)
        // Unlike clicks, this path does not call checkMainThread.
        view.onFocusChangeListener = listener
    }

    override val initialValue: Boolean
        get() = view.hasFocus()

    private class ViewFocusDisposable(
        private val view: View,
        private val observer: Observer<in Boolean>
    ) : MainThreadDisposable(), View.OnFocusChangeListener {

        @MainThread
        override fun onDispose() {
            view.onFocusChangeListener = null
        }

        @MainThread
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Focus changes after disposal are not passed on.
            if (!isDisposed) {
                observer.onNext(hasFocus)
            }
        }
    }

}
