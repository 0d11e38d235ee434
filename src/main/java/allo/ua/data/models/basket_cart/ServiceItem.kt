/*
 * Pairs a product id with a service type id, read from product_id and service_type_id.
 */
package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceItem(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("service_type_id") val serviceTypeId: Int
) : Serializable
