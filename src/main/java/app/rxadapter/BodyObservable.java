package app.rxadapter;

import pd.r_2;
import pd.v_2;

import retrofit2.adapter.rxjava2.HttpException;

import zf.E_2;

/**
 * Unwraps each response from upstream. When response.d() holds, response.a() is passed on;
 * otherwise the response is turned into an HttpException sent as an error.
 */
final class BodyObservable<T> extends r_2<T> {
    private final r_2<E_2<T>> upstream;

    BodyObservable(r_2<E_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override protected void c0(v_2<? super T> observer) {
        upstream.d(new BodyObserver<T>(observer));
    }

    private static class BodyObserver<R> implements v_2<E_2<R>> {
        private final v_2<? super R> downstream;
        private boolean terminated;

        BodyObserver(v_2<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override public void b(td.b_2 disposable) {
            downstream.b(disposable);
        }

        @Override public void c(E_2<R> response) {
            if (response.d()) {
                downstream.c(response.a());
            } else {
                // Set before the error goes out so that a later completion or error from upstream
                // is not delivered a second time.
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    downstream.a(t);
                } catch (Throwable inner) {
                    ud.a_2.b(inner);
                    // An error thrown by the downstream error handler has nowhere else to go, so
                    // both throwables are passed to Nd.a_2.s together.
                    Nd.a_2.s(new io.reactivex.exceptions.CompositeException(t, inner));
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
                Nd.a_2.s(broken);
            }
        }
    }
}
