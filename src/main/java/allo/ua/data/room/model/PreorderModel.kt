package allo.ua.data.room.model

/**
 * Row of preorder_table: a product the user asked to preorder.
 */
data class PreorderModel(
    var productId: Long
)
