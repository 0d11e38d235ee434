/*
 * Provides a clickable text span that forwards clicks to a listener and draws its text in a fixed
 * color without an underline.
 */
package allo.ua.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class NoUnderlineClickableSpan() : ClickableSpan() {
    private var clickListener: View.OnClickListener? = null
    private var color = 0

    constructor(clickListener: View.OnClickListener, color: Int) : this() {
        this.clickListener = clickListener
        this.color = color
    }

    override fun onClick(widget: View) {
        clickListener!!.onClick(widget)
    }

    /**
     * Runs on every redraw, replacing the paint's link color with the stored color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
