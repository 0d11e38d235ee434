package app.filter

import allo.ua.data.models.search.ProductSearch
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

internal class ProductSearchFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> SingleSource<out ProductSearch> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): SingleSource<out ProductSearch> {
        // Handing the error to the view model here keeps the failure from vanishing unseen.
        viewModel.handleError(throwable)
        return Single.create { }
    }
}
