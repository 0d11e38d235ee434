package allo.ua.data.room.model

/**
 * Row of favorite_table: one favourite product; id is given by the database on insert (0 until then).
 */
data class FavoriteModel(
    var id: Long = 0,
    var productId: Long = 0
)
