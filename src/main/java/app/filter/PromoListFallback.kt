package app.filter

import allo.ua.data.models.promo.PromoListResponse
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

internal class PromoListFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> SingleSource<out PromoListResponse> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): SingleSource<out PromoListResponse> {
        // Handing the error to the view model here keeps the failure from vanishing unseen.
        viewModel.handleError(throwable)
        return Single.create { }
    }
}
