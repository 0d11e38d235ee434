/*
 * Image view that always reports a square size, whose side is the largest width spec size it has
 * seen so far.
 */
package com.dorsalin.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    private var maxMeasuredWidth: Int = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width only grows: after a 400px spec, a later 300px spec still measures 400×400, and
        // the height spec is never used.
        this.maxMeasuredWidth = maxOf(this.maxMeasuredWidth, View.MeasureSpec.getSize(widthMeasureSpec))
        setMeasuredDimension(this.maxMeasuredWidth, this.maxMeasuredWidth)
    }
}
