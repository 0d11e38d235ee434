/*
 * Bridges a finished source task to the Task returned by a SuccessContinuation and mirrors that
 * task's outcome into a TaskImpl. onComplete hands a ContinuationRunnable to the chosen executor.
 * The runnable calls the continuation and registers this object as success, failure and cancel
 * listener on the returned task. Those three callbacks forward directly to setResult, setException
 * or setCanceled on the target.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinueWithTask<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, OnCompleteHandler<TResult> {
    private final Executor executor;
    private final SuccessContinuation<TResult, TContinuationResult> continuation;
    private final TaskImpl<TContinuationResult> source;

    public ContinueWithTask(Executor executor2, SuccessContinuation<TResult, TContinuationResult> successContinuation, TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor2;
        this.continuation = successContinuation;
        this.source = taskSource;
    }

    /**
     * Static accessor that lets ContinuationRunnable reach the private continuation.
     */
    static SuccessContinuation getContinuation(ContinueWithTask continueWithTask) {
        return continueWithTask.continuation;
    }

    @Override // app.tasks.OnCompleteHandler
    public final void onComplete(Task<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override // app.tasks.OnCanceledListener
    public final void onCanceled() {
        this.source.setCanceled();
    }

    @Override // app.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        this.source.setException(exc);
    }

    @Override // app.tasks.OnSuccessListener
    public final void onSuccess(TContinuationResult tcontinuationresult) {
        this.source.setResult(tcontinuationresult);
    }
}
