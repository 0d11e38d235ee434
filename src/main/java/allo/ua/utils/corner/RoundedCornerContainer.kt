/*
 * Provides a white FrameLayout whose four corners can each be rounded to their own radius. Radii
 * come from XML during construction, or later from setCornerRadii. setCornerRadii rebuilds a
 * MaterialShapeDrawable background and turns on outline clipping.
 */
package allo.ua.utils.corner

import allo.ua.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

@SuppressLint("ViewConstructor")
open class RoundedCornerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    init {
        setBackgroundColor(Color.WHITE)
        setWillNotDraw(false)
        // Drawing is forced on and done in a software layer. The plain white background set above
        // is replaced by the shape drawable when setCornerRadii runs at the end of init.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerContainer)
        // cornerRadius is the shared default, and each per-corner attribute overrides it. For
        // example, cornerRadius 8dp with cornerTopLeft 0 gives a square top-left corner and 8dp on
        // the other three.
        val defaultRadius = typedArray.getDimension(R.styleable.RoundedCornerContainer_cornerRadius, 0f)
        val tl = typedArray.getDimension(R.styleable.RoundedCornerContainer_cornerTopLeft, defaultRadius)
        val tr = typedArray.getDimension(R.styleable.RoundedCornerContainer_cornerTopRight, defaultRadius)
        val br = typedArray.getDimension(R.styleable.RoundedCornerContainer_cornerBottomRight, defaultRadius)
        val bl = typedArray.getDimension(R.styleable.RoundedCornerContainer_cornerBottomLeft, defaultRadius)
        // Recycled before setCornerRadii, since only the four values already read are needed.
        typedArray.recycle()

        setCornerRadii(tl, tr, br, bl)
    }

    /**
     * Values are in pixels. Each call replaces the background, so any background set earlier is
     * lost.
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomRightRadius = bottomRight
        bottomLeftRadius = bottomLeft


        val shapeAppearance = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, topLeftRadius)
            .setTopRightCorner(CornerFamily.ROUNDED, topRightRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, bottomRightRadius)
            .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeftRadius)
            .build()

        val drawable = MaterialShapeDrawable(shapeAppearance).apply {
            fillColor = ColorStateList.valueOf(Color.WHITE)
        }

        background = drawable

        // Asks the view to clip its content to the outline supplied by the new background
        // drawable.
        clipToOutline = true
        invalidate()
    }
}
