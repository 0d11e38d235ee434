/*
 * Rx scheduler that runs tasks on a Handler's thread. Each task is hook-wrapped, put inside a
 * ScheduledRunnable, and sent as a delayed Message, marked asynchronous when requested. Worker
 * messages carry their worker as the token, so disposing a worker removes all of its pending tasks
 * at once, while each returned ScheduledRunnable can remove just its own. Exceptions from tasks go
 * to RxJavaPlugins.onError instead of reaching the Looper.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import disposables.Disposables;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;


final class HandlerScheduler extends Scheduler {
    /**
     * When true, each message is marked asynchronous, which Android lets pass synchronization
     * barriers in the queue.
     */
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override // Scheduler
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override // Scheduler
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        // Lets a registered RxJava hook wrap or replace the task before it is queued.
        Runnable u = RxJavaPlugins.onSchedule(runnable);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, u);
        Message message = Message.obtain(this.handler, scheduledRunnable);
        if (this.async) {
            message.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
        return scheduledRunnable;
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private volatile boolean disposed;
        private final boolean async;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override // Scheduler.Worker
        public Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            }
            // A disposed worker accepts no new work and hands back an empty disposable.
            if (this.disposed) {
                return Disposables.empty();
            }
            Runnable u = RxJavaPlugins.onSchedule(runnable);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, u);
            Message message = Message.obtain(this.handler, scheduledRunnable);
            // The worker is set as the message token so dispose can remove every message it sent
            // with a single call.
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
            // dispose may run between the first check and sending the message; this second check
            // removes a message that would otherwise outlive the disposal.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return Disposables.empty();
        }

        @Override // Disposable
        public void dispose() {
            // The flag is set before removal so that a concurrent schedule call sees it and takes
            // its cleanup path.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override // Disposable
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;


        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override // Disposable
        public void dispose() {
            // Removes any queued message for this runnable; a task that has already started keeps
            // running.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override // Disposable
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                // A thrown task error goes to the global RxJava error handler and does not
                // propagate to the Looper.
                this.runnable.run();
            } catch (Throwable th) {
                RxJavaPlugins.onError(th);
            }
        }
    }
}
