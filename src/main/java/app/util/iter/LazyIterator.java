/*
 * Delays the call to iterable.iterator() until the first hasNext, next or remove, then sends every
 * call to that one underlying iterator.
 */
package app.util.iter;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {
    private Iterator<? extends T> iterator;
    private final Iterable<? extends T> iterable;

    public LazyIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    private void initIterator() {
        // The null check makes sure iterator() is requested only once, so later calls continue the
        // same traversal.
        if (this.iterator != null) {
            return;
        }
        this.iterator = this.iterable.iterator();
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        initIterator();
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public T next() {
        initIterator();
        return this.iterator.next();
    }

    @Override // java.util.Iterator
    public void remove() {
        initIterator();
        this.iterator.remove();
    }
}
