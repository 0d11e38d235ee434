package app.filter

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

internal class BooleanFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> SingleSource<out Boolean> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): SingleSource<out Boolean> {
        // Handing the error to the view model keeps the failure from vanishing unseen.
        viewModel.handleError(throwable)
        return Single.create { }
    }
}
