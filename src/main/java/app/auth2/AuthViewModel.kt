/*
 * Drives a multi-step sign-in screen. The view reports typed input through setPhone, setLogin and
 * setPassword, then calls submitCurrentStep, which picks a server request by the current AuthStep.
 * Each request runs on a computation thread with a progress indicator and returns to the main
 * thread. The response is turned into one-shot events on GenericEventLiveData fields that the view
 * observes, such as a new step, an error text, a resend timer or a registration prompt.
 * currentStep, previousStep, login, phone and password are shared mutable state read by the
 * request methods, so the input setters must run before submitting. Google sign-in first fetches
 * an OAuth token and then joins the same social-login path.
 */
package app.auth2

import validation.EmailValidator
import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.utils.Utils
import app.auth.AuthService
import app.auth.AuthServiceImpl
import app.auth3.GoogleAuthUtils
import app.event.GenericEventLiveData
import app.prefs.AppPrefs
import app.schedulers.AndroidSchedulers
import app.verification.VerificationSyncPresenter
import badges.AuthResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import extensions.isValidPhoneNumber
import extensions.normalizePhoneNumber
import model.SocialNetwork
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Extends VerificationSyncPresenter, from which it uses disposables, the progress and toast
 * helpers and completeVerification. Every subscription made here is added to disposables.
 */
class AuthViewModel : VerificationSyncPresenter() {
    
    /**
     * Shared by setPhone, updateSubmitEnabled and the wrong-number branches of sendLogin and
     * sendPhone, so whichever posts last decides the button state.
     */
    private val buttonEnabled = GenericEventLiveData<Boolean>()
    val buttonEnabledState: GenericEventLiveData<Boolean> get() = buttonEnabled
    private val resendTimer = GenericEventLiveData<Pair<String, Int>>()
    val resendTimerState: GenericEventLiveData<Pair<String, Int>> get() = resendTimer
    private val errorMessageLive = GenericEventLiveData<String>()
    val errorMessage: GenericEventLiveData<String> get() = errorMessageLive
    private val navigationLive = GenericEventLiveData<Unit>()
    val navigation: GenericEventLiveData<Unit> get() = navigationLive
    private val loginLive = GenericEventLiveData<String>()
    val loginLiveState: GenericEventLiveData<String> get() = loginLive
    private val smsCodeLive = GenericEventLiveData<String>()
    /**
     * Exposes registrationPasswordLive, which sendLogin fills with the not-found text before
     * switching to REGISTRATION. As a getter it reads the field at call time, so being declared
     * above that field does not matter at runtime.
     */
    val registrationLive: GenericEventLiveData<String> get() = registrationPasswordLive
    private val registrationPasswordLive = GenericEventLiveData<String>()
    private val registrationPhoneLive = GenericEventLiveData<String>()
    val registrationPhoneLiveState: GenericEventLiveData<String> get() = registrationPhoneLive
    private val loginTypeLive = GenericEventLiveData<String>()
    val loginTypeLiveState: GenericEventLiveData<String> get() = loginTypeLive
    private val socialLive = GenericEventLiveData<Pair<String?, String?>>()
    val socialLiveState: GenericEventLiveData<Pair<String?, String?>> get() = socialLive
    private val stepLive = GenericEventLiveData<AuthStep>()
    private val recoveryLive = GenericEventLiveData<String>()
    val recoveryLiveState: GenericEventLiveData<String> get() = recoveryLive
    val smsCodeLiveState: GenericEventLiveData<String> get() = smsCodeLive
    val stepLiveState: GenericEventLiveData<AuthStep> get() = stepLive

    private val authService: AuthService = AuthServiceImpl

    /**
     * Set by goBack, setLogin and sendLogin. goBack reads it only from PHONE to decide where back
     * leads, and null there means LOGIN.
     */
    private var previousStep: AuthStep? = null
    /**
     * Starts at PHONE and is changed through setStep, goBack and setLogin. It selects both the
     * request in submitCurrentStep and the enabling rule in updateSubmitEnabled.
     */
    private var currentStep: AuthStep = AuthStep.PHONE
    private var phone = ""
    private var login = ""
    private var password = ""

    /**
     * REGISTRATION and REGISTRATION_PASSWORD make no request. They only publish the login for the
     * SMS code screen.
     */
    fun submitCurrentStep() {
        when (currentStep) {
            AuthStep.PHONE -> sendPhone()
            AuthStep.LOGIN -> sendLogin()
            AuthStep.REGISTRATION,
            AuthStep.REGISTRATION_PASSWORD -> publishLoginForRegistration()
            AuthStep.PASSWORD -> sendPassword()
        }
    }

    fun setStep(type: AuthStep) {
        currentStep = type
        // Posts even when the step is unchanged, so observers get an event on every call.
        stepLive.postGeneric(type)
    }

    /**
     * Every step except PHONE returns to PHONE and records where back from PHONE should lead next.
     * Example: from LOGIN, back gives PHONE with previousStep LOGIN, and a second back returns to
     * LOGIN. From PHONE, previousStep is left as it is, and when it is null it becomes LOGIN.
     */
    fun goBack() {
        val newStep = when (currentStep) {
            AuthStep.PHONE -> previousStep ?: AuthStep.LOGIN.also { previousStep = it }
            AuthStep.LOGIN -> AuthStep.PHONE.also { previousStep = AuthStep.LOGIN }
            AuthStep.REGISTRATION -> AuthStep.PHONE.also { previousStep = AuthStep.LOGIN }
            AuthStep.PASSWORD -> AuthStep.PHONE.also { previousStep = AuthStep.PASSWORD }
            AuthStep.REGISTRATION_PASSWORD -> AuthStep.PHONE.also { previousStep = AuthStep.PASSWORD }
        }
        currentStep = newStep
        stepLive.postGeneric(newStep)
    }

    fun setLogin(login: String) {
        // Editing the login while on the password step invalidates the checked account. The screen
        // returns to LOGIN, back will lead to PHONE, and the typed password is dropped. setStep
        // runs before this.login is replaced, so the step event comes before the button update.
        if (currentStep == AuthStep.PASSWORD && login != this.login) {
            previousStep = AuthStep.PHONE
            setStep(AuthStep.LOGIN)
            password = ""
        }
        this.login = login
        updateSubmitEnabled()
    }

    fun setPassword(password: String) {
        this.password = password
        updateSubmitEnabled()
    }

    fun setPhone(phone: String) {
        this.phone = phone
        val cleanPhone = Utils.stripPhoneFormatting(phone)
        // Enables the button only when the stripped phone is exactly 13 characters: 13 gives true,
        // while 12 or 14 give false. updateSubmitEnabled is not consulted here.
        buttonEnabled.postGeneric(cleanPhone.length == 13)
    }

    /**
     * Reads login, not the phone field. For a valid phone it keeps the last 10 characters of the
     * stripped number, so a 12-character value loses its first 2. Anything else, such as an
     * e-mail, is returned unchanged.
     */
    fun getShortPhone(): String {
        val phone = login
        return if (phone.isValidPhoneNumber()) {
            val cleanNumber = Utils.stripPhoneFormatting(phone)
            cleanNumber.drop(cleanNumber.length - 10)
        } else {
            phone
        }
    }

    fun signInWithGoogle(account: GoogleSignInAccount) {
        // No token can be requested without getAccount(), so the user only gets a retry message.
        if (account.account == null) {
            showToastRes(R.string.text_error_try_again)
            return
        }
        // The token call blocks, so it runs inside fromCallable on the computation scheduler. An
        // exception thrown there reaches the error callback and is shown as a toast.
        disposables.add(
            Single
                .fromCallable {
                    // account.account!! relies on the null check above.
                    GoogleAuthUtils.getToken(
                        AlloApplication.getAppContext(),
                        account.account!!,
                        "oauth2:profile email"
                    )
                }
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { token ->
                        if (token.isNotBlank()) {
                            // The email is passed on only as the platform in socialLive. The request
                            // itself always uses SocialNetwork.Google.
                            sendSocialLogin(token, account.email)
                        } else {
                            showToastRes(R.string.text_error_try_again)
                        }
                    },
                    { throwable ->
                        showToast(throwable?.message ?: "Error get token")
                    }
                )
        )
    }

    /**
     * The same login text is checked either as a phone or as an e-mail. isPhone is captured before
     * the request so the callback formats the login the same way.
     */
    private fun sendLogin() {
        val phone = login
        val isPhone = phone.isValidPhoneNumber()
        val request = if (isPhone) {
            authService.checkPhoneExists(phone, this)
        } else {
            authService.checkEmailExists(phone, this)
        }
        disposables.add(
            request
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            // error codes 13 and 3 mean the account already exists
                            val exists = response.errorList?.find {
                                it.errorCode == 13 || it.errorCode == 3
                            }
                            // A found account moves to PASSWORD and makes back lead there. For a
                            // phone login the normalized number is posted first, with a leading
                            // '+' added if it lacks one.
                            if (exists != null) {
                                if (isPhone) {
                                    val formattedPhone = login.normalizePhoneNumber().let {
                                        if (!it.startsWith("+")) "+$it" else it
                                    }
                                    loginLive.postGeneric(formattedPhone)
                                }
                                previousStep = AuthStep.PASSWORD
                                setStep(AuthStep.PASSWORD)
                            } else {
                                val list = response.errorList
                                // These are errors other than existence. Code 5 also disables the
                                // button; otherwise only the first error's message is shown.
                                if (list != null && list.isNotEmpty()) {
                                    // error code 5 marks a wrong phone number
                                    val wrongNumber = response.errorList?.find {
                                        it.errorCode == 5
                                    }
                                    if (wrongNumber != null) {
                                        errorMessageLive.postGeneric(wrongNumber.errorMessage)
                                        buttonEnabled.postGeneric(false)
                                    } else {
                                        response.errorList?.firstOrNull()?.errorMessage?.let {
                                            errorMessageLive.postGeneric(it)
                                        }
                                    }
                                } else {
                                    // A success with no errors means the login is unknown. The
                                    // not-found text is formatted with the login, normalized for
                                    // phones, and posted before the step switches to REGISTRATION.
                                    val messageRes = if (isPhone) {
                                        R.string.restore_password_phone_not_found
                                    } else {
                                        R.string.restore_password_email_not_found
                                    }
                                    val wrongLogin = if (isPhone) {
                                        login.normalizePhoneNumber()
                                    } else {
                                        login
                                    }
                                    val emailText = AlloApplication.getAppContext().getString(messageRes, wrongLogin)
                                    registrationPasswordLive.postGeneric(emailText)
                                    setStep(AuthStep.REGISTRATION)
                                }
                            }
                        } else {
                            // When isSuccess is false, the server's error or a fixed fallback is
                            // shown and the step stays as it is.
                            showToast(response.error ?: "Error sendLogin")
                        }
                    },
                    { throwable ->
                        showToast(throwable.message ?: "Error sendLogin")
                    }
                )
        )
    }

    private fun sendPassword() {
        // getShortPhone turns a phone login into its last 10 characters and passes an e-mail
        // through as typed.
        disposables.add(
            authService.loginWithPassword(getShortPhone(), password, this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            // Errors take priority over a customer. With neither, the login is
                            // treated as needing registration with a password.
                            if (response.errorList.isNullOrEmpty().not()) {
                                response.errorList?.firstOrNull()?.errorMessage?.let {
                                    errorMessageLive.postGeneric(it)
                                }
                            } else if (response.customer != null)
                                // The login type is posted only from the completion callback of
                                // completeVerification. An '@' in the login selects "email" over
                                // "phone".
                                completeVerification(response.customer) {
                                    loginTypeLive.postGeneric(
                                        if (login.contains("@")) "email"
                                        else "phone"
                                    )
                                }
                            else
                                setStep(AuthStep.REGISTRATION_PASSWORD)
                        } else {
                            showToast(response.error ?: "Error sendPassword")
                        }
                    },
                    { throwable -> showToast(throwable.message ?: "Error sendPassword") }
                )
        )
    }

    private fun sendPhone() {
        // Drops the first three characters of the stripped phone. A 13-character value, the length
        // setPhone requires before enabling the button, becomes 10 characters.
        val shortPhone = Utils.stripPhoneFormatting(phone).drop(3)
        disposables.add(
            authService.checkPhoneExists(shortPhone, this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            // Unlike sendLogin, only code 13 counts as an existing account here.
                            // Existence is checked before code 5, so a list holding both sends the
                            // code.
                            val isExist = response.errorList?.find { it.errorCode == 13 } != null
                            val wrongNumber = response.errorList?.find { it.errorCode == 5 }
                            // An unknown number posts the full stripped phone, not the shortened
                            // one, to registrationPhoneLive.
                            if (isExist)
                                sendSmsCode(shortPhone)
                            else if (wrongNumber != null) {
                                errorMessageLive.postGeneric(wrongNumber.errorMessage)
                                buttonEnabled.postGeneric(false)
                            } else
                                registrationPhoneLive.postGeneric(
                                    Utils.stripPhoneFormatting(phone)
                                )
                        } else
                            showToast(response.error ?: "Error sendPhone")
                    },
                    { throwable -> showToast(throwable.message ?: "Error sendPhone") }
                )
        )
    }

    private fun publishLoginForRegistration() {
        // Any login that is not a valid phone, e-mails included, is published as an empty string.
        val smsLogin = login.takeIf { it.isValidPhoneNumber() } ?: ""
        smsCodeLive.postGeneric(smsLogin)
    }

    private fun sendSmsCode(phone: String) {
        disposables.add(
            authService.sendLoginCode(phone, this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            if (response.errors.isNullOrEmpty().not()) {
                                showToast(response.errors.firstOrNull()?.message ?: "Error sendSmsCode")
                            } else {
                                // The send time is stored before the timer event. The phone and
                                // the timeout, converted with toInt(), arrive together as one
                                // Pair.
                                AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
                                resendTimer.postGeneric(
                                    Pair(
                                        phone,
                                        response.resendTimeout.toInt()
                                    )
                                )
                            }
                        } else
                            showToast(response.error ?: "Error sendSmsCode")

                    },
                    { throwable ->
                        showToast(throwable.message ?: "Error sendSmsCode")
                    }
                )
        )
    }

    /**
     * Asks the server for a password reset for the login, as the reset sheet does: an e-mail gets
     * the letter, a phone the code, and the code sheet opens with the short phone once it is sent.
     */
    fun sendRecoveryCode() {
        disposables.add(
            authService.forgotPassword(getShortPhone(), this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess && response.errors.isNullOrEmpty()) {
                            // Both flags are checked independently, so one response can show the
                            // e-mail toast and also open the code sheet.
                            if (response.isEmailSuccess)
                                showToast(AlloApplication.getAppContext().getString(R.string.password_send, login))
                            if (response.isPhone_success) {
                                AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
                                recoveryLive.postGeneric(getShortPhone())
                            }
                        } else
                            showToast(response.errors?.firstOrNull()?.errorMessage ?: response.error ?: "Error forgotPassword")
                    },
                    { throwable -> showToast(throwable.message ?: "Error forgotPassword") }
                )
        )
    }

    /**
     * platform carries whatever the caller passed, which is the Google e-mail from
     * signInWithGoogle, and is only echoed back in socialLive. A null token is sent as an empty
     * string.
     */
    private fun sendSocialLogin(accessToken: String?, platform: String?) {
        disposables.add(
            authService.loginWithSocial(SocialNetwork.Google, accessToken.orEmpty(), this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess)
                            // response.code is used as an index into AuthResult.values(), so the
                            // value maps to a result by declaration order. Results not listed here
                            // produce no event.
                            when (AuthResult.values()[response.code]) {
                                AuthResult.UNKOWN_ERROR ->
                                    showToastRes(R.string.text_error_try_again)
                                AuthResult.AUTH_SUCCESSFUL -> {
                                    // A successful result without a customer produces no event.
                                    if (response.customer != null)
                                        completeVerification(response.customer) {
                                            loginTypeLive.postGeneric(
                                                SocialNetwork.Google.socialNetworkId
                                            )
                                        }
                                }
                                AuthResult.NEED_CONFIRM -> showToast(response.error ?: "Error sendSocialLogin")
                                AuthResult.NEED_ACTUALIZATION,
                                AuthResult.NEED_REGISTRATION -> {
                                    // Both results hand the token and the e-mail to the view
                                    // together as one Pair.
                                    socialLive.postGeneric(Pair(accessToken, platform))
                                }
                                else -> {}
                            }
                        else showToast(response.error ?: "Error sendSocialLogin")
                    },
                    { throwable ->
                        showToast(throwable.message ?: "Error sendSocialLogin")
                    }
                )
        )
    }

    /**
     * Called after each login or password change. On PASSWORD the password must be longer than 5
     * characters: 5 keeps the button off and 6 turns it on. PHONE always yields false here,
     * because setPhone sets the button for that step.
     */
    private fun updateSubmitEnabled() {
        val emailValid = EmailValidator().isValid(login)
        val phoneValid = login.isValidPhoneNumber()
        val enabled = when (currentStep) {
            AuthStep.PASSWORD -> (emailValid || phoneValid) && password.length > 5
            AuthStep.LOGIN,
            AuthStep.REGISTRATION,
            AuthStep.REGISTRATION_PASSWORD -> emailValid || phoneValid
            AuthStep.PHONE -> false
        }
        buttonEnabled.postGeneric(enabled)
    }

}
