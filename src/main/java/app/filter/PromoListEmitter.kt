package app.filter

import allo.ua.data.models.promo.PromoListResponse
import io.reactivex.rxjava3.core.ObservableEmitter

internal class PromoListEmitter(
    private val emitter: ObservableEmitter<PromoListResponse>
) : (PromoListResponse) -> Unit {
    override fun invoke(response: PromoListResponse) {
        // Order matters: onNext delivers the value before onComplete closes the emitter.
        emitter.onNext(response)
        emitter.onComplete()
    }
}
