/*
 * Passes the Throwable straight to LogUtil.logException, with no other handling.
 */
package allo.ua.ui.product_card

import allo.ua.utils.LogUtil

/**
 * Logs the error.
 */
internal object LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtil.logException(throwable)
    }
}
