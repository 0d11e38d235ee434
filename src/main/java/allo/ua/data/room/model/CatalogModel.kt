/*
 * Describes one catalog menu entry decoded by Gson, with parent, level and position fields that
 * place it in a tree. It is Serializable, so it can be passed whole in an Intent or Bundle.
 */
package allo.ua.data.room.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CatalogModel(
    var id: Long,
    @SerializedName("deep_link")
    var deepLink: String? = null,
    @SerializedName("parent_id")
    var parentId: Int = -1,
    @SerializedName("menuitem_id")
    var menuItemId: Int = -1,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var imageOriginal: String? = null,
    @SerializedName("is_promo")
    var isPromo: Int = 0,
    @SerializedName("show_underline")
    var showUnderline: Int = 0,
    @SerializedName("position")
    var position: Int = 0,
    var level: Int = 0,
    var maxLevel: Int = 0,
    @SerializedName("category_id")
    var categoryId: Int = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("image_mobile")
    var imageMobile: String? = null,
    @SerializedName("column_number")
    var columnNumber: String? = null,
    @SerializedName("banner_image_link")
    var bannerImageLink: String? = null,
    @SerializedName("banner_image_alt")
    var bannerImageAlt: String? = null,
    val filtered: Boolean = false,
    @SerializedName("banner")
    val banner: Boolean = false,
) : Serializable
