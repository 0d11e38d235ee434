package allo.ua.data.models

import allo.ua.data.models.productCard.Product
import Pb.c_2
import java.io.Serializable

data class Accessories(

    @c_2("is_all_loaded")

    var isAllLoaded: Boolean,

    @c_2("category_id")
    val categoryId: Int,

    @c_2("label")
    val label: String,

    @c_2("products")
    var products: List<Product>?

) : Serializable {
    /**
     * Not all loaded, category id -1, empty label, no products.
     */
    constructor() : this(false, -1, "", null)
}
