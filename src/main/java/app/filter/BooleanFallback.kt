package app.filter

import pd.B_2
import pd.x

internal class BooleanFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> B_2<out Boolean> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): B_2<out Boolean> {
        // Handing the error to the view model keeps the failure from vanishing unseen.
        viewModel.handleStreamError(throwable)
        return x.g { }
    }
}
