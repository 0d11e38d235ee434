/*
 * Runs one continuation step. It reads the finished task's result, passes it to the owner's
 * SuccessContinuation, and wires the returned task back to the owning ContinueWithTask, so the
 * owner's target ends the same way.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
    final ContinueWithTask owner;
    final Task task;

    ContinuationRunnable(ContinueWithTask continueWithTask, Task task2) {
        this.owner = continueWithTask;
        this.task = task2;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = ContinueWithTask.getContinuation(this.owner).then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.owner.onFailure((Exception) e.getCause());
                return;
            }
            this.owner.onFailure(e);
            return;
        } catch (CancellationException e) {
            this.owner.onCanceled();
            return;
        } catch (Exception e2) {
            this.owner.onFailure(e2);
            return;
        }
        // A null task cannot be listened to, so it becomes a NullPointerException failure.
        if (then == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The direct executor forwards the outcome on the completing thread, with no extra hop.
        Executor executor = Tasks.DIRECT_EXECUTOR;
        then.addOnSuccessListener(executor, this.owner);
        then.addOnFailureListener(executor, this.owner);
        then.addOnCanceledListener(executor, this.owner);
    }
}
