package app.filter

import allo.ua.data.models.promo.PromoProductsResponse
import pd.s_2

internal class PromoProductsEmitter(
    private val emitter: s_2<PromoProductsResponse>
) : (PromoProductsResponse) -> Unit {
    override fun invoke(products: PromoProductsResponse) {
        // Order matters: c receives the value before onComplete closes the emitter.
        emitter.c(products)
        emitter.onComplete()
    }
}
