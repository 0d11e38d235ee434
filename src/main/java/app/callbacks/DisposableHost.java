/*
 * A single hook through which an object is handed RxJava Disposables to hold.
 */
package app.callbacks;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableHost {
    void addDisposable(Disposable disposable);
}
