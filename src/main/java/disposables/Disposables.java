/*
 * Factory methods for simple disposables. empty returns a shared constant. fromRunnable wraps a
 * runnable after rejecting null, and emptyAction wraps the library's no-op runnable.
 */
package disposables;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import java.util.Objects;

public final class Disposables {
    /**
     * Returns the same EmptyDisposable.INSTANCE on every call.
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Creates a new disposable on each call through fromRunnable, unlike empty.
     */
    public static Disposable emptyAction() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        return Disposable.fromRunnable(run);
    }
}
