/*
 * Serializable Gson model of one manual entry with an icon, a label and a value, all nullable
 * strings that default to null.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserManual: Serializable {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("label")
    var label: String? = null

    @SerializedName("value")
    var value: String? = null
}
