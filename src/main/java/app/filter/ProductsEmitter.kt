package app.filter

import allo.ua.data.models.Products
import io.reactivex.rxjava3.core.ObservableEmitter

internal class ProductsEmitter(
    private val emitter: ObservableEmitter<Products>
) : (Products) -> Unit {
    override fun invoke(products: Products) {
        // Order matters: onNext delivers the value before onComplete closes the emitter.
        emitter.onNext(products)
        emitter.onComplete()
    }
}
