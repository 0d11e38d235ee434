/*
 * Error callback that hands any Throwable to LogUtil.logException and does nothing more.
 */
package allo.ua.ui.product_card

import allo.ua.utils.LogUtil

internal object BasketErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LogUtil.logException(error)
    }
}
