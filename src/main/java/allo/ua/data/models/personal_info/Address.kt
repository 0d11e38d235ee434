package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
{
    "address_id": 22474,
    "default": 1,
     "city": "Киев",
     "city_id": 17463,
     "street": "...",
     "house": "...",
     "apartment": "",
     "text": "..."
}
* */
data class Address(
        @SerializedName("address_id")
        val addressID: Long,
        val default: Boolean,
        val city: String,
        @SerializedName("city_id")
        val cityID: Long,
        val street: String,
        val house: String,
        val apartment: String,
        val text: String
): Serializable
