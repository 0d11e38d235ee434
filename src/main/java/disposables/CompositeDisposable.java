/*
 * Thread-safe container that disposes its members together. Members live in a lazily created
 * OpenHashSet that is guarded by the object's monitor. A volatile disposed flag lets each method
 * return early without locking, and the flag is checked again inside the lock. After dispose, the
 * container stays terminated: add disposes anything handed to it, and delete, size and clear do
 * nothing. clear and dispose detach the set under the lock and dispose its members after the lock
 * is released.
 */
package disposables;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import java.util.Objects;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add, and set back to null by clear and dispose. Readers must handle
     * null.
     */
    OpenHashSet<Disposable> disposables;
    /**
     * Volatile so that the unlocked fast-path reads see a dispose made on another thread.
     */
    volatile boolean disposed;

    /**
     * Removes the disposable without disposing it. Returns false if the container is disposed, or
     * if the set is null or does not hold the disposable.
     */
    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null && set.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        // The disposable is disposed only when this container actually held it, so a foreign
        // disposable passed here is left untouched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Returns true once the disposable is stored. A duplicate add still returns true, and the set
     * keeps a single entry.
     */
    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so late additions are disposed at
        // once instead of leaking.
        disposable.dispose();
        return false;
    }

    /**
     * Empties the container but leaves it usable, unlike dispose.
     */
    public void clear() {
        OpenHashSet<Disposable> set;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            set = this.disposables;
            this.disposables = null;
        }
        // Runs outside the synchronized block, so the monitor is not held while the members'
        // dispose code runs.
        disposeAll(set);
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Set inside the lock before the set is detached, so any add that enters afterwards
            // sees disposed and disposes its argument.
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    void disposeAll(OpenHashSet<Disposable> resources) {
        if (resources == null) {
            return;
        }
        List<Throwable> errors = null;
        // keys() is the set's raw slot array, and instanceof skips its null slots.
        for (Object nr : resources.keys()) {
            if (nr instanceof Disposable) {
                try {
                    ((Disposable) nr).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown immediately and stop the loop. Other errors are
                    // collected so that every remaining member is still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors == null) {
            return;
        }
        // One error is rethrown through ExceptionHelper.wrapOrThrow. Two or more are wrapped in CompositeException.
        if (errors.size() != 1) {
            throw new CompositeException(errors);
        }
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
    }

    /**
     * Always 0 once disposed or before the first add.
     */
    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            OpenHashSet<Disposable> set = this.disposables;
            return set != null ? set.size() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
