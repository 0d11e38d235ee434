/*
 * Turns a stream of retrofit Response objects into a stream of their bodies. c0 wraps each
 * subscriber in a BodyObserver and passes it to upstream.d. A response for which d() is true has
 * its a() value passed to downstream.c. Any other response becomes an HttpException sent to
 * downstream.a, after which the terminated flag drops a later onComplete and reroutes a later
 * throwable to RxJavaPlugins.onError.
 */
package app.rxadapter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import retrofit2.Response;

import retrofit2.adapter.rxjava2.HttpException;


final class BodyObservable<T> extends Observable<T> {
    private final Observable<Response<T>> upstream;

    BodyObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    /**
     * Each subscription gets a new BodyObserver, so the terminated flag belongs to one subscriber.
     */
    @Override protected void c0(Observer<? super T> observer) {
        upstream.d(new BodyObserver<T>(observer));
    }

    private static class BodyObserver<R> implements Observer<Response<R>> {
        private final Observer<? super R> downstream;
        private boolean terminated;

        BodyObserver(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override public void b(Disposable disposable) {
            downstream.b(disposable);
        }

        @Override public void c(Response<R> response) {
            if (response.d()) {
                downstream.c(response.a());
            } else {
                // Set before downstream.a runs, so that even if it throws, a later onComplete is
                // dropped and a later a() is only reported.
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    downstream.a(t);
                } catch (Throwable inner) {
                    // throwIfFatal rethrows fatal JVM errors instead of letting them be wrapped.
                    Exceptions.throwIfFatal(inner);
                    // An error thrown by the downstream error handler has nowhere else to go, so
                    // both throwables are passed to RxJavaPlugins.onError together.
                    RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                }
            }
        }

        @Override public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override public void a(Throwable throwable) {
            if (!terminated) {
                downstream.a(throwable);
            } else {
                // c() already delivered an error downstream, so this one is only reported.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }
    }
}
