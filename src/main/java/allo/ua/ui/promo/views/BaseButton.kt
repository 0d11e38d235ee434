/*
 * Base FrameLayout holding a replaceable click callback, a no-op by default, that subclasses
 * invoke from their own click handling.
 */
package allo.ua.ui.promo.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BaseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected var onClickListener: () -> Unit = {}

    fun setClickListener(onClick: () -> Unit) {
        // Only one callback is kept; each call replaces the previous one.
        this.onClickListener = onClick
    }
}
