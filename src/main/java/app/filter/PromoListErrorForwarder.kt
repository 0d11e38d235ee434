/*
 * Shows a toast with the failure message, using "error" when the message is null.
 */
package app.filter

internal class PromoListErrorForwarder(
    private val viewModel: FilterViewModel
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        viewModel.showToast(throwable?.message ?: "error")
    }
}
