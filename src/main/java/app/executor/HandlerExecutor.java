/*
 * Executor that queues each task on a LooperHandler for the given Looper, so tasks run later on
 * that Looper's thread and execute returns at once.
 */
package app.executor;

import looper.LooperHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {

    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new LooperHandler(looper);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
