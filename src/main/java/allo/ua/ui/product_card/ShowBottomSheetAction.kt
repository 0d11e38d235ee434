package allo.ua.ui.product_card

internal class ShowBottomSheetAction(
    private val sheet: com.google.android.material.bottomsheet.b_2,
    private val fragment: ProductCardFragment,
    private val tag: String
) : (Boolean) -> Unit {
    /**
     * False does nothing; the same tag is used for both the transaction and the sheet.
     */
    override fun invoke(show: Boolean) {
        if (show) {
            sheet.k2(
                fragment.parentFragmentManager.q().h(tag),
                tag
            )
        }
    }
}
