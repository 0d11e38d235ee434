package app.filter

import allo.ua.data.models.search.ProductSearch
import pd.s_2

internal class ProductSearchEmitter(
    private val emitter: s_2<ProductSearch>
) : (ProductSearch) -> Unit {
    override fun invoke(products: ProductSearch) {
        // Order matters: c receives the value before onComplete closes the emitter.
        emitter.c(products)
        emitter.onComplete()
    }
}
