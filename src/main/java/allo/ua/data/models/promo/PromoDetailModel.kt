/*
 * Carries one promo's details as Gson maps them from JSON: title, image, type, link, description
 * and conditions texts, gift images, maximum discount, start and end dates, and timer settings.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Description and conditions are var, so they can be replaced after parsing, while the dates stay
 * as the raw strings from JSON.
 */
data class PromoDetailModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("type_id")
    val typeID: Int = 0,
    @SerializedName("type_name")
    val typeName: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("conditions")
    var conditions: String = "",
    @SerializedName("gift_images")
    val giftImages: List<String> = arrayListOf(),
    @SerializedName("max_discount")
    val maxDiscount: Long = 0,
    @SerializedName("date_start")
    val dateStart: String = "",
    @SerializedName("date_end")
    val dateEnd: String = "",
    @SerializedName("timer_visible")
    val timerVisible: Boolean = false,
    @SerializedName("timer_type")
    val timerType: String = ""
) : Serializable
