/*
 * Adapts a retrofit Call into an Observable of Response. On each subscription, c0 clones the call,
 * since a retrofit Call can run only once, then gives an EnqueueDisposable to observer.b. Only if
 * the observer has not disposed it is that same object passed to call.r1 as the Callback.
 * Disposing sets a volatile flag and cancels the cloned call, and the callback methods a and b
 * check the flag or the call's canceled state before reaching the observer.
 */
package app.rxadapter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;


final class CallEnqueueObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    CallEnqueueObservable(Call<T> call) {
        this.call = call;
    }

    @Override protected void c0(Observer<? super Response<T>> observer) {
        Call<T> call = this.call.clone();
        EnqueueDisposable<T> disposable = new EnqueueDisposable<>(call, observer);
        observer.b(disposable);
        // When the observer disposes inside b, the call is never handed to r1.
        if (!disposable.isDisposed()) {
            call.r1(disposable);
        }
    }

    private static final class EnqueueDisposable<T> implements Disposable, Callback<T> {
        private final Call<?> call;
        private final Observer<? super Response<T>> observer;
        private volatile boolean disposed;
        boolean emitted = false;

        EnqueueDisposable(Call<?> call, Observer<? super Response<T>> observer) {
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

        @Override public void a(Call<T> call, Response<T> response) {
            // A response that arrives after dispose is dropped with no terminal event.
            if (disposed) return;

            try {
                observer.c(response);

                if (!disposed) {
                    // Set before onComplete, so an exception thrown from onComplete goes to
                    // RxJavaPlugins.onError instead of becoming a second terminal error.
                    emitted = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                // A throwable from onComplete goes only to RxJavaPlugins; one from observer.c goes
                // to observer.a unless disposal happened in the meantime.
                if (emitted) {
                    RxJavaPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.a(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                    }
                }
            }
        }

        @Override public void b(Call<T> call, Throwable t) {
            // A failure on a call that was canceled, as dispose does, is not reported.
            if (call.isCanceled()) return;

            try {
                observer.a(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
            }
        }
    }
}
