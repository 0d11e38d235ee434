/*
 * Gson-mapped option of a type filter; unlike the top-filter option it also carries an image, and
 * its value is a nullable Int rather than a string.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OptionsTypeOld : Serializable {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("image")
    var image: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: Int? = null

}
