package app.filter

import allo.ua.data.models.Products
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

internal class ProductsFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> SingleSource<out Products> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): SingleSource<out Products> {
        // Handing the error to the view model keeps the failure from vanishing unseen.
        viewModel.handleError(throwable)
        return Single.create { }
    }
}
