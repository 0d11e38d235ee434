package app.filter

import allo.ua.data.models.PartnerProducts
import pd.B_2
import pd.x

internal class PartnerProductsFallback(
    private val viewModel: FilterViewModel
) : (Throwable) -> B_2<out PartnerProducts> {
    // Reports the error and returns a source that never emits
    override fun invoke(throwable: Throwable): B_2<out PartnerProducts> {
        // Handing the error to the view model here keeps the failure from vanishing unseen.
        viewModel.handleStreamError(throwable)
        return x.g { }
    }
}
