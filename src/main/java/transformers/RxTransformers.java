package transformers;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.exceptions.ResponseException;

import app.error.ErrorCallback;
import app.error.ErrorHandler;
import app.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The steps the API calls share: where a request runs and how its answer and its failure are
 * checked.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     */
    public static <T> SingleTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer getComputationTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A BaseResponse answer goes through ErrorHandler.checkResponse, so a response the server
     * marks as failed ends the stream with a RuntimeException whose cause is the
     * ResponseException. Any other failure goes through ErrorHandler.handleError, which tells the
     * callback (a null callback is allowed) and may replace the error with a wrapped
     * ResponseException.
     */
    @SuppressWarnings("unchecked")
    public static <T> SingleTransformer<T, T> handleErrors(ErrorCallback errorCallback) {
        return upstream -> upstream
                .map(response -> response instanceof BaseResponse
                        ? (T) ErrorHandler.getInstance().checkResponse((BaseResponse) response, errorCallback)
                        : response)
                .onErrorResumeNext(throwable -> {
                    if (!(throwable.getCause() instanceof ResponseException)) {
                        ErrorHandler.getInstance().handleError(throwable, errorCallback);
                    }
                    return Single.error(throwable);
                });
    }
}
