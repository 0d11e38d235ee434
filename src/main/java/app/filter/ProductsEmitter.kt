package app.filter

import allo.ua.data.models.Products
import pd.s_2

internal class ProductsEmitter(
    private val emitter: s_2<Products>
) : (Products) -> Unit {
    override fun invoke(products: Products) {
        // Order matters: c receives the value before onComplete closes the emitter.
        emitter.c(products)
        emitter.onComplete()
    }
}
