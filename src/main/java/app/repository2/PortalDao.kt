package app.repository2

import allo.ua.data.models.portalCategory.PortalResult
import pd.x

/**
 * Reads are per category id, but save takes no separate category id.
 */
interface PortalDao {
    fun getByCategory(categoryId: Int): x<PortalResult?>

    fun save(model: PortalResult?)
}
