/*
 * setValue raises the pending flag, and each registered observer is wrapped. The first wrapper to
 * run clears the flag with compareAndSet and forwards the value. Other observers, and
 * re-deliveries when a lifecycle restarts, find the flag cleared and receive nothing.
 */
package allo.ua.utils;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value only once, to a single observer.
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A second observer is still registered with only a warning, and whichever wrapper runs
        // first consumes the value.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, t -> dispatchIfPending(observer, t));
    }

    private void dispatchIfPending(Observer<? super T> observer, T t) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }
}
