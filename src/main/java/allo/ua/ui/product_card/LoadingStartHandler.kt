/*
 * Calls setLoadingVisible(false) on the fragment when given a Disposable, which it otherwise
 * ignores.
 */
package allo.ua.ui.product_card

import io.reactivex.rxjava3.disposables.Disposable

internal class LoadingStartHandler(
    private val fragment: ProductCardFragment
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        fragment.setLoadingVisible(false)
    }
}
