/*
 * Keeps two copies of the user's personal info: the original given to setData and an editable deep
 * copy. Each email or phone edit compares the two copies to decide whether saving is allowed.
 * setData must run before any other method, because both copies are lateinit. Saving the email
 * sends only the new address to PersonalInfoApi. On success the new address becomes the original
 * and is stored in AppPrefs; on failure the server's errors go to the email field or a toast.
 * Phone verification sends the edited number with the customer id, and commitPhone later copies
 * that number into the original and into prefs.
 */
package app.personalinfo3

import validation.EmailValidator
import allo.ua.R
import allo.ua.data.models.cabinet.UniversalInfoRequest
import allo.ua.data.models.personal_info.PersonalInfoModel
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import app.event.GenericEventLiveData
import app.logging.Logger
import app.personal.PersonalInfoApi
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import extensions.deepCopy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PersonalInfoPresenter: BaseViewModel() {
    private val repository = PersonalInfoApi()

    private lateinit var newData: PersonalInfoModel
    private lateinit var startData: PersonalInfoModel

    val saveEnabled = GenericEventLiveData<Boolean>()
    val errorRes = GenericEventLiveData<Int?>()
    val emailSaved = GenericEventLiveData<Boolean?>()
    val emailError = GenericEventLiveData<String?>()
    val phoneError = GenericEventLiveData<String?>()
    val verifiedPhone = GenericEventLiveData<String?>()

    fun commitPhone() {
        saveEnabled.postGeneric(false)

        // The phone is taken from newData, so this expects the number that verifyPhone just
        // published. Saving is turned off first because the two copies now match.
        startData.telephone.value = newData.telephone.value
        AppPrefs.getInstance().userPhone = Utils.stripPhoneFormatting(startData.telephone.value)
    }

    fun onEmailChanged(email: String) {
        newData.email.value = email
        // Saving is allowed only for a valid address that differs from the original. The check
        // compares the email objects, so it relies on how that type defines equality.
        saveEnabled.postGeneric(
            EmailValidator().isValid(email)
                    && startData.email != newData.email
        )
    }

    fun updateEmailError(email: String) {
        // Zero means no error; otherwise the string resource id of the email message is posted.
        errorRes.postGeneric(if (EmailValidator().isValid(email)) 0 else R.string.error_wrong_validation_email)
    }

    fun onPhoneChanged(phone: String) {
        newData.telephone.value = Utils.stripPhoneFormatting(phone)
        // A number counts as complete only when its stripped form has exactly 13 characters. A
        // stripped length of 12 or 14 keeps saving off.
        saveEnabled.postGeneric(newData.telephone.value.length == 13 && (startData.telephone != newData.telephone))
    }

    fun updatePhoneError(phone: String) {
        val len = Utils.stripPhoneFormatting(phone).length
        errorRes.postGeneric(if (len == 13) 0 else R.string.error_wrong_validation_phone)
    }

    fun saveEmail() {
        // Saving is off while the request runs. It comes back on in the throwable handler, or
        // through onEmailChanged after a server error.
        saveEnabled.postGeneric(false)
        val params = HashMap<String, Any?>()
        params["email"] = newData.email.value
        repository.changePersonalInfo(params, this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .subscribe({ res ->
                hideProgressMessage()
                // The call counts as failed if any of three things holds: success is false, the
                // errors list is non-empty, or the error string is non-blank.
                if (!res.success || !(res.errors.isNullOrEmpty()) || !(res.error.isNullOrBlank())) {
                    // an error with code 4 on "email" is shown on the email field itself
                    val resError = res.errors?.find { it.code.toInt() == 4 && it.type == "email" }
                    if (resError != null) {
                        emailError.postGeneric(resError.message)
                    } else {
                        // Fallback order: all errors joined as "type : message.", then the single
                        // error string, then a fixed text.
                        val resErrorMsg = if (!(res.errors.isNullOrEmpty())) {
                            StringBuilder().apply {
                                res.errors.forEach {
                                    append("${it.type} : ${it.message}.")
                                }
                            }.toString()
                        } else {
                            if (!res.error.isNullOrBlank()) {
                                res.error
                            } else {
                                "Error save Email"
                            }
                        }
                        showToast(resErrorMsg)
                    }
                    // Repeating the change check turns saving back on, because newData still
                    // differs from the original.
                    onEmailChanged(newData.email.value)
                    Logger.verbose("---setDob https response: $res")
                    return@subscribe
                }
                // Once the new email is the original, the onEmailChanged call below posts false,
                // since both copies now match.
                startData.email = newData.email
                onEmailChanged(startData.email.value)
                AppPrefs.getInstance().userEmail = newData.email.value
                emailSaved.postGeneric(true)
                Logger.verbose("---setDob https response: $res")
            }, {
                saveEnabled.postGeneric(true);
                Logger.verbose("---setDob https throwable: $it")
            })
            .let { disposables.add(it) }
    }

    fun verifyPhone() {
        val requestBuilder = UniversalInfoRequest.newUniversalInfoRequestBuilder()
            .setCustomerId(AppPrefs.getInstance().userId)
                .setPhone(newData.telephone.value).build()

        repository.fetchUniversalAddress(requestBuilder, this)
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .subscribe({ res ->
                if (res.customerInfo != null) {
                    // The current time is stored only when the server returns a customer record.
                    AppPrefs.getInstance().lastRestoreCodeSendTime = System.currentTimeMillis()
                    verifiedPhone.postGeneric(newData.telephone.value)
                } else if (!res.errorList.isNullOrEmpty()) {
                    // an error with code 5 is shown on the phone field itself
                    val resError = res.errorList.find { it.errorCode == 5 }
                        ?.errorMessage
                    // If no error has code 5, or that error has no message, every error is joined
                    // as "code : message." and shown in a toast. If there is no customer record
                    // and the error list is empty, nothing is posted.
                    if (resError.isNullOrEmpty()) {
                        val resErrorMsg = StringBuilder().apply {
                            res.errorList.forEach {
                                append("${it.errorCode} : ${it.errorMessage}.")
                            }
                        }.toString()
                        showToast(resErrorMsg)
                    } else {
                        phoneError.postGeneric(resError)
                    }
                }
            }, { LogUtil.logException(it) }
            ).let { disposables.add(it) }
    }

    fun setData(data: PersonalInfoModel) {
        startData = data
        // edits go to a copy so they can be compared with the original
        newData = data.deepCopy() ?: PersonalInfoModel()
    }

    init {
        // Save starts off until an edit meets the rules above.
        saveEnabled.postGeneric(false)
    }
}
