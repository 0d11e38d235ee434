/*
 * Posts each runnable to a handler bound to the main Looper, so it runs later on the main thread
 * in post order.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import handler.LooperHandler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler handler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
