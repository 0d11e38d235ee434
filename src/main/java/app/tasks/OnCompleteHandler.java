/*
 * Package-private hook called with a finished task, for example by CompletionQueue.drain.
 */
package app.tasks;

interface OnCompleteHandler<TResult> {
    void onComplete(Task<TResult> task);
}
