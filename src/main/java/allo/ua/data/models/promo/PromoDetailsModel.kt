/*
 * Gson maps JSON keys onto this promo block model through @SerializedName. Gson skips the
 * @Transient fields, and so does Java serialization. Those fields are only filled in code after
 * parsing. Every mapped field is nullable and defaults to null, so a key missing from the JSON
 * leaves its field null rather than failing the parse.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName

import allo.ua.data.models.BreadcrumbsModel
import allo.ua.data.models.productCard.Product

import java.io.Serializable

import kotlin.jvm.Transient

import u3.BlockType

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can call it, which means parsed instances keep blockType as HEADER and isLastElement as
 * false unless code sets them afterwards.
 */
data class PromoDetailsModel(
    @SerializedName("block_title")
    var blockTitle: String? = null,

    @SerializedName("type")
    var type: Int? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("sort_order")
    var sortOrder: Int? = null,

    @SerializedName("square")
    var square: String? = null,

    @SerializedName("horizontal_s")
    var bannerSmall: String? = null,

    @SerializedName("horizontal_m")
    var bannerMedium: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("sub_title")
    var subTitle: String? = null,

    @SerializedName("date_start")
    var dateStart: String? = null,

    @SerializedName("date_end")
    var dateEnd: String? = null,

    @SerializedName("show_timer")
    var showTimer: Boolean? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("conditions")
    var conditions: String? = null,

    @SerializedName("product")
    var product: ProductInterested? = null,

    @SerializedName("product_list")
    var productList: List<Product>? = null,

    @SerializedName("category_products")
    var categoryProducts: List<CategoryProduct>? = null,

    @SerializedName("timer_type")
    var timerType: String? = null,

    @SerializedName("timer_data")
    var timerData: TimerData? = null,

    @Transient
    var blockType: BlockType = BlockType.HEADER,

    @Transient
    var breadcrumbs: List<BreadcrumbsModel>? = null,

    @Transient
    var isLastElement: Boolean = false,

    @Transient
    var productCard: Product? = null,

    @Transient
    var categoryId: Int? = null,

    @Transient
    var promoId: Long? = null,

    @Transient
    var diffHash: String? = null
) : Serializable
