/*
 * A retrofit CallAdapter that builds, for each Call passed to b, an Observable chain chosen by
 * flags fixed at construction. isAsync picks CallEnqueueObservable over CallExecuteObservable as
 * the source of Response values. isResult then wraps it in ResultObservable, or failing that
 * isBody wraps it in BodyObservable; with neither set, responses go out unchanged. A non-null
 * callbackExecutor is applied through d0 before the final conversion.
 */
package app.rxadapter;

import java.lang.reflect.Type;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.CallAdapter;


final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    private final Type responseType;
    private final Scheduler callbackExecutor;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxCallAdapter(Type responseType, Scheduler callbackExecutor, boolean isAsync,
                  boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle,
                  boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    /**
     * Returns the responseType given to the constructor, unchanged.
     */
    @Override public Type a() {
        return responseType;
    }

    @Override public Object b(Call<R> call) {
        Observable<Response<R>> responseObservable = isAsync
                ? new CallEnqueueObservable<>(call)
                : new CallExecuteObservable<>(call);

        Observable<?> observable;
        // isResult is checked before isBody, so with both set the ResultObservable wrapper is
        // used.
        if (isResult) {
            observable = new ResultObservable<>(responseObservable);
        } else if (isBody) {
            observable = new BodyObservable<>(responseObservable);
        } else {
            observable = responseObservable;
        }

        // A null callbackExecutor leaves the chain as built, without the d0 step.
        if (callbackExecutor != null) {
            observable = observable.d0(callbackExecutor);
        }

        // Flags are checked in order, so if several are set the first one wins. With none set, the
        // result is RxJavaPlugins.onAssembly(observable).
        if (isFlowable) {
            return observable.k0(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.W();
        }
        if (isMaybe) {
            return observable.V();
        }
        if (isCompletable) {
            return observable.J();
        }
        return RxJavaPlugins.onAssembly(observable);
    }
}
