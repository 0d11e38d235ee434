/*
 * A WebView that reports every scroll-offset change to one optional listener, after the base view
 * has handled it.
 */
package allo.ua.ui.web.dialog

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

    /**
     * Holds at most one listener: setting another replaces it, and setting null stops the
     * notifications.
     */
    private var onScrollChangedCallback: OnScrollChangedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onScrollChanged(curHorizontal: Int, curVertical: Int, oldHorizontal: Int, oldVertical: Int) {
        super.onScrollChanged(curHorizontal, curVertical, oldHorizontal, oldVertical)
        // Runs after super, so the listener gets the new and previous scroll offsets once the
        // WebView has applied them.
        onScrollChangedCallback?.onScrolled(curHorizontal, curVertical, oldHorizontal, oldVertical)
    }

    fun getOnScrollChangedCallback(): OnScrollChangedListener? = onScrollChangedCallback

    fun setOnScrollChangedCallback(listener: OnScrollChangedListener?) {
        onScrollChangedCallback = listener
    }

    interface OnScrollChangedListener {
        fun onScrolled(horizontal: Int, vertical: Int, oldHorizontal: Int, oldVertical: Int)
    }
}
