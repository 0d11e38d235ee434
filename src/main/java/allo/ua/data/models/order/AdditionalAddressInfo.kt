/*
 * Describes a store's extra address details for an order, read from JSON.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * address, latitude and longtitude have no annotation, so they match JSON keys spelled exactly as
 * those names. Coordinates are kept as strings.
 */
data class AdditionalAddressInfo (
    @SerializedName("store_id")
    val storeID : Long = 0,

    @SerializedName("store_name")
    val storeName: String = "",

    val address: String = "",

    val latitude: String = "",

    val longtitude: String = "",

    @SerializedName("working_hours")
    val workingHours: String = ""
):Serializable
