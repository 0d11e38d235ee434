/*
 * Shared executors: one posts to the main thread, one runs inline.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class Tasks {
    public static final Executor MAIN_EXECUTOR = new MainThreadExecutor();
    static final Executor DIRECT_EXECUTOR = new DirectExecutor();
}
