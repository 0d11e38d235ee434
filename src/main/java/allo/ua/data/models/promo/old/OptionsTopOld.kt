/*
 * Gson-mapped option of a top filter: an active flag that is false unless sent, plus a nullable
 * name and string value.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OptionsTopOld : Serializable {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: String? = null

}
