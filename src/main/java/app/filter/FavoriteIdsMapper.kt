/*
 * Turns a list of favourite entries into a set of their ids as ints.
 */
package app.filter

import allo.ua.data.room.model.FavoriteModel

internal object FavoriteIdsMapper : (List<FavoriteModel>) -> HashSet<Int> {
    override fun invoke(favorites: List<FavoriteModel>): HashSet<Int> {
        val ids = HashSet<Int>()
        for (favorite in favorites) {
            // Duplicate ids collapse into one entry, and an empty list yields an empty set.
            ids.add(favorite.id.toInt())
        }
        return ids
    }
}
