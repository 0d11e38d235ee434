/*
 * Draws a rounded-rectangle outline with a black blurred shadow inside the view's bounds. The
 * paint is built once and reused on every draw.
 */
package allo.ua.ui.widget.configurable

import allo.ua.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import extensions.dpToPx

class ShadowBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = ContextCompat.getColor(context, R.color.card_shadow)
        setShadowLayer(5f, 0f, 0f, ContextCompat.getColor(context, R.color.black))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Pulls the outline 4px in from each edge, leaving room for the 3px stroke and its 5px
        // shadow blur. For example, a 100x50 view gets a rect from (4,4) to (96,46).
        val rect = RectF(4f, 4f, width - 4f, height - 4f)
        // The 10dp corner radius is converted to pixels on every draw.
        val radius = 10.dpToPx().toFloat()

        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
