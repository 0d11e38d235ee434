/*
 * Sends a password-reset request for a login and reports the outcome as one-shot events for the
 * reset screen. The call runs on the IO scheduler, shows progress on subscribe, hides it when the
 * call finishes, and delivers results on the main thread. A success flag with no errors emits
 * emailSuccess and/or phoneSuccess according to the response flags. Failures emit an errorMessage
 * with a fallback text.
 */
package app.password

import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify
import app.auth.AuthService
import app.auth.AuthServiceImpl
import app.event.GenericEventLiveData
import app.logging.Logger
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class LoginViewModel : BaseViewModel() {

    private val repository: AuthService = AuthServiceImpl

    val phoneSuccess = GenericEventLiveData<Boolean>()
    val emailSuccess = GenericEventLiveData<Boolean>()
    val errorMessage = GenericEventLiveData<String>()

    fun sendPasswordReset(login: String) {
        // The subscription is kept in disposables so the base view model can dispose it.
        disposables.add(repository.forgotPassword(login , this)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe{ showProgress() }
            .doFinally{ hideProgressMessage() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isSuccess){
                        // Both success events can fire for one response if both flags are set; if
                        // neither is set, nothing is posted.
                        if (it.errors.isNullOrEmpty()) {
                            if (it.isSuccess) {
                                if (it.isEmailSuccess) {
                                    emailSuccess.postGeneric(true)
                                }
                                if (it.isPhone_success) {
                                    phoneSuccess.postGeneric(true)
                                } }
                        }else{
                            // Only the first reported error is shown. An empty message falls back
                            // to the fixed text.
                            val error : ErrorPhoneVerify? = it.errors.firstOrNull()
                            errorMessage.postGeneric(error?.errorMessage ?: "Error sendRegistrationVerificationCode")
                        }
                    }else{
                        // A response without the success flag shows its own error text or the
                        // fixed fallback.
                        errorMessage.postGeneric(it.error ?: "Error sendRegistrationVerificationCode")
                    }
                },
                {error ->
                    Logger.logThrowable(error)
                })
            )
    }

}
