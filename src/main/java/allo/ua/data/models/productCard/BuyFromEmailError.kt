package allo.ua.data.models.productCard

import Pb.c_2

/**
 * Every field is nullable, so code, message and additionalData may all be missing.
 */
data class BuyFromEmailError(
    @c_2 ("code")
val code: Int?,
    @c_2 ("message")
val message: String?,
    @c_2 ("additional_data")
val additionalData: AdditionalData?
)
