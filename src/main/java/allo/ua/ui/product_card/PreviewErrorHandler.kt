/*
 * Error callback that sends any Throwable to LogUtil.logException without rethrowing it.
 */
package allo.ua.ui.product_card

import allo.ua.utils.LogUtil

internal object PreviewErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtil.logException(throwable)
    }
}
