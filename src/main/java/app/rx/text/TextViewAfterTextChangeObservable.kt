/*
 * Observable over a TextView that emits a TextChangeEvent from onTextChanged with the start,
 * before and count of each edit. r0 builds an event with the current text and zeros for all three
 * offsets. On t0 the listener is passed to the observer's b before being added as the watcher. Its
 * a removes the watcher again.
 */
package app.rx.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.MainThreadDisposable

internal class TextViewAfterTextChangeObservable(
    private val view: TextView
) : InitialValueObservable<TextChangeEvent>() {

    override fun r0(): TextChangeEvent =
        TextChangeEvent(view, view.text, 0, 0, 0)

    override fun t0(observer: Observer<in TextChangeEvent>) {
        val listener = AfterTextChangeListener(view, observer)
        observer.b(listener)
        view.addTextChangedListener(listener)
    }

    private class AfterTextChangeListener(
        private val view: TextView,
        private val observer: Observer<in TextChangeEvent>
    ) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Changes arriving after disposal are dropped rather than sent to the observer's c.
            if (!isDisposed) observer.c(TextChangeEvent(view, s, start, before, count))
        }

        override fun afterTextChanged(editable: Editable) {}

        override fun a() = view.removeTextChangedListener(this)
    }
}
