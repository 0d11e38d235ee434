/*
 * Sends a registration verification code for a phone and name and reports the outcome to the
 * fragment. The request runs on the computation scheduler, shows progress on subscribe and hides
 * it on completion, error or disposal, and handles results on the main thread. The subscription is
 * kept in disposables.
 */
package app.auth.phone

import allo.ua.utils.Utils
import app.auth.AuthService
import app.auth.AuthServiceImpl
import app.event.GenericEventLiveData
import app.logging.Logger
import app.prefs.AppPrefs
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.viewmodel.BaseViewModel

class PhoneVerificationViewModel : BaseViewModel() {
    private val repository: AuthService = AuthServiceImpl
    /**
     * Carries the resend timeout and is posted only after a successful send with no errors.
     */
    val resendTimeoutLiveData = GenericEventLiveData<Int>()

    fun sendRegistrationCode(phone: String, name: String) {
        val strippedPhone = Utils.stripPhoneFormatting(phone)
        disposables.add(
            repository.sendRegistrationCode(strippedPhone, name, this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // A success flag with a non-empty errors list still counts as a failure:
                        // the first error's message is toasted, or a fixed fallback text when that
                        // message is missing.
                        if (!response.errors.isNullOrEmpty()) {
                            var errMsg = "Error sendRegistrationVerificationCode"
                            val error = response.errors.firstOrNull()
                            if (error != null && error.message != null) {
                                errMsg = error.message
                            }
                            showToast(errMsg)
                        } else if (response.isSuccess) {
                            // Records the send time in AppPrefs before posting the timeout that
                            // opens the code screen.
                            AppPrefs.getInstance().lastRestoreCodeSendTime = System.currentTimeMillis()
                            resendTimeoutLiveData.postGeneric(response.resendTimeout.toInt())
                        }
                    } else {
                        // A failed response toasts response.error or the fallback, while a thrown
                        // error is only logged.
                        var errorMessage = "Error sendRegistrationVerificationCode"
                        val errMsg: String? = response.error
                        if (errMsg != null) {
                            errorMessage = errMsg
                        }
                        showToast(errorMessage)
                    }
                }, { Logger.logThrowable(it) })
        )
    }
}
