/*
 * Gson-mapped reply that pairs a success flag with the list of categories the server sends under
 * the result key.
 */
package allo.ua.data.models

import allo.ua.data.room.model.BrasaTiaCategory
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BrasaTiaProductsResponse: Serializable {
    @SerializedName("success")
    var success = false

    @SerializedName("result")
    var categories = ArrayList<BrasaTiaCategory>()
}
