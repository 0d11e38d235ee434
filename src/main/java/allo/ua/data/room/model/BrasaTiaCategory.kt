package allo.ua.data.room.model

import allo.ua.data.models.productCard.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One tab of the leaders block: a category with its products.
 */
class BrasaTiaCategory : Serializable {
    @SerializedName("category_id")
    var categoryId: Int = 0

    @SerializedName("label")
    var label: String = ""

    @SerializedName("products")
    var products: ArrayList<Product> = ArrayList()
}
