/*
 * Adapts a success listener to OnCompleteHandler. For a successful task it schedules a
 * TaskSuccessRunnable on the given executor; failed or canceled tasks are ignored. The null check
 * on the listener is made under the lock here and repeated under the same lock when the runnable
 * runs.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class OnCompleteListener<TResult> implements OnCompleteHandler<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnSuccessListener<? super TResult> listener;

    public OnCompleteListener(Executor executor2, OnSuccessListener<? super TResult> onSuccessListener) {
        this.executor = executor2;
        this.listener = onSuccessListener;
    }

    /**
     * Static accessors that TaskSuccessRunnable uses to reach the private fields.
     */
    static OnSuccessListener getListener(OnCompleteListener onCompleteListener) {
        return onCompleteListener.listener;
    }

    static Object getLock(OnCompleteListener onCompleteListener) {
        return onCompleteListener.lock;
    }

    @Override // app.tasks.OnCompleteHandler
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new TaskSuccessRunnable(this, task));
        }
    }
}
