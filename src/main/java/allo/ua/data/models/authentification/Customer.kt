/*
 * Gson model of a customer account that maps snake_case JSON keys such as customer_id and
 * default_address_id onto Kotlin properties, and is Serializable so it can be passed whole.
 */
package allo.ua.data.models.authentification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Customer(
    @SerializedName("customer_id") val customerID: String,
    val email: String,
    @SerializedName("group_id") val groupID: Long,
    @SerializedName("is_active") val isActive: Boolean,
    val firstname: String,
    val lastname: String,
    val telephone: String,
    @SerializedName("default_address_id") val defaultAddressID: Long
) : Serializable
