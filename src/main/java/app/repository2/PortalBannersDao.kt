/*
 * Declares saving a banners result and reading it back per Int category id as a Single.
 */
package app.repository2

import allo.ua.data.models.portalCategory.PortalBannersResult
import io.reactivex.rxjava3.core.Single

interface PortalBannersDao {
    fun save(models: PortalBannersResult?)

    fun getByCategory(categoryId: Int): Single<PortalBannersResult>

}
