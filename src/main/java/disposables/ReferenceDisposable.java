/*
 * Disposable that holds a non-null value in an atomic reference. Disposing swaps the value for
 * null and hands the old value to onDispose, which runs at most once.
 */
package disposables;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;
import java.util.Objects;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    protected abstract void onDispose(T t);

    ReferenceDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        T v;
        // The plain get() check skips the atomic write once disposed. getAndSet ensures that only
        // one of several racing callers receives the value.
        if (get() != null && (v = getAndSet(null)) != null) {
            onDispose(v);
        }
    }

    @Override
    public final boolean isDisposed() {
        // The constructor rejects null, so a null value always means dispose has run.
        return get() == null;
    }
}
