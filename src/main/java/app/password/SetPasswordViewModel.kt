/*
 * Sends the new password pair and its hash through AuthService and turns the result into one-shot
 * events for the fragment. submitNewPassword runs the request on the io scheduler and delivers
 * results on the main thread. The subscription is kept in the inherited disposables.
 */
package app.password

import app.auth.AuthService
import app.auth.AuthServiceImpl
import app.event.GenericEventLiveData
import app.logging.Logger
import app.verification.VerificationSyncPresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SetPasswordViewModel : VerificationSyncPresenter() {
    private val repository: AuthService = AuthServiceImpl
    /**
     * Posted with true from the completeVerification callback; the fragment closes the sheet on
     * any value.
     */
    val submitEnabled = GenericEventLiveData<Boolean>()
    val errorMessage = GenericEventLiveData<String>()

    /**
     * Logs a failed request through Logger.forest before its message is posted.
     */
    private object ThrowableReporter {
        operator fun invoke(throwable: Throwable) {
            Logger.forest.logThrowable(throwable)
        }
    }

    fun submitNewPassword(
        hash: String,
        password: String,
        repeatPassword: String
    ) {
        // The ViewModel passes itself as the last argument to resetPassword. Progress shows on
        // subscription and hides on success, error or disposal through doFinally.
        disposables.add(repository.resetPassword(
            hash,
            password,
            repeatPassword,
            this
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    // A success with a customer finishes verification before submitEnabled fires;
                    // without one, only the first error is posted. An unsuccessful response also posts
                    // its first error. Throwables go to ThrowableReporter and post their message.
                    if (response.customer != null) {
                        completeVerification(response.customer) {
                            submitEnabled.postGeneric(true)
                        }
                    } else {
                        // A null or empty errors list posts nothing, so the fragment receives no
                        // event and only the progress ends.
                        response.errors?.let { errors ->
                            if (errors.isNotEmpty())
                                errorMessage.postGeneric(errors[0].errorMessage)
                        }
                    }
                } else {
                    response.errors?.firstOrNull()?.let { errorMessage.postGeneric(it.errorMessage) }
                }
            }, { throwable ->
                ThrowableReporter(throwable)
                // Falls back to toString when the throwable has no localized message, so the
                // posted text is never null.
                errorMessage.postGeneric(throwable.localizedMessage ?: throwable.toString())
            }))
    }
}
