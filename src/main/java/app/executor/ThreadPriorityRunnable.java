/*
 * Runs the wrapped task after setting the calling thread to the default Android priority.
 */
package app.executor;

final class ThreadPriorityRunnable implements Runnable {
    private final Runnable delegate;

    public ThreadPriorityRunnable(Runnable runnable, int priority) {
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The priority is applied to whichever thread runs this, each time run is called.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        this.delegate.run();
    }
}
