package app.viewmodel

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.error.ErrorCallback
import app.event.IntEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import app.event.StringEventLiveData
import app.event.TriggerLiveData
import app.event.TripleEventLiveData
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the screens' view models: holds their subscriptions, and sends progress, toasts and
 * server errors to the screen as one-time events. As an [ErrorCallback] it is handed to the
 * repositories, so their error handling reaches the screen.
 */
open class BaseViewModel : ViewModel(), ErrorCallback {
    val disposables = CompositeDisposable()

    /** Blocking progress dialog. */
    val progressMessage = ProgressLiveData()

    /** Loading overlay over the screen. */
    val progressState = ProgressLiveData()
    val toastEvent = StringEventLiveData()

    /** String resource ids shown as toasts. */
    val countEvent = IntEventLiveData()
    val unknownErrorEvent = IntEventLiveData()
    val timeoutEvent = TriggerLiveData()
    val networkErrorEvent = TriggerLiveData()
    val forbiddenEvent = TripleEventLiveData()
    val forbiddenCodeEvent = IntEventLiveData()

    private var args: Bundle? = null
    private var tracker: Lazy<AnalyticsTracker>? = null
    protected var retryCount = 3
        private set

    /** The screen's arguments, given before [onReset]. */
    val arguments: Bundle?
        get() = args

    val resultCallback: Lazy<AnalyticsTracker>?
        get() = tracker

    fun setArguments(arguments: Bundle?) {
        args = arguments
    }

    fun setResultCallback(analytics: Lazy<AnalyticsTracker>?) {
        tracker = analytics
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    /** Called by the screen on creation, after the arguments are set. */
    open fun onReset() {
    }

    fun showToast(message: String) {
        toastEvent.postString(message)
    }

    /** Shows the string resource as a toast. */
    fun showToastRes(resId: Int) {
        countEvent.postInt(resId)
    }

    fun showProgress() {
        progressMessage.postProgress(ProgressState(true))
    }

    fun hideProgress() {
        progressMessage.postProgress(ProgressState(false))
    }

    /** A progress dialog the user can cancel. */
    fun showProgressMessage() {
        progressMessage.postProgress(ProgressState(true, cancelable = true))
    }

    fun hideProgressMessage() {
        progressMessage.postProgress(ProgressState(false))
    }

    fun showSkeleton() {
        progressState.postProgress(ProgressState(true))
    }

    /** Overlay together with the progress dialog, as [hideSkeletonMessage] hides both. */
    fun showSkeletonMessage() {
        progressState.postProgress(ProgressState(true))
        progressMessage.postProgress(ProgressState(true))
    }

    fun hideSkeleton() {
        progressState.postProgress(ProgressState(false))
    }

    fun hideSkeletonMessage() {
        progressState.postProgress(ProgressState(false))
        progressMessage.postProgress(ProgressState(false))
    }

    override fun handleForbiddenResponse(code: Int) {
        forbiddenCodeEvent.postInt(code)
    }

    override fun handleForbiddenResponse(serverError: Boolean, customStatusError: Boolean, responseCodeError: Boolean) {
        forbiddenEvent.postTriple(Triple(serverError, customStatusError, responseCodeError))
    }

    override fun onNetworkError() {
        networkErrorEvent.postTrigger()
    }

    override fun onTimeout() {
        timeoutEvent.postTrigger()
    }

    override fun onUnknownError(code: Int) {
        unknownErrorEvent.postInt(code)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
