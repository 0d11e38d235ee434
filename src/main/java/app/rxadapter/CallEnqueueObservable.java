package app.rxadapter;

import pd.r_2;
import pd.v_2;

import zf.E_2;

final class CallEnqueueObservable<T> extends r_2<E_2<T>> {
    private final zf.b_2<T> call;

    CallEnqueueObservable(zf.b_2<T> call) {
        this.call = call;
    }

    @Override protected void c0(v_2<? super E_2<T>> observer) {
        // Cloned for each subscription, so every subscriber works on its own copy and the stored
        // call itself is never enqueued.
        zf.b_2<T> call = this.call.clone();
        EnqueueDisposable<T> disposable = new EnqueueDisposable<>(call, observer);
        // The disposable is handed out before enqueuing, so a subscriber that disposes at once
        // stops the request from being enqueued.
        observer.b(disposable);
        if (!disposable.isDisposed()) {
            call.r1(disposable);
        }
    }

    private static final class EnqueueDisposable<T> implements td.b_2, zf.d_2<T> {
        private final zf.b_2<?> call;
        private final v_2<? super E_2<T>> observer;
        private volatile boolean disposed;
        boolean emitted = false;

        EnqueueDisposable(zf.b_2<?> call, v_2<? super E_2<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void a(zf.b_2<T> call, E_2<T> response) {
            if (disposed) return;

            try {
                observer.c(response);

                if (!disposed) {
                    // Set before onComplete, so an exception thrown from onComplete goes to
                    // Nd.a_2.s instead of becoming a second terminal error.
                    emitted = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                ud.a_2.b(t);
                if (emitted) {
                    Nd.a_2.s(t);
                } else if (!disposed) {
                    try {
                        observer.a(t);
                    } catch (Throwable inner) {
                        ud.a_2.b(inner);
                        Nd.a_2.s(new io.reactivex.exceptions.CompositeException(t, inner));
                    }
                }
            }
        }

        @Override public void b(zf.b_2<T> call, Throwable t) {
            // Disposal cancels the call, so a failure that follows a cancel is dropped instead of
            // delivered.
            if (call.isCanceled()) return;

            try {
                observer.a(t);
            } catch (Throwable inner) {
                ud.a_2.b(inner);
                Nd.a_2.s(new io.reactivex.exceptions.CompositeException(t, inner));
            }
        }
    }
}
