package viewed

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The products the server remembers the customer has viewed.
 */
class ViewedProductsResponse(
    @SerializedName("items") val items: List<Item> = emptyList()
) : BaseResponse() {

    data class Item(
        @SerializedName("product_id") val productId: Int
    )
}
