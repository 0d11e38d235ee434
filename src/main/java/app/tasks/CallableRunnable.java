/*
 * Runs a Callable and completes the TaskImpl with its value or its exception.
 */
package app.tasks;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
    final Callable callable;
    final TaskImpl source;

    CallableRunnable(TaskImpl taskSource, Callable callable2) {
        this.source = taskSource;
        this.callable = callable2;
    }

    @Override
    public final void run() {
        try {
            this.source.setResult(this.callable.call());
        } catch (Exception e) {
            this.source.setException(e);
        } catch (Throwable th) {
            this.source.setException(new RuntimeException(th));
        }
    }
}
