/*
 * Turns a buy-from-email response into UI. Each branch first hides the loading dialog of the
 * injected BuyCarDialog, then shows either a warning dialog or the BuyCarDialog result dialog on
 * the screen's child fragment manager. Errors are checked before the success flag.
 */
package app.home

import allo.ua.R
import app.buycar.BuyCarDialog
import app.dialog2.CustomDialogBuilder
import allo.ua.data.models.productCard.BuyFromEmailResponse

class BuyFromEmailHandler(
    private val buyCarDialog: BuyCarDialog,
    private val mainScreen: MainScreen,
) : (BuyFromEmailResponse) -> Unit{

    override fun invoke(response: BuyFromEmailResponse) {
        // A non-empty error list wins even when success is true, and only the first error's
        // message is shown.
        if (!response.errors.isNullOrEmpty()) {
            buyCarDialog.hideLoadingDialog()
            CustomDialogBuilder()
                .title(mainScreen.getString(R.string.contact_the_support_service))
                .message(response.errors[0].message)
                .iconRes(R.drawable.ic_warning_32)
                .positiveText(mainScreen.getString(R.string.ok_positive))
                .outlinedStyle()
                .clearActions()
                .show(mainScreen.requireActivity())
        } else if (response.success == true) {
            // Reached only when success is exactly true, so a null or false flag falls through to
            // the generic warning below.
            buyCarDialog.hideLoadingDialog()
            BuyCarDialog.createResult()
                .show(mainScreen.childFragmentManager, BuyCarDialog.tag)
        } else {
            // This is the case with no errors and no true success: the same warning, but with no
            // message.
            buyCarDialog.hideLoadingDialog()
            CustomDialogBuilder()
                .title(mainScreen.getString(R.string.contact_the_support_service))
                .iconRes(R.drawable.ic_warning_32)
                .positiveText(mainScreen.getString(R.string.ok_positive))
                .outlinedStyle()
                .clearActions()
                .show(mainScreen.requireActivity())
        }
    }
}
