/*
 * Holds one selectable option; Gson reads its numeric value from the JSON key "val".
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptionInfoModel(
    @SerializedName("val") val optionVal: Long = 0,
    val label: String = ""
):Serializable
