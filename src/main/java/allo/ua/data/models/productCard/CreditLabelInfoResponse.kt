package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

/**
 * Not a data class, so equality is by reference, and both fields start null.
 */
class CreditLabelInfoResponse: Serializable {
    @c_2("success")
    var success: Boolean? = null

    @c_2("credit_info")
    var creditInfo: CreditLabelInfo? = null
}
