package app.rxadapter;

import java.lang.reflect.Type;

import pd.r_2;
import pd.w_2;

import zf.E_2;

final class RxCallAdapter<R> implements zf.c_2<R, Object> {
    private final Type responseType;
    private final w_2 callbackExecutor;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxCallAdapter(Type responseType, w_2 callbackExecutor, boolean isAsync,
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

    @Override public Type a() {
        return responseType;
    }

    /**
     * Builds the chain: enqueue or execute, then an optional Result2 or body unwrap, then an
     * optional d0 with callbackExecutor, then a conversion picked by the flags.
     */
    @Override public Object b(zf.b_2<R> call) {
        r_2<E_2<R>> responseObservable = isAsync
                ? new CallEnqueueObservable<>(call)
                : new CallExecuteObservable<>(call);

        r_2<?> observable;
        if (isResult) {
            observable = new ResultObservable<>(responseObservable);
        } else if (isBody) {
            observable = new BodyObservable<>(responseObservable);
        } else {
            observable = responseObservable;
        }

        // A null callbackExecutor leaves the chain unchanged.
        if (callbackExecutor != null) {
            observable = observable.d0(callbackExecutor);
        }

        // Flags are checked in order, so if several are set the first one wins. With none set, the
        // result is Nd.a_2.n(observable).
        if (isFlowable) {
            return observable.k0(pd.a_2.LATEST);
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
        return Nd.a_2.n(observable);
    }
}
