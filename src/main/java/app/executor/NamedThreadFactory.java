/*
 * Thread factory that takes threads from the default factory, names each one with the same fixed
 * name, and wraps each task so the thread sets the default Android priority before running it.
 */
package app.executor;

import androidx.core.util.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    private final String threadName;

    public NamedThreadFactory(String name) {
        // A null name fails here, at construction, rather than when threads are later created.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new ThreadPriorityRunnable(runnable, 0));
        // Every thread from one factory gets the identical name, with no counter.
        newThread.setName(this.threadName);
        return newThread;
    }
}
