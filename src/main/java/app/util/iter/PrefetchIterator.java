package app.util.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base for iterators whose subclass computeNext either sets current and hasCurrent to true for the
 * next element, or sets hasCurrent to false at the end. hasNext computes the first element on its
 * first call only. next returns the prefetched element and computes the following one right away.
 */
public abstract class PrefetchIterator<T> implements Iterator<T> {
    protected T current;
    protected boolean hasCurrent;
    protected boolean computed;

    @Override // java.util.Iterator
    public boolean hasNext() {
        if (!computed) {
            computeNext();
            computed = true;
        }
        return hasCurrent;
    }

    @Override // java.util.Iterator
    public T next() {
        // Calling next before any hasNext still triggers the first computation.
        if (!computed) {
            hasNext();
        }
        if (!hasCurrent) {
            throw new NoSuchElementException();
        }
        // For a subclass yielding 1 and then 2: the first hasNext prefetches 1. next returns 1
        // after prefetching 2. The next call returns 2, computeNext reports the end, and current
        // is cleared so the last element is not kept.
        T current = this.current;
        computeNext();
        if (!hasCurrent) {
            this.current = null;
        }
        return current;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }

    protected abstract void computeNext();
}
