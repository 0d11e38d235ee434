/*
 * Gson model for one entry of promo_blocks, which RemoteConfigModel searches by blockId, style and
 * type.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * timeEnd is the only nullable field, so a block may lack an end time.
 */
data class PromoBlock(
    @SerializedName("id") val id: Int,
    @SerializedName("block_id") val blockId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("style") val style: Int,
    @SerializedName("type") val type: String,
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_end") val timeEnd: String?,
    @SerializedName("show_counter") val showCounter: Boolean
) : Serializable
