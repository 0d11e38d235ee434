/*
 * Shows the sheet only when given true, adding it to the parent fragment manager's back stack
 * under the same tag. False does nothing.
 */
package allo.ua.ui.product_card

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ShowBottomSheetAction(
    private val sheet: BottomSheetDialogFragment,
    private val fragment: ProductCardFragment,
    private val tag: String
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            sheet.show(
                fragment.parentFragmentManager.beginTransaction().addToBackStack(tag),
                tag
            )
        }
    }
}
