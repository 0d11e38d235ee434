package app.filter

import allo.ua.data.models.search.ProductSearch
import pd.B_2
import pd.x

internal class ProductSearchFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> B_2<out ProductSearch> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): B_2<out ProductSearch> {
        // Handing the error to the view model here keeps the failure from vanishing unseen.
        viewModel.handleStreamError(throwable)
        return x.g { }
    }
}
