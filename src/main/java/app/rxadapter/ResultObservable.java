/*
 * Turns a stream of Response into a stream of Result2 values. Each response is wrapped by
 * Result2.ofResponse and passed to downstream.c. An upstream throwable is wrapped by
 * Result2.ofError, passed to downstream.c as well, and followed by onComplete, so upstream errors
 * arrive as ordinary values.
 */
package app.rxadapter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import retrofit2.Response;


final class ResultObservable<T> extends Observable<Result2<T>> {
    private final Observable<Response<T>> upstream;

    ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void c0(Observer<? super Result2<T>> observer) {
        upstream.d(new ResultObserver<T>(observer));
    }

    private static class ResultObserver<R> implements Observer<Response<R>> {
        private final Observer<? super Result2<R>> downstream;

        ResultObserver(Observer<? super Result2<R>> downstream) {
            this.downstream = downstream;
        }

        @Override public void b(Disposable disposable) {
            downstream.b(disposable);
        }

        /**
         * Result2.ofResponse throws NullPointerException for a null response.
         */
        @Override public void c(Response<R> response) {
            downstream.c(Result2.ofResponse(response));
        }

        @Override public void a(Throwable throwable) {
            try {
                downstream.c(Result2.<R>ofError(throwable));
            } catch (Throwable t) {
                try {
                    downstream.a(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                }
                return;
            }
            downstream.onComplete();
        }

        @Override public void onComplete() {
            downstream.onComplete();
        }
    }
}
