/*
 * Holds one gift as Gson reads it from JSON, with each property bound to its snake_case key.
 */
package allo.ua.data.models.gift

import allo.ua.ui.checkout.models.ValidationError
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so any key missing from the JSON keeps its default. All fields
 * are var, so a gift can be changed after parsing. Java serialization of notifications works only
 * if ValidationError is serializable too.
 */
data class GiftModel (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("category_id")
    var categoryId: Int = 0,
    @SerializedName("brand")
    var brand: Int =0,
    @SerializedName("sku")
    var sku: String = "",
    @SerializedName("qty")
    var qty: Int = 0,
    @SerializedName("img")
    var img: String = "",
    @SerializedName("product_name")
    var productName: String = "",
    @SerializedName("is_active")
    var isActive: Boolean = false,
    @SerializedName("notifications")
    var notifications: ArrayList<ValidationError>? = null
): Serializable
