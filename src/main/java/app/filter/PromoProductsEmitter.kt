package app.filter

import allo.ua.data.models.promo.PromoProductsResponse
import io.reactivex.rxjava3.core.ObservableEmitter

internal class PromoProductsEmitter(
    private val emitter: ObservableEmitter<PromoProductsResponse>
) : (PromoProductsResponse) -> Unit {
    override fun invoke(products: PromoProductsResponse) {
        // Order matters: onNext delivers the value before onComplete closes the emitter.
        emitter.onNext(products)
        emitter.onComplete()
    }
}
