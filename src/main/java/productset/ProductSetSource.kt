/*
 * Product set storage contract: delete by id, save as a Completable, an existence check by three
 * ids, and lookup by id.
 */
package productset

import allo.ua.data.room.model.ProductSetModel
import io.reactivex.rxjava3.core.Completable

interface ProductSetSource {
    fun deleteById(id: Int)
    fun save(model: ProductSetModel): Completable
    fun containsSet(mainId: Int, packId: Int, subId: Int): Boolean
    fun getById(id: Int): ProductSetModel?
}
