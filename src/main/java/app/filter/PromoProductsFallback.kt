package app.filter

import allo.ua.data.models.promo.PromoProductsResponse
import pd.B_2
import pd.x

internal class PromoProductsFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> B_2<out PromoProductsResponse> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): B_2<out PromoProductsResponse> {
        // Handing the error to the view model here keeps the failure from vanishing unseen.
        viewModel.handleStreamError(throwable)
        return x.g { }
    }
}
