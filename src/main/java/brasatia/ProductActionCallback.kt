package brasatia

import allo.ua.data.models.productCard.Product
import analytics2.AnalyticBlock

/**
 * Host callbacks for product taps, product actions with an analytics block, and category-tab page requests.
 */
interface ProductActionCallback {

    fun onProductSelected(product: Product, position: Int, listName: String)
    fun onProductActionSelected(product: Product, position: Int, block: AnalyticBlock, categoryId: String)
    fun onTabPageRequested(tab: String, isNewCategory: Boolean, tabId: Int, page: Int)
}
