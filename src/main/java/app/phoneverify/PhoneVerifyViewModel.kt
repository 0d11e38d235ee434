/*
 * Runs three phone-code flows through ApiManager: sending a restore code, confirming a cabinet
 * code and applying a forgot-password code. Each call is added to disposables, shows progress on
 * subscribe and hides it when the stream ends, whether it succeeds or fails. Results reach
 * observers as one-shot events through the getters. The events are the phone after a code is sent,
 * true on success, or an error text. Network failures are only logged and post nothing.
 */
package app.phoneverify

import allo.ua.data.api.ApiManager
import allo.ua.data.models.cabinet.UniversalInfoRequest
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import app.event.GenericEventLiveData
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel

class PhoneVerifyViewModel : BaseViewModel() {

    /**
     * Holds the phone exactly as the caller passed it, formatting included, because sendPhoneCode
     * posts its raw argument rather than the stripped one.
     */
    private val phone = GenericEventLiveData<String>()
    private val success = GenericEventLiveData<Boolean>()
    private val error = GenericEventLiveData<String>()


    fun verifyCode(code: String, phone: String) {
        // The customer id is read from AppPrefs, and the phone loses its formatting before it goes
        // into the request.
        val requestForVerifyPhone = UniversalInfoRequest
            .newUniversalInfoRequestBuilder()
            .setCustomerId(AppPrefs.getInstance().getUserId())
            .setPhone(Utils.stripPhoneFormatting(phone))
            .setCode(code)
            .build()

        disposables.add(ApiManager.getInstance().confirmCabinetCode(requestForVerifyPhone, this)
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgressMessage() }
            .subscribe({ responseCabinetCode ->
                           if (responseCabinetCode?.isSuccess == true && (responseCabinetCode.errorList.isNullOrEmpty() == true)) {
                               // Success needs isSuccess true and also a missing or empty
                               // errorList, so a true flag with any listed error goes to the error
                               // branch.
                               success.postGeneric(true)
                           } else {
                               // The error text comes from the listed errors first, then the
                               // single error field, then a fixed fallback. Errors 12/"bad" and
                               // 7/"old" give "Code: 12 : bad.Code: 7 : old.", with no separator
                               // between entries.
                               val responseError = when {
                                   responseCabinetCode.errorList?.isNotEmpty() == true -> {
                                       val builder = StringBuilder()
                                       responseCabinetCode.errorList.forEach { errorPhoneVerify ->
                                           builder.append("Code: ${errorPhoneVerify.errorCode} : ${errorPhoneVerify.errorMessage}.")
                                       }
                                       builder.toString()
                                   }

                                   responseCabinetCode?.error.isNullOrBlank() -> "Error approve code"
                                   else -> responseCabinetCode.error
                               }
                               error.postGeneric(responseError)
                           }
                       },
                       {
                           // Transport failures are only logged, so observers get neither a
                           // success nor an error event.
                           LogUtil.logException(it)
                       })
        )
    }

    fun recoverPassword(code: String, phone: String) {

        // Unlike verifyCode, no customer id is sent; only the code and the stripped phone go to
        // the call.
        disposables.add(ApiManager.getInstance().forgotPasswordApplyCode(code, Utils.stripPhoneFormatting(phone), this)
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgressMessage() }
            .subscribe({ forgotPasswordApplyCodeResponse ->
                           if (forgotPasswordApplyCodeResponse?.getCustomer() != null) {
                               // Here success depends only on the response carrying a customer,
                               // not on any success flag.
                               success.postGeneric(true)
                           } else {
                               // Error text follows the same order as in verifyCode.
                               val responseError = when {
                                   !forgotPasswordApplyCodeResponse.getErrors().isNullOrEmpty() -> {
                                       val builder = StringBuilder()
                                       forgotPasswordApplyCodeResponse.getErrors().forEach { errorPhoneVerify ->
                                           builder.append("Code: ${errorPhoneVerify.getErrorCode()} : ${errorPhoneVerify.getErrorMessage()}.")
                                       }
                                       builder.toString()
                                   }

                                   forgotPasswordApplyCodeResponse?.getError().isNullOrBlank() -> "Error approve code"
                                   else -> forgotPasswordApplyCodeResponse.getError()
                               }
                               error.postGeneric(responseError)
                           }
                       },
                       {
                           LogUtil.logException(it)
                       })
        )
    }

    fun getError(): GenericEventLiveData<String> = error

    fun getSuccess(): GenericEventLiveData<Boolean> = success

    fun getPhone(): GenericEventLiveData<String> = phone

    fun sendPhoneCode(phone: String) {
        disposables.add(ApiManager.getInstance().forgotPasswordVerify(Utils.stripPhoneFormatting(phone), this)
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgressMessage() }
            .subscribe({ responseForgotPassword ->
                           if (responseForgotPassword.isPhone_success) {
                               // The send time is saved in AppPrefs before the phone event is
                               // posted.
                               AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
                               // The qualifier is needed because the phone parameter shadows the
                               // field.
                               this@PhoneVerifyViewModel.phone.postGeneric(phone)
                           } else if (responseForgotPassword?.getErrors() != null && responseForgotPassword.getErrors().isNotEmpty()) {
                               // Errors are shown with the list's toString. If phone_success is
                               // false and there are no errors, nothing is shown or posted.
                               showToast(responseForgotPassword.getErrors().toString())
                           }
                       },
                       {
                           LogUtil.logException(it)
                       })
        )
    }
}
