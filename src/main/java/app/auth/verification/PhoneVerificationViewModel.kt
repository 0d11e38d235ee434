/*
 * Drives a phone code verification screen. The host sets the phone, name, social id, timeout and
 * step, then calls sendVerificationCode or resendVerificationCode, which choose one AuthService
 * request by the current step. Each request runs on the io scheduler, shows progress while it is
 * pending and is handled on the main thread. Results reach the screen through the
 * GenericEventLiveData fields returned by the getters: step changes, code validity, resend
 * countdown seconds, success markers and error text. When a verification returns a customer,
 * completeVerification runs before the success event is posted.
 */
package app.auth.verification

import allo.ua.utils.Utils
import app.auth.AuthService
import app.auth.AuthServiceImpl
import app.event.GenericEventLiveData
import app.logging.Logger
import model.SocialNetwork
import app.prefs.AppPrefs
import app.verification.VerificationSyncPresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PhoneVerificationViewModel :  VerificationSyncPresenter() {

	/**
	 * Bound directly to the AuthServiceImpl object, so every request in this class goes through
	 * that one implementation.
	 */
	private val repository: AuthService = AuthServiceImpl
	/**
	 * Registration is the step until setCurrentStep supplies another one.
	 */
	private var currentStep = VerificationType.REGISTRATION_VERIFICATION_CODE
	private var phone = ""
	private var firstName = ""
	private var socialId = ""

	private val stepState = GenericEventLiveData<VerificationType>()
	private val phoneLoginSuccess = GenericEventLiveData<String>()
	private val registrationError = GenericEventLiveData<String>()
	private val socialError = GenericEventLiveData<String>()

	/**
	 * Sent exactly as stored, whether or not codeValidity last reported it valid.
	 */
	private var verificationCode: String = ""

	private val codeValidity = GenericEventLiveData<Boolean>()
	private val resendTimer = GenericEventLiveData<Int>()
	/**
	 * Only stored and read back through getResendTimeout, and null is accepted.
	 */
	private var resendTimeout: Int? = null
	private val socialOrRegistrationSuccess = GenericEventLiveData<String>()

	/**
	 * Login and forgot-password both verify through loginByPhoneCode. Any other VerificationType
	 * value does nothing.
	 */
	fun sendVerificationCode() {
		when (currentStep) {
			VerificationType.SOCIAL_SMS_PHONE -> sendSocialLogin()
			VerificationType.REGISTRATION_VERIFICATION_CODE -> sendPhoneRegistration()
			VerificationType.LOGIN_VERIFICATION_CODE -> sendPhone()
			VerificationType.FORGOT_PASSWORD -> sendPhone()
			else -> {
			}
		}
	}

	fun setVerificationCode(code: String) {
		verificationCode = code
		// The check is on length alone, and it must be exactly 4. For example, "123" posts false,
		// "1234" posts true and "12345" posts false.
		codeValidity.postGeneric(code.length == 4)
	}

	/**
	 * A null argument is ignored, so the earlier value stays. The same rule holds for setPhone and
	 * setFirstName.
	 */
	fun setSocialId(socialId: String?) {
		if (socialId != null) {
			this.socialId = socialId
		}
	}

	fun setPhone(phone: String?) {
		if (phone != null) {
			this.phone = phone
		}
	}

	fun setFirstName(firstName: String?) {
		if (firstName != null) {
			this.firstName = firstName
		}
	}

	fun setResendTimeout(resendTimeout: Int?) {
		this.resendTimeout = resendTimeout
	}

	/**
	 * A null step keeps the current one but still reposts it, so observers always receive a step
	 * after this call.
	 */
	fun setCurrentStep(step: VerificationType?) {
		step?.let {
			currentStep = step
		}
		stepState.postGeneric(currentStep)
	}

	fun getPhone() = phone

	fun getStepState(): GenericEventLiveData<VerificationType> {
		return stepState
	}

	fun getSocialError(): GenericEventLiveData<String> {
		return socialError
	}

	fun getRegistrationError(): GenericEventLiveData<String> {
		return registrationError
	}

	fun getPhoneLoginSuccess(): GenericEventLiveData<String> {
		return phoneLoginSuccess
	}

	fun getSocialOrRegistrationSuccess(): GenericEventLiveData<String> {
		return socialOrRegistrationSuccess
	}

	fun getResendTimer() = resendTimer

	fun getResendTimeout() = resendTimeout

	fun getCodeValidity() = codeValidity

	/**
	 * Login resends through sendLoginCode, a password reset through forgotPassword.
	 */
	fun resendVerificationCode() {
		// Social resends go through verifyPhoneForSocial and registration resends through
		// sendRegistrationCode. Any other step does nothing.
		when (currentStep) {
			VerificationType.SOCIAL_SMS_PHONE -> resendSocialPhone()
			VerificationType.REGISTRATION_VERIFICATION_CODE -> resendRegistrationCode()
			VerificationType.LOGIN_VERIFICATION_CODE -> sendSmsCode()
			VerificationType.FORGOT_PASSWORD -> sendForgotPasswordCode()
			else -> {
			}
		}
	}

	private fun sendSocialLogin() {
		// The phone drops the first three characters of the stripped number, so a 12-character
		// result sends 9. The social id goes as the access token, and the network is always
		// Google.
		disposables.add(
			repository.verifyPhoneWithSocial(
				code = verificationCode,
				phone = Utils.stripPhoneFormatting(phone).drop(3),
				accessToken = socialId,
				socialNetwork = SocialNetwork.Google,
				callback = this,
			).subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						// With a customer, verification completes and then posts the Google
						// network id. Without one, the first result error's errorMessage, or a
						// default, is only toasted.
						if (it.isSuccess()) {
							val customer = it.result.customer
							if (customer != null) {
								completeVerification(customer) {
									socialOrRegistrationSuccess.postGeneric(SocialNetwork.Google.socialNetworkId)
								}
							} else {
								val errorResult = it.result.errors?.firstOrNull()
								showToast(
									errorResult?.errorMessage ?: "Error sendSocialLogin"
								)
							}
						} else {
							showToast(
								it.error ?: "Error sendSocialLogin"
							)
						}
					},
					{
						showToast(it.message ?: "Error sendSocialLogin")
					})
		)
	}

	private fun sendPhone() {
		// The whole stripped phone is sent, not the last 10 characters as in registration.
		val phoneToSend = Utils.stripPhoneFormatting(phone)
		disposables.add(
			repository.loginByPhoneCode(
				phone = phoneToSend,
				code = verificationCode,
				callback = this
			).subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						if (it.isSuccess()) {
							if (!it.errors.isNullOrEmpty()) {
								// An error with code 8 only posts an empty string on
								// registrationError. Other errors fall through to the customer
								// check, so a reply that has both errors and a customer still
								// completes the login.
								val errorResult = it.errors.find { it.code == 8L }
								if (errorResult != null) {
									registrationError.postGeneric("")
								} else {
									val customer = it.customer
									if (customer != null) {
										completeVerification(customer) {
											phoneLoginSuccess.postGeneric("phone")
										}
									} else {
										// Without a customer, the first error message or a default
										// is posted on registrationError. The reply's error field
										// is toasted separately.
										val message = it.errors.firstOrNull()?.message
										registrationError.postGeneric(
											if (message.isNullOrEmpty()) "Error sendSocialLogin" else message
										)
										showToast(
											it.error ?: "Error sendSocialPhone"
										)
									}
								}
							} else {
								val customer = it.customer
								if (customer != null) {
									completeVerification(customer) {
										phoneLoginSuccess.postGeneric("phone")
									}
								} else {
									val message = it.errors?.firstOrNull()?.message
									registrationError.postGeneric(
										if (message.isNullOrEmpty()) "Error sendSocialLogin" else message
									)
									showToast(
										it.error ?: "Error sendSocialPhone"
									)
								}
							}

						} else {
							showToast(
								it.error ?: "Error sendPhone"
							)
						}
					},
					{
						showToast(it.message ?: "Error sendPhone")
					})
		)
	}

	/**
	 * Registration sends the first name along with the code, and it trims the phone to its last 10
	 * characters.
	 */
	private fun sendPhoneRegistration() {
		// A phone that strips to fewer than 10 characters is sent whole. For example, a
		// 12-character result keeps the last 10.
		val phoneToSend = Utils.stripPhoneFormatting(phone)
		// keep the last 10 digits
		val actualNumber = phoneToSend.takeLast(10)
		disposables.add(
			repository.confirmRegistrationCode(
				firstname = firstName,
				phone = actualNumber,
				code = verificationCode,
				callback = this
			).subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						if (it.isSuccess()) {
							if (!it.errors.isNullOrEmpty()) {
								// The code-8 rule matches sendPhone. Success here posts "phone" on
								// socialOrRegistrationSuccess instead of phoneLoginSuccess, and
								// the same error text is both posted and toasted.
								val errorResult = it.errors.find { it.code == 8L }
								if (errorResult != null) {
									registrationError.postGeneric("")
								} else {
									val customer = it.customer
									if (customer != null) {
										completeVerification(customer) {
											socialOrRegistrationSuccess.postGeneric("phone")
										}
									} else {
										val message = it.errors.firstOrNull()?.message
										val error =
											if (message.isNullOrEmpty()) "Error sendPhoneRegistration" else message
										registrationError.postGeneric(error)
										showToast(error)
									}
								}
							} else {
								val customer = it.customer
								if (customer != null) {
									completeVerification(customer) {
										socialOrRegistrationSuccess.postGeneric("phone")
									}
								} else {
									val message = it.errors?.firstOrNull()?.message
									val error =
										if (message.isNullOrEmpty()) "Error sendPhoneRegistration" else message
									registrationError.postGeneric(error)
									showToast(error)
								}
							}

						} else {
							showToast(
								it.error ?: "Error sendPhoneRegistration"
							)
						}
					},
					{
						showToast(it.message ?: "Error sendPhoneRegistration")
					})
		)
	}

	private fun sendSmsCode() {
		disposables.add(
			repository.sendLoginCode(Utils.stripPhoneFormatting(phone), this)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						if (it.isSuccess()) {
							// Any listed error is toasted and starts no countdown. Otherwise the
							// send time is saved before the server's resendTimeout is posted as
							// countdown seconds.
							if (!it.errors.isNullOrEmpty()) {
								showToast(
									it.errors?.firstOrNull()?.message ?: "Error sendSmsCode"
								)
							} else {
								AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
								resendTimer.postGeneric(it.resendTimeout.toInt())
							}
						} else {
							showToast(
								it.error ?: "Error sendSmsCode"
							)
						}
					},
					{
						showToast(it.message ?: "Error sendSmsCode")
					})
		)
	}

	private fun sendForgotPasswordCode() {
		disposables.add(
			repository.forgotPassword(Utils.stripPhoneFormatting(phone), this)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						// Both the success flag and an empty error list are required. A failure
						// toasts the first error's errorMessage, then the reply's error, then a
						// default.
						if (it.isSuccess && it.errors.isNullOrEmpty()) {
							// The answer names no resend timeout: the countdown takes the usual 60 s.
							AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
							resendTimer.postGeneric(60)
						} else {
							showToast(
								it.errors?.firstOrNull()?.errorMessage ?: it.error ?: "Error forgotPassword"
							)
						}
					},
					{
						showToast(it.message ?: "Error forgotPassword")
					})
		)
	}

	private fun resendRegistrationCode() {
		// The phone goes stripped but untrimmed, unlike confirmRegistrationCode, which receives
		// only the last 10 characters.
		disposables.add(
			repository.sendRegistrationCode(
				phone = Utils.stripPhoneFormatting(phone),
				firstname = firstName,
				callback = this
			).subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						if (it.isSuccess()) {
							if (!it.errors.isNullOrEmpty()) {
								showToast(
									it.errors?.firstOrNull()?.message ?: "Error resendRegistrationVerificationCode"
								)
							} else {
								if (it.isSuccess()) {
									AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
									//begin countdown timer for resend code
									resendTimer.postGeneric(
										it.resendTimeout.toInt()
									)
								}
							}
						} else {
							showToast(
								it.error ?: "Error resendRegistrationVerificationCode"
							)
						}
					},
					{
						// A stream error here is only logged, with no toast, unlike the other
						// requests.
						Logger.logThrowable(it)
					}
				)
		)
	}

	private fun resendSocialPhone() {
		// The same three-character drop as sendSocialLogin is used, so resending and verifying
		// send the same number.
		disposables.add(
			repository.verifyPhoneForSocial(
				Utils.stripPhoneFormatting(phone).drop(3),
				SocialNetwork.Google,
				this
			).subscribeOn(Schedulers.io())
				.doOnSubscribe {
					showProgress()
				}
				.doFinally {
					hideProgressMessage()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						if (it.isSuccess()) {
							if (it.result.errors.isNullOrEmpty()) {
								AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
								// Unlike sendSmsCode, result.resendTimeout is posted with no toInt
								// conversion.
								resendTimer.postGeneric(it.result.resendTimeout)
							} else {
								showToast(
									it.result.errors?.firstOrNull()?.errorMessage ?: it.error ?: "Error resendSocialPhone"
								)
							}
						} else {
							showToast(
								it.result.errors?.firstOrNull()?.errorMessage ?: it.error ?: "Error resendSocialPhone"
							)
						}
					},
					{
						// The fallback text here is "Error sendPhone", the same string sendPhone
						// uses.
						showToast(it.message ?: "Error sendPhone")
					})
		)
	}
}
