/*
 * Turns API failures into ErrorCallback calls or exceptions. checkResponse returns successful
 * BaseResponses, swapping an adult-forbidden result for a fresh empty instance of the same class.
 * Any other response makes it throw a ResponseException built from its error code and message,
 * after first telling the callback about code 7001. handleError maps HttpException status codes,
 * timeouts and I/O errors to callback methods and rethrows whatever it cannot route. Both methods
 * are synchronized on the one shared instance.
 */
package app.error;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.exceptions.ResponseException;
import allo.ua.utils.LogUtil;

import io.reactivex.rxjava3.exceptions.Exceptions;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public final class ErrorHandler {
    private static ErrorHandler instance;

    private ErrorHandler() {
    }

    /**
     * Creates the single instance lazily. static synchronized already locks ErrorHandler.class, so
     * the inner block takes the same lock a second time.
     */
    public static synchronized ErrorHandler getInstance() {
        synchronized (ErrorHandler.class) {
            if (instance == null) {
                instance = new ErrorHandler();
            }
            return instance;
        }
    }

    /**
     * Always throws. The checked ResponseException leaves as whatever Exceptions.propagate
     * produces, so callers need no throws clause.
     */
    private void throwResponseException(String errorCode, String errorMessage) {
        try {
            throw new ResponseException(errorMessage, errorCode);
        } catch (ResponseException e) {
            // Rethrown in wrapped form
            throw Exceptions.propagate(e);
        }
    }

    public synchronized BaseResponse checkResponse(BaseResponse baseResponse, ErrorCallback errorCallback) {
        if (baseResponse.isSuccess()) {
            if (baseResponse.isAdultForbiddenResult()) {
                try {
                    // Builds an empty object of the response's runtime class through its no-arg
                    // constructor. If that fails, the stack trace is printed and the original
                    // response is returned unchanged.
                    baseResponse = (BaseResponse) baseResponse.getClass().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return baseResponse;
        }
        int errorCode = baseResponse.getErrorCode();
        // Code 7001 calls the callback with only responseCodeError set and logs the error, but
        // still goes on to throw below like every other failed response.
        if (errorCode == 7001) {
            if (errorCallback != null) {
                errorCallback.handleForbiddenResponse(false, false, true);
            }
            LogUtil.logMessage("Response error (catchError(String response, int code)) " + baseResponse.getError() + " " + baseResponse.getCode());
        }
        throwResponseException(String.valueOf(baseResponse.getErrorCode()), baseResponse.getError());
        // Never reached at run time, because the call above throws.
        return baseResponse;
    }

    public synchronized void handleError(Throwable throwable, ErrorCallback errorCallback) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            LogUtil.logMessage("Error - " + httpException.code() + ", message: " + httpException.message());
            // Checked in order: 403 uses the int overload, 474 sets customStatusError, and 500 or
            // above sets serverError. For example, a 502 becomes handleForbiddenResponse(true,
            // false, false). With a null callback an HttpException is only logged, never rethrown.
            if (httpException.code() == 403 && errorCallback != null) {
                errorCallback.handleForbiddenResponse(403);
            } else if (httpException.code() == 474 && errorCallback != null) {
                errorCallback.handleForbiddenResponse(false, true, false);
            } else if (httpException.code() >= 500 && errorCallback != null) {
                errorCallback.handleForbiddenResponse(true, false, false);
            } else if (errorCallback != null) {
                errorCallback.onUnknownError(httpException.code());
            }
        } else if ((throwable instanceof SocketTimeoutException) && errorCallback != null) {
            errorCallback.onTimeout();
        } else if ((throwable instanceof IOException) && errorCallback != null && throwable.getMessage() != null && !throwable.getMessage().equals("Canceled")) {
            errorCallback.onNetworkError();
        } else {
            // The throwable's message is passed as the error code and the error message is null.
            throwResponseException(throwable.getMessage(), null);
        }
    }
}
