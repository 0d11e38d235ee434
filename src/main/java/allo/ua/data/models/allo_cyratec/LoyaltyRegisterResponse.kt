/*
 * Serializable, mutable result of a loyalty registration whose defaults describe an unsuccessful
 * call with empty texts and zero error code.
 */
package allo.ua.data.models.allo_cyratec

import model.ResultCode
import java.io.Serializable

data class LoyaltyRegisterResponse(
    var success: Boolean = false,
    var status: String = "",
    var res: ResultCode? = null,
    var error: String = "",
    var errorCode: Int = 0,
) : Serializable
