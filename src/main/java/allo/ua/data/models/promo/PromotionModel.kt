/*
 * Describes one promotion as Gson reads it from JSON, each property bound to the snake_case key
 * named in its @SerializedName; Serializable lets the whole object, lists included, go through
 * Java serialization.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys missing from
 * the JSON keep these defaults, and timerType falls back to "finish".
 */
data class PromotionModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("date_start")
    val dateStart: String = "",
    @SerializedName("date_end")
    val dateEnd: String = "",
    @SerializedName("timer_visible")
    val timerVisible: Boolean = false,
    @SerializedName("timer_type")
    val timerType: String = "finish",
    @SerializedName("type_id")
    val typeID: Int = 0,
    @SerializedName("max_discount")
    val maxDiscount: Int = 0,
    @SerializedName("type_name")
    val typeName: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("product_images")
    val productImages: List<String> = ArrayList(),
    @SerializedName("gift_images")
    val giftImages: List<String> = ArrayList()
) : Serializable
