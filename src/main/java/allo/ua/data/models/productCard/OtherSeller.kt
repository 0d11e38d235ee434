/*
 * Represents another seller's offer for a product, which can be read from JSON through the
 * serialized names or built directly through the constructor. The constructor parameters are plain
 * arguments, not properties. The init block copies them onto the mutable fields, leaving out
 * partnerId and priceDifference.
 */
package allo.ua.data.models.productCard

import allo.ua.utils.CustomFormatter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class OtherSeller(
    productId: Int,
    sellerName: String,
    linkSellerPage: String,
    linkSellerLogo: String,
    sellerDescription: String,
    sellerId: Int,
    price: Int,
    oldPrice: Int,
    reviewCount: Double,
    reviewVisibility: Boolean,
    rateCount: Double,
    rateVisibility: Boolean,
    shipping: ArrayList<ShippingItem>,
) : Serializable {

    /**
     * Not among the constructor parameters, so a constructed instance keeps 0 here; only JSON
     * input or a later assignment sets it.
     */
    @SerializedName("partner_id")
    var partnerId: Int = 0

    @SerializedName("product_id")
    var productId: Int = 0

    @SerializedName("seller_id")
    var sellerId: Int = 0

    /**
     * Like partnerId, this is left at 0 by the constructor.
     */
    @SerializedName("price_difference")
    var priceDifference: Int = 0

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("old_price")
    var oldPrice: Int = 0

    @SerializedName("name")
    var sellerName: String = ""

    @SerializedName("logo")
    var linkSellerLogo: String = ""

    @SerializedName("seller_link")
    var linkSellerPage: String = ""

    @SerializedName("description")
    var sellerDescription: String = ""

    /**
     * Formatted on every read from the current price, for example 1500 passed on as 1500.0. It has
     * no backing field, so it is not part of the JSON.
     */
    val priceFormatted: String
        get() = CustomFormatter.getPriceWithoutTenth(
            price.toDouble()
        )

    @SerializedName("review_count")
    var reviewCount: Double = 0.0

    @SerializedName("review_visibility")
    var reviewVisibility: Boolean = false

    @SerializedName("rate_count")
    var rateCount: Double = 0.0

    @SerializedName("rate_visibility")
    var rateVisibility: Boolean = false

    @SerializedName("shipping")
    var shipping: ArrayList<ShippingItem> = arrayListOf()

    // Runs after the property defaults above so the constructor values win
    init {
        this.productId = productId
        this.sellerName = sellerName
        this.linkSellerPage = linkSellerPage
        this.linkSellerLogo = linkSellerLogo
        this.sellerDescription = sellerDescription
        this.sellerId = sellerId
        this.price = price
        this.oldPrice = oldPrice

        this.reviewCount = reviewCount
        this.reviewVisibility = reviewVisibility
        this.rateCount = rateCount
        this.rateVisibility = rateVisibility
        this.shipping = shipping
    }
}
