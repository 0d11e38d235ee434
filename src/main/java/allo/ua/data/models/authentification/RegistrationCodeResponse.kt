/*
 * Gson model of the registration code reply, extending BaseResponse; errors and customer are
 * nullable, so callers must check them before use.
 */
package allo.ua.data.models.authentification

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification

data class RegistrationCodeResponse(
    @SerializedName("resend_timeout") val resendTimeout: Long,
    val errors: List<Error>?,
    val customer: CustomerVerification?,
    @SerializedName("is_sms_enabled") val isSMSEnabled: Boolean
) : BaseResponse()
