/*
 * Describes a seller for the product card, including ratings, reviews and tabs. Every field is
 * optional except the id, which defaults to 0.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Alternate names let Gson fill one model from payloads that use either key set, such as logo or
 * seller_icon and rating or rate_count. If both keys appear, the last one read wins.
 */
data class SellerModel(
    @SerializedName(value = "logo", alternate = ["seller_icon"])
    val logo: String? = null,
    @SerializedName("seller_name")
    val sellerName: String? = null,
    @SerializedName("seller_id")
    val sellerId: Int = 0,
    @SerializedName("is_description")
    val isDescription: Int? = null,
    @SerializedName("url_partner")
    val urlPartner: String? = null,
    @SerializedName(value = "is_visibility_ratings", alternate = ["rate_visibility"])
    val isVisibilityRatings: Boolean? = null,
    @SerializedName(value = "is_visibility_reviews", alternate = ["review_visibility"])
    val isVisibilityReviews: Boolean? = null,
    @SerializedName(value = "rating", alternate = ["rate_count"])
    val rating: Float? = null,
    @SerializedName("review_count")
    val reviewCount: Int? = null,
    @SerializedName("seller_tabs")
    val sellerTabs: ArrayList<SellerTab>? = null,
): Serializable
