/*
 * Extends BaseResponse with one informer message string, which is empty when the key is absent.
 */
package allo.ua.data.models.allo_cyratec

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class InformerMessageResponse(
    @SerializedName("informer_message")
    val informerMessage: String = "",
) : BaseResponse()
