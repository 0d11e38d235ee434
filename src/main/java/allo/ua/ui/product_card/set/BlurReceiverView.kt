/*
 * Lets BlurController blur this view on Android 12 and later. It sets the given RenderEffect on
 * the view and uses the given drawable as its background.
 */
package allo.ua.ui.product_card.set

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import blur.BlurController

@RequiresApi(Build.VERSION_CODES.S)
class BlurReceiverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BlurController.Receiver {

    /**
     * The effect covers everything this view draws, its children included.
     */
    override fun applyBlur(blurEffect: RenderEffect, drawable: Drawable) {
        this.setRenderEffect(blurEffect)
        this.background = drawable
    }
}
