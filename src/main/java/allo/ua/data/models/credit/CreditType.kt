/*
 * Groups the credit items under one credit type of a bank, keyed by type_code in the JSON.
 */
package allo.ua.data.models.credit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditType(
    @SerializedName("type_code") val typeCode: String?,
    @SerializedName("type_name") val typeName: String?,
    @SerializedName("credit_items") val creditItems: List<CreditItem>?
): Serializable
