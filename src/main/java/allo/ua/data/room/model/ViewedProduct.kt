package allo.ua.data.room.model

/**
 * Row of viewed_product: a product the user opened, when (viewedAt, column date, epoch millis) and
 * by whom (userID).
 */
data class ViewedProduct(
    var id: Long = 0,
    var productId: Long = 0,
    var viewedAt: Long = 0,
    var userID: String? = null
) {
    constructor(productId: Int, viewedAt: Long, userID: String?) :
            this(0, productId.toLong(), viewedAt, userID)
}
