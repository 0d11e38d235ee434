package app.rxadapter;

import pd.r_2;
import pd.v_2;

import zf.E_2;

final class ResultObservable<T> extends r_2<Result2<T>> {
    private final r_2<E_2<T>> upstream;

    ResultObservable(r_2<E_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void c0(v_2<? super Result2<T>> observer) {
        upstream.d(new ResultObserver<T>(observer));
    }

    private static class ResultObserver<R> implements v_2<E_2<R>> {
        private final v_2<? super Result2<R>> downstream;

        ResultObserver(v_2<? super Result2<R>> downstream) {
            this.downstream = downstream;
        }

        @Override public void b(td.b_2 disposable) {
            downstream.b(disposable);
        }

        @Override public void c(E_2<R> response) {
            downstream.c(Result2.ofResponse(response));
        }

        /**
         * Upstream errors become a Result2 value followed by completion, so subscribers never
         * receive the upstream error itself.
         */
        @Override public void a(Throwable throwable) {
            try {
                downstream.c(Result2.<R>ofError(throwable));
            } catch (Throwable t) {
                try {
                    downstream.a(t);
                } catch (Throwable inner) {
                    ud.a_2.b(inner);
                    Nd.a_2.s(new io.reactivex.exceptions.CompositeException(t, inner));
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
