package allo.ua.ui.product_card

import disposables.b_2

internal class LoadingStartHandler(
    private val fragment: ProductCardFragment
) : (b_2) -> Unit {
    /**
     * The disposable is ignored; only the loading flag changes.
     */
    override fun invoke(disposable: b_2) {
        fragment.setLoadingVisible(false)
    }
}
