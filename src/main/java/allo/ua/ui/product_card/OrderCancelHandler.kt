/*
 * Handles the result of cancelling an order from a BuyFromOtherCityDialog. On success, the dialog
 * is replaced by a new instance of the same dialog type in the fragment's child fragment manager.
 * On failure, an error dialog shows the server's errText with a close button.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.models.order.OrderCancelResponseApi
import app.ui.buyfromothercity.BuyFromOtherCityDialog
import app.dialog2.CustomDialogBuilder

internal class OrderCancelHandler(
    private val dialog: BuyFromOtherCityDialog,
    private val fragment: ProductCardFragment
) : (OrderCancelResponseApi) -> Unit {
    override fun invoke(orderCancelResponse: OrderCancelResponseApi) {
        // Either branch dismisses the dialog first, then shows the next dialog.
        if (orderCancelResponse.success) {
            dialog.dismiss()

            // A fresh instance is created; the dismissed dialog is not shown again.
            BuyFromOtherCityDialog.newInstance()
                .show(
                    fragment.childFragmentManager,
                    BuyFromOtherCityDialog.getTag()
                )
        } else {
            dialog.dismiss()

            CustomDialogBuilder()
                .title(fragment.getString(R.string.error))
                .message(orderCancelResponse.errText)
                .iconRes(R.drawable.ic_error)
                .negativeText(fragment.getString(R.string.close))
                .outlinedStyle()
                .clearActions()
                .show(fragment.requireActivity())
        }
    }
}
