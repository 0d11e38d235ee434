/*
 * Turns a successful result into the next Task; a null return fails in ContinuationRunnable.
 */
package app.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult tresult) throws Exception;
}
