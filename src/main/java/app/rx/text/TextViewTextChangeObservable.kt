/*
 * Observable over a TextView that emits the text passed to onTextChanged on each edit. r0 returns
 * the view's current text. In t0 the listener is passed to the observer's b and then added as the
 * watcher. Its a removes the watcher again.
 */
package app.rx.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.MainThreadDisposable

internal class TextViewTextChangeObservable(
    private val view: TextView,
) : InitialValueObservable<CharSequence?>() {

    override fun r0(): CharSequence? = view.text

    override fun t0(observer: Observer<in CharSequence?>) {
        val listener = TextChangeListener(view, observer)
        observer.b(listener)
        view.addTextChangedListener(listener)

    }

    private class TextChangeListener(private val view: TextView, private val observer: Observer<in CharSequence?>) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Edits that arrive once the listener is disposed are not forwarded to the observer's
            // c.
            if (!isDisposed) {
                observer.c(s)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun a() {
            view.removeTextChangedListener(this)
        }


    }

}
