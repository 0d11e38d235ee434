package app.filter

import allo.ua.data.models.promo.PromoListResponse
import pd.s_2

internal class PromoListEmitter(
    private val emitter: s_2<PromoListResponse>
) : (PromoListResponse) -> Unit {
    override fun invoke(response: PromoListResponse) {
        // Order matters: c receives the value before onComplete closes the emitter.
        emitter.c(response)
        emitter.onComplete()
    }
}
