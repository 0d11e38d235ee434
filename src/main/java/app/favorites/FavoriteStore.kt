/*
 * Contract for storing favorite models and checking membership by id.
 */
package app.favorites

import allo.ua.data.room.model.FavoriteModel

interface FavoriteStore {
    fun insertAll(models: List<FavoriteModel>)
    fun deleteAll()
    fun isFavorite(id: Long): Boolean
}
