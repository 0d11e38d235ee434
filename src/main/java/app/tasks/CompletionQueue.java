/*
 * Collects completion handlers and runs them in FIFO order on whichever thread calls drain. The
 * lock guards the queue and the running flag, and only one drain loops at a time. A concurrent
 * call returns at once, and the active loop also runs handlers enqueued meanwhile.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class CompletionQueue<TResult> {
    private final Object lock = new Object();
    private Queue<OnCompleteHandler<TResult>> queue;
    private boolean running;

    public final void enqueue(OnCompleteHandler<TResult> onCompleteHandler) {
        synchronized (this.lock) {
            // The queue is created lazily, so a drain before any enqueue returns immediately.
            if (this.queue == null) {
                this.queue = new ArrayDeque<>();
            }
            this.queue.add(onCompleteHandler);
        }
    }

    public final void drain(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.queue == null || this.running) {
                return;
            }
            this.running = true;
        }
        while (true) {
            OnCompleteHandler<TResult> handler;
            synchronized (this.lock) {
                handler = this.queue.poll();
                if (handler == null) {
                    this.running = false;
                    return;
                }
            }
            // Called outside the lock, so a handler can enqueue without blocking.
            handler.onComplete(task);
        }
    }
}
