/*
 * Keeps the phone, token, name and auth type that the hosting fragment pushes in, and answers a
 * send with one of two RxJava requests chosen by the auth type. Each request runs on the io
 * scheduler and is handled on the main thread. A progress indicator is shown on subscribe and
 * hidden on finish, whether the request succeeds, fails or is disposed. Outcomes leave only
 * through the event LiveData fields, which the fragment observes. The setters must run before
 * onSendClicked, since both requests read the stored fields.
 */
package phoneauth

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.utils.Utils
import app.auth.AuthService
import app.auth.AuthServiceImpl
import app.event.GenericEventLiveData
import app.prefs.AppPrefs
import app.verification.VerificationSyncPresenter
import extensions.isValidPhoneNumber
import extensions.normalizePhoneNumber
import extensions.stripCountryCode
import model.SocialNetwork
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PhoneAuthViewModel : VerificationSyncPresenter() {
    /**
     * Posts whether the current input is a valid phone, which enables or disables the send button.
     */
    val phoneValidLiveData: GenericEventLiveData<Boolean> = GenericEventLiveData()
    val phoneTextLiveData: GenericEventLiveData<String> = GenericEventLiveData()
    /**
     * Carries phone, token and name after a phone check passes.
     */
    val phoneInfoLiveData: GenericEventLiveData<Triple<String, String, String>> = GenericEventLiveData()
    /**
     * Carries phone, token and the server resend timeout after a social verification succeeds.
     */
    val resendTimeoutLiveData: GenericEventLiveData<Triple<String, String, Int>> = GenericEventLiveData()
    val errorLiveData: GenericEventLiveData<String> = GenericEventLiveData()

    private val repository: AuthService = AuthServiceImpl
    private var authType: AuthType = AuthType.PHONE
    private var phone: String = ""
    private var token: String = ""
    private var name: String = ""


    /**
     * Runs the check for the plain phone flow. A successful response can still carry error
     * entries, and these are inspected before treating it as a pass.
     */
    private fun sendPhoneCode() {
        disposables.add(
            repository.checkPhoneExists(
                text = Utils.stripPhoneFormatting(phone).drop(3), callback = this
            ).subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.isSuccess()) {
                        // This code is checked before code 5, so when both are present only the
                        // localized message with the normalized phone is shown.
                        val isErrorCorrectValue = it.getErrorList()?.find {
                            it.getErrorCode() == ERROR_CODE_PHONE_MATCH
                        } != null
                        val isWrongPhoneNumberError =
                            it.getErrorList()?.find { it.getErrorCode() == 5 }
                        if (isErrorCorrectValue) {
                            errorLiveData.postGeneric(AlloApplication.getInstance().getString(R.string.error_auth_phone_incorrect,
                                phone.normalizePhoneNumber()))
                            phoneValidLiveData.postGeneric(false)
                        } else if (isWrongPhoneNumberError != null) {
                            errorLiveData.postGeneric(isWrongPhoneNumberError.getErrorMessage())
                            phoneValidLiveData.postGeneric(false)
                        } else {
                            // Published only when neither error code is present.
                            phoneInfoLiveData.postGeneric(Triple(phone, token, name))
                        }
                    } else {
                        // An unsuccessful result or a thrown error ends in a toast, and no
                        // LiveData is posted.
                        showToast(it.getError() ?: "Error sendPhone")
                    }
                }, { showToast(it.message ?: "Error sendPhone") })
        )
    }

    /**
     * Runs the token flow, always with Google as the social network, and trims the phone the same
     * way as sendPhoneCode.
     */
    private fun sendPhoneTokenCode() {
        disposables.add(
            repository.verifyPhoneForSocial(
                phone = Utils.stripPhoneFormatting(phone).drop(3),
                socialNetwork = SocialNetwork.Google,
                callback = this
            )
                .subscribeOn(Schedulers.io()).doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.isSuccess()) {
                        // The send time is stored before the timeout is published.
                        AppPrefs.getInstance().lastRestoreCodeSendTime = System.currentTimeMillis()
                        resendTimeoutLiveData.postGeneric(Triple(phone, token, it.getResult().getResendTimeout()))
                    } else {
                        showToast(it.getError() ?: "Error sendPhone")
                    }
                }, { showToast(it.message ?: "Error sendPhone") })
        )
    }

    /**
     * Stores the text as typed, with formatting, but validates the stripped form.
     */
    fun setPhone(phone: String) {
        this.phone = phone
        phoneValidLiveData.postGeneric(Utils.stripPhoneFormatting(phone).isValidPhoneNumber())
    }

    /**
     * The auth type defaults to PHONE when no type was set from the arguments.
     */
    fun onSendClicked() {
        when (authType) {
            AuthType.PHONE -> {
                sendPhoneCode()
            }
            AuthType.TOKEN -> {
                sendPhoneTokenCode()
            }
        }

    }

    /**
     * A null argument leaves the previous value, so missing bundle keys keep the empty defaults.
     */
    fun setName(name: String?) {
        name?.run { this@PhoneAuthViewModel.name = this }
    }

    /**
     * Posts the current phone with its country code stripped even when the argument is null, which
     * then posts whatever phone is already stored.
     */
    fun setPhoneFromArgs(phoneNumber: String?) {
        phoneNumber?.run { this@PhoneAuthViewModel.phone = this }
        phoneTextLiveData.postGeneric(this@PhoneAuthViewModel.phone.stripCountryCode())
    }

    fun setToken(token: String?) {
        token?.run { this@PhoneAuthViewModel.token = this }
    }

    fun setAuthType(authType: AuthType?) {
        authType?.run { this@PhoneAuthViewModel.authType = this }
    }

    companion object {
        private const val ERROR_CODE_PHONE_MATCH = 13
    }
}
