/*
 * Delivers a successful task's result to its OnCompleteListener's listener. It holds that
 * listener's lock across the null check and the onSuccess call, so a slow listener also delays
 * onComplete checks on the same object.
 */
package app.tasks;

final class TaskSuccessRunnable implements Runnable {
    final OnCompleteListener owner;
    final Task result;

    TaskSuccessRunnable(OnCompleteListener onCompleteListener, Task task) {
        this.owner = onCompleteListener;
        this.result = task;
    }

    @Override
    public final void run() {
        synchronized (OnCompleteListener.getLock(this.owner)) {
            if (OnCompleteListener.getListener(this.owner) != null) {
                OnCompleteListener.getListener(this.owner).onSuccess(this.result.getResult());
            }
        }
    }
}
