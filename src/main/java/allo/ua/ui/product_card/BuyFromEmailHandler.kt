/*
 * Reacts to a buy-from-email response shown in a BuyCarDialog. Errors take priority over success:
 * a non-empty error list closes the dialog and shows an error dialog with the first message.
 * Otherwise, a success value of true closes it and opens a result dialog.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.models.productCard.BuyFromEmailResponse
import app.buycar.BuyCarDialog
import app.dialog2.CustomDialogBuilder

internal class BuyFromEmailHandler(
    private val dialog: BuyCarDialog,
    private val fragment: ProductCardFragment
) : (BuyFromEmailResponse) -> Unit {
    override fun invoke(response: BuyFromEmailResponse) {
        if (!response.errors.isNullOrEmpty()) {
            // The dialog is dismissed before any follow-up dialog is built.
            dialog.dismiss()
            CustomDialogBuilder()
                .title(fragment.getString(R.string.error))
                .message(response.errors[0].message)
                .iconRes(R.drawable.ic_error)
                .negativeText(fragment.getString(R.string.close))
                .outlinedStyle()
                .clearActions()
                .show(fragment.requireActivity())
        } else if (response.success == true) {
            dialog.dismiss()
            BuyCarDialog.createResult(false)
                .show(fragment.childFragmentManager, BuyCarDialog.tag)
        }
    }
}
