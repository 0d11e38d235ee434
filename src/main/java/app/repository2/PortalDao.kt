/*
 * Declares saving a portal result and reading it back per Int category id as a Single.
 */
package app.repository2

import allo.ua.data.models.portalCategory.PortalResult
import io.reactivex.rxjava3.core.Single

interface PortalDao {
    fun getByCategory(categoryId: Int): Single<PortalResult>

    fun save(model: PortalResult?)
}
