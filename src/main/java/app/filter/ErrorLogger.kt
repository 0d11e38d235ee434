package app.filter

import allo.ua.utils.LogUtil

internal object ErrorLogger : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A null throwable is passed to LogUtil.logException unchanged, without a fallback here.
        LogUtil.logException(throwable)
    }
}
