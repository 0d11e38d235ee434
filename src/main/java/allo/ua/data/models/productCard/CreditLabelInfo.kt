package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

class CreditLabelInfo: Serializable {

    @c_2("code")
    var code: String? = null

    /**
     * creditId has no c_2 annotation, unlike its neighbours, and starts at 0 instead of null.
     */
    var creditId: Int? = 0

    @c_2("credit_title")
    var creditTitle: String? = null

    @c_2("credit_description")
    var creditDescription: String? = null

    @c_2("period")
    var period: Int? = null

    @c_2("credit_payments")
    var creditPayments: String? = null

    @c_2("bank_name")
    var bankName: String? = null
}
