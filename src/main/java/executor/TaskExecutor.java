/*
 * A lazily created singleton that forwards main-thread and disk IO work to a delegate, which
 * starts as a DefaultTaskExecutor. The static Executor constants call into the singleton on each
 * run, so work given to them reaches the delegate the instance holds at that moment.
 */
package executor;

import java.util.concurrent.Executor;

public class TaskExecutor extends BaseTaskExecutor {

    /**
     * volatile so the unlocked read in getInstance sees a fully built instance once it is
     * published.
     */
    private static volatile TaskExecutor instance = null;

    /**
     * Executes any runnable on the main thread.
     */
    private static final Executor mainExecutor = TaskExecutor::postOnMain;

    /**
     * Executes any runnable on the disk IO thread.
     */
    private static final Executor diskExecutor = TaskExecutor::runOnDisk;

    private final BaseTaskExecutor defaultTaskExecutor;
    private BaseTaskExecutor delegate;

    private TaskExecutor() {
        defaultTaskExecutor = new DefaultTaskExecutor();
        delegate = defaultTaskExecutor;
    }

    public static Executor getDiskExecutor() {
        return diskExecutor;
    }

    /**
     * Double-checked locking: after the first creation the fast path skips the lock, and the
     * second null check inside the lock keeps two threads from both creating an instance.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    private static void postOnMain(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    /**
     * Executes the given runnable using the instance accessible from {@link #getInstance()}.
     *
     * @param runnable The runnable to execute.
     */
    private static void runOnDisk(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
