/*
 * Reacts to an order-cancel response. Both outcomes first hide the loading dialog of the injected
 * BuyFromOtherCityDialog. On success a fresh BuyFromOtherCityDialog opens on the child fragment
 * manager; on failure a warning shows the response's error text.
 */
package app.home

import allo.ua.R
import allo.ua.data.models.order.OrderCancelResponseApi
import app.dialog2.CustomDialogBuilder
import app.ui.buyfromothercity.BuyFromOtherCityDialog

class OrderCancelHandler(
    private val buyFromOtherCityDialog: BuyFromOtherCityDialog,
    private val mainScreen: MainScreen,
) : (OrderCancelResponseApi) -> Unit{

    override fun invoke(response: OrderCancelResponseApi) {
        if (response.success) {
            buyFromOtherCityDialog.hideLoadingDialog()
            // This dialog is a new instance, separate from the injected one whose loader was just
            // hidden.
            BuyFromOtherCityDialog.newInstance()
                .show(mainScreen.childFragmentManager, BuyFromOtherCityDialog.tag)
        } else {
            buyFromOtherCityDialog.hideLoadingDialog()
            CustomDialogBuilder()
                .title(mainScreen.getString(R.string.contact_the_support_service))
                .message(response.errText)
                .iconRes(R.drawable.ic_warning_32)
                .positiveText(mainScreen.getString(R.string.ok_positive))
                .outlinedStyle()
                .clearActions()
                .show(mainScreen.requireActivity())
        }
    }
}
