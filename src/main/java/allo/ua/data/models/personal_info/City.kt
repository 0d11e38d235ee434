/*
 * Serializable city id and name pair, read by Gson from the city_id and city_name keys.
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class City(
        @SerializedName("city_id")
        val cityID: Long,
        @SerializedName("city_name")
        val cityName: String
): Serializable
