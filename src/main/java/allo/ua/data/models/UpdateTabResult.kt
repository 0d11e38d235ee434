/*
 * Products of an updated tab together with the is_all_loaded flag; the flag starts false and the
 * list starts empty.
 */
package allo.ua.data.models

import allo.ua.data.models.productCard.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateTabResult: Serializable {
    @SerializedName("is_all_loaded")
    var isAllLoaded = false

    @SerializedName("products")
    var products = ArrayList<Product>()
}
