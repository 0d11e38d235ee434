package app.filter

import allo.ua.data.models.promo.PromoListResponse
import pd.B_2
import pd.x

internal class PromoListFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> B_2<out PromoListResponse> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): B_2<out PromoListResponse> {
        // Handing the error to the view model here keeps the failure from vanishing unseen.
        viewModel.handleStreamError(throwable)
        return x.g { }
    }
}
