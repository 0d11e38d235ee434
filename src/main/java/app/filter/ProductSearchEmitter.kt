package app.filter

import allo.ua.data.models.search.ProductSearch
import io.reactivex.rxjava3.core.ObservableEmitter

internal class ProductSearchEmitter(
    private val emitter: ObservableEmitter<ProductSearch>
) : (ProductSearch) -> Unit {
    override fun invoke(products: ProductSearch) {
        // Order matters: onNext delivers the value before onComplete closes the emitter.
        emitter.onNext(products)
        emitter.onComplete()
    }
}
