/*
 * Receives error outcomes from ErrorHandler: forbidden or failed responses, network errors,
 * timeouts and unknown codes.
 */
package app.error;

public interface ErrorCallback {
    void handleForbiddenResponse(int code);

    void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError);

    void onNetworkError();

    void onTimeout();

    void onUnknownError(int code);
}
