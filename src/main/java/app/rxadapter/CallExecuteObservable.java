/*
 * Runs a cloned retrofit Call synchronously on the subscribing thread inside c0. Its Response goes
 * to observer.c, followed by onComplete. The ExecuteDisposable is handed to observer.b first so
 * the subscriber can cancel the call. Every step checks isDisposed, so nothing reaches the
 * observer after disposal.
 */
package app.rxadapter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import retrofit2.Response;
import retrofit2.Call;


final class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    CallExecuteObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override protected void c0(Observer<? super Response<T>> observer) {
        Call<T> call = originalCall.clone();
        ExecuteDisposable disposable = new ExecuteDisposable(call);
        observer.b(disposable);
        // A subscriber that disposes inside b stops the call from ever executing.
        if (disposable.isDisposed()) {
            return;
        }

        // Marks that onComplete has been reached, so a throw from it is not sent as a second
        // terminal event.
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            // Whether a cancel from dispose makes execute throw or return, disposal means nothing
            // is delivered to the observer.
            if (!disposable.isDisposed()) {
                observer.c(response);
            }
            if (!disposable.isDisposed()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                }
            }
        }
    }

    private static final class ExecuteDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        ExecuteDisposable(Call<?> call) {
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
