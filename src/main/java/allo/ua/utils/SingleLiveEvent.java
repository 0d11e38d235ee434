package allo.ua.utils;

import android.util.Log;

import androidx.lifecycle.n_2;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value only once, to a single observer.
public class SingleLiveEvent<T> extends androidx.lifecycle.u_2<T> {

    private AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void i(n_2 owner, v_2<? super T> observer) {
        if (h()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Each observer is wrapped so that delivery goes through the shared pending flag.
        super.i(owner, t -> dispatchIfPending(observer, t));
    }

    private void dispatchIfPending(v_2<? super T> observer, T t) {
        // Only the first wrapper to flip the flag receives the value; any other observer skips it.
        if (pending.compareAndSet(true, false)) {
            observer.b(t);
        }
    }

    @Override
    public void p(T t) {
        // The flag is set before the value is passed on, so the wrapper sees it as pending.
        pending.set(true);
        super.p(t);
    }
}
