package app.ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the presenter's subscriptions until [onDestroy].
 */
abstract class BasePresenter {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Called once by the screen that made the presenter, before anything is loaded. */
    open fun onCreate() {
    }

    open fun onDestroy() {
        disposables.clear()
    }
}
