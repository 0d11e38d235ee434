/*
 * Lets dispose be called from any thread: an atomic flag admits only the first call, which either
 * runs the subclass cleanup inline on the main looper or posts it to the main-thread scheduler.
 */
package app.disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseDisposable implements Disposable {

    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // When the cleanup is posted, isDisposed already reports true before onDispose has
                // actually run.
                AndroidSchedulers.mainThread().scheduleDirect(
                        new Runnable() {
                            @Override
                            public void run() {
                                onDispose();
                            }
                        }
                );
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    /** Releases resources; runs once, always on the main thread. */
    protected abstract void onDispose();

}
