package viewed

import com.google.gson.annotations.SerializedName

/**
 * Tells the server that a signed-in customer opened a product.
 */
data class ViewedRequest(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("customer_id") val customerId: String
)
