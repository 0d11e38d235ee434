package app.executor;

final class ThreadPriorityRunnable implements Runnable {
    private final Runnable delegate;

    public ThreadPriorityRunnable(Runnable runnable, int i) {
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Resets the running thread to Android's default priority (0) before each run of the
        // delegate.
        android.os.Process.setThreadPriority(0);
        this.delegate.run();
    }
}
