/*
 * Holds the three password inputs and checks them again each time one is set, publishing the
 * result as submitEnabled. Submitting sends the three values as a change-password request through
 * PersonalInfoApi. The response then becomes either passwordChanged, a generalError dialog message
 * for error code 4, or a toast that joins the remaining error texts.
 */
package app.personalinfo2

import allo.ua.data.models.personal_info.PersonalInfoChangeResponse
import app.event.GenericEventLiveData
import app.personal.PersonalInfoApi
import app.viewmodel.BaseViewModel
import java.util.HashMap
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PersonalInfoChangeViewModel : BaseViewModel() {

    private val repository = PersonalInfoApi()
    val submitEnabled = GenericEventLiveData<Boolean>() // generic, true/false
    val newPasswordError = GenericEventLiveData<Int>() // member of R.string
    val repeatPasswordError = GenericEventLiveData<Int>() // member of R.string
    val passwordChanged = GenericEventLiveData<Boolean>() // generic, true/false
    val generalError = GenericEventLiveData<String>() // shown as a dialog
    private var currentPassword = ""
    private var newPassword = ""
    private var repeatPassword = ""

    init {
        // The form starts disabled, so submit cannot be used before any text arrives.
        submitEnabled.postGeneric(false)
    }

    private fun validateForm() {
        // For example, ("a", "x1", "x1") is valid and ("a", "x1", "x2") is not, and inputs made
        // only of spaces fail isNotBlank.
        val isValid =
            currentPassword.isNotBlank() && newPassword.isNotBlank() && repeatPassword.isNotBlank() && newPassword == repeatPassword
        submitEnabled.postGeneric(isValid)
    }

    fun submitPasswordChange() {
        // Submit is disabled for the duration of the request; a throwable enables it again, while
        // a failed response leaves it off until the next setter call runs validateForm.
        submitEnabled.postGeneric(false)
        val params = HashMap<String, Any>()
        params["change_password"] = true
        params["current_password"] = currentPassword
        params["password"] = newPassword
        params["confirmation"] = repeatPassword
        disposables.add(repository.changePersonalInfo(params, this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .subscribe({ resp: PersonalInfoChangeResponse ->
                hideProgressMessage()
                // Success requires the success flag to be set, with no error list entries and no
                // blank-free error string.
                if (resp.success && resp.errors.isNullOrEmpty() && resp.error.isNullOrBlank()) {
                    passwordChanged.postGeneric(true)
                } else {
                    // An error whose code equals 4 is shown as a dialog instead of a toast.
                    val specialError = resp.errors?.find { it.code.toInt() == 4 }
                    if (specialError != null) {
                        generalError.postGeneric(specialError.message)
                    } else {
                        val messageJoint = if (resp.errors.isNullOrEmpty()) {
                            // With no error list, the single error string is shown, or a fixed
                            // fallback text when that string is null or blank.
                            resp.error?.takeIf { it.isNotBlank() } ?: "Error save Email"
                        } else {
                            val sb = StringBuilder()
                            for (error in resp.errors) {
                                // For example, type "password" with message "too short" appends
                                // "password : too short.", and entries are concatenated without
                                // spaces between them.
                                sb.append(error.type + " : " + error.message + ".")
                            }
                            sb.toString()
                        }
                        showToast(messageJoint)
                    }
                }
                Timber.d("---setDob https response: $resp")
            }, { throwable: Throwable ->
                submitEnabled.postGeneric(true)
                Timber.d("---setDob https throwable: $throwable")
            })
        )
    }

    // region Inner setters
    fun setCurrentPassword(v: String) {
        // Each setter stores its value and then validates again, so submitEnabled follows every
        // keystroke.
        currentPassword = v
        validateForm()
    }

    fun setNewPassword(v: String) {
        newPassword = v
        validateForm()
    }

    fun setRepeatPassword(v: String) {
        repeatPassword = v
        validateForm()
    }
    //endregion

}
