package disposables;

import Ld.h_2;
import Ld.k_2;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Fast paths read the volatile flag without locking. Every state change is re-checked under the
 * lock.
 */
public final class CompositeDisposable implements Disposable, xd.a_2 {
    k_2<Disposable> disposables;
    volatile boolean disposed;

    @Override
    public boolean a(Disposable disposable) {
        yd.b_2.e(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            k_2<Disposable> set = this.disposables;
            if (set != null && set.e(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean b(Disposable disposable) {
        // Disposes the item only when it was actually removed here.
        if (a(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean c(Disposable disposable) {
        yd.b_2.e(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    k_2<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new k_2<>();
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    /**
     * Unlike dispose(), later additions are still accepted afterwards.
     */
    public void clear() {
        k_2<Disposable> set;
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
        // Items are disposed after the lock is released, so their callbacks run without this
        // monitor held.
        disposeAll(set);
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        k_2<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    void disposeAll(k_2<Disposable> resources) {
        if (resources == null) {
            return;
        }
        List<Throwable> errors = null;
        // Nulls fail instanceof and are skipped. Every item is tried even if an earlier one
        // throws.
        for (Object nr : resources.b()) {
            if (nr instanceof Disposable) {
                try {
                    ((Disposable) nr).dispose();
                } catch (Throwable ex) {
                    ud.a_2.b(ex);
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
        // One error is rethrown through h_2.e. Two or more are wrapped in CompositeException.
        if (errors.size() != 1) {
            throw new CompositeException(errors);
        }
        throw h_2.e(errors.get(0));
    }

    public int size() {
        // A disposed container always reports size 0.
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            k_2<Disposable> set = this.disposables;
            return set != null ? set.g() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
