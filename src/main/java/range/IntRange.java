/*
 * Emits count consecutive integers starting at start to each subscriber, either by pushing them in
 * a loop or, when the consumer asks for synchronous fusion, by letting it pull them through poll.
 * Each subscription gets its own RangeDisposable. Its index advances with each value, and its
 * atomic int flag, 0 while open and non-zero once disposed or finished, stops the loop.
 */
package range;

import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class IntRange extends Observable<Integer> {

    private final int start;
    private final long end;

    public IntRange(int start, int count) {
        this.start = start;
        // Widened to long so start plus count cannot wrap: start Integer.MAX_VALUE with count 1
        // gives end 2147483648, so one value is emitted.
        this.end = (long) start + count;
    }

    @Override
    protected void c0(Observer<? super Integer> observer) {
        RangeDisposable d = new RangeDisposable(observer, start, end);
        // run checks fused and the flag only after this call returns, so a fusion request or
        // dispose made during it stops the push loop.
        observer.b(d);

        d.run();
    }

    static final class RangeDisposable extends BasicIntQueueDisposable<Integer> {
        private static final long serialVersionUID = 396518478098735504L;
        final Observer<? super Integer> downstream;
        final long end;

        long index;

        boolean fused;

        RangeDisposable(Observer<? super Integer> downstream, long index, long end) {
            this.downstream = downstream;
            this.index = index;
            this.end = end;
        }

        @Override
        public void clear() {
            index = end;
            // Setting the flag makes isDisposed report true once the queue is cleared.
            lazySet(1);
        }

        @Override
        public Integer poll() throws Exception {
            long i = index;
            // Pull path: returns the current index and advances it; for start 3 and count 2 it
            // yields 3, 4, then null.
            if (i != end) {
                index = i + 1;
                return (int) i;
            }
            lazySet(1);
            return null;
        }

        @Override
        public void dispose() {
            set(1);
        }

        @Override
        public boolean isDisposed() {
            return get() != 0;
        }

        @Override
        public boolean isEmpty() {
            return index == end;
        }

        @Override
        public int requestFusion(int mode) {
            // only synchronous fusion (mode 1) is supported
            if ((mode & 1) != 0) {
                fused = true;
                return 1;
            }
            return 0;
        }

        void run() {
            if (fused) {
                return;
            }

            Observer<? super Integer> a = downstream;
            long e = end;

            // The flag is read before each value, so a dispose made while handling one value stops
            // the next.
            for (long i = index; i != e && get() == 0; i++) {
                a.c((int) i);
            }
            // Completion is signalled only if not disposed; lazySet(1) first marks the range
            // finished.
            if (get() == 0) {
                lazySet(1);
                a.onComplete();
            }
        }
    }
}
