/*
 * Serializable transfer fee read through Gson with an integer sum plus name, text and informer,
 * which default to zero or empty.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransferFee(
    @SerializedName("sum")
    val sum: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("informer")
    val informer: String = ""
) : Serializable
