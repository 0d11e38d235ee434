/*
 * Fetches the terms of use from ApiManager on the IO scheduler, showing progress while the request
 * runs, and handles the result on the main thread. The text goes to termsText for the fragment to
 * render, and any error message goes to toastEvent. The subscription is added to disposables.
 */
package app.terms

import allo.ua.data.api.ApiManager
import app.event.GenericEventLiveData
import app.logging.Logger
import app.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class TermsViewModel : BaseViewModel() {

    val termsText = GenericEventLiveData<String>()

    fun loadTerms() {
        disposables.add(
            ApiManager.getInstance().getTermsOfUse(this)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success with an empty error posts the text. Success with an error posts the
                    // error as a toast, and failure posts its error as a toast too.
                    if (it.isSuccess) {
                        // a successful response may still carry an error message
                        if (!it.error.isNullOrEmpty()) {
                            toastEvent.postString(it.error)
                        } else {
                            termsText.postGeneric(it.text)
                        }
                    } else {
                        toastEvent.postString(it.error)
                    }
                }, LogErrorAction)
        )
    }

    /**
     * Stream errors are only logged. The user sees no toast, though doFinally still hides the
     * progress.
     */
    private object LogErrorAction : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.logThrowable(throwable)
        }
    }
}
