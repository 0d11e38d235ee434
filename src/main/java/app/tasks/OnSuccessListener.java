/*
 * Receives a successful task's result value, for example from TaskSuccessRunnable.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult tresult);
}
