package app.rxadapter;

import pd.r_2;
import pd.v_2;

import zf.E_2;

final class CallExecuteObservable<T> extends r_2<E_2<T>> {
    private final zf.b_2<T> originalCall;

    CallExecuteObservable(zf.b_2<T> originalCall) {
        this.originalCall = originalCall;
    }

    /**
     * Runs the call synchronously on the subscribing thread. Disposal is checked after each step
     * because it can happen while execute() blocks.
     */
    @Override protected void c0(v_2<? super E_2<T>> observer) {
        zf.b_2<T> call = originalCall.clone();
        ExecuteDisposable disposable = new ExecuteDisposable(call);
        observer.b(disposable);
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            E_2<T> response = call.execute();
            if (!disposable.isDisposed()) {
                observer.c(response);
            }
            if (!disposable.isDisposed()) {
                // Set before onComplete, so a throw from onComplete is not followed by an error to
                // the same observer.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            ud.a_2.b(t);
            if (terminated) {
                Nd.a_2.s(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    ud.a_2.b(inner);
                    Nd.a_2.s(new io.reactivex.exceptions.CompositeException(t, inner));
                }
            }
        }
    }

    private static final class ExecuteDisposable implements td.b_2 {
        private final zf.b_2<?> call;
        private volatile boolean disposed;

        ExecuteDisposable(zf.b_2<?> call) {
            this.call = call;
        }

        @Override public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
