package allo.ua.data.models.productCard

import Pb.c_2

/**
 * resendTimeout is nullable, so callers must handle it being absent.
 */
data class AdditionalData(
    @c_2 ("resend_timeout")
val resendTimeout: Int?
)
