/*
 * A small tile for similar products whose first image shows either a colour swatch drawn as a
 * tinted circle or a rounded picture loaded by Glide. Touches are intercepted here, so the
 * children never receive them.
 */
package allo.ua.ui.products.product_list.views.similar_products

import allo.ua.R
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside
import app.ui.binding.ThreeImagesBinding

class SimilarProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding = ThreeImagesBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * The code is expected without a leading '#', which is prepended; for example, "1E90FF"
     * becomes "#1E90FF". If getting the drawable or parsing throws, the catch shows a plain white
     * ColorDrawable instead of the circle.
     */
    private fun setColor(color: String) {
        try {
            val drawable = ContextCompat.getDrawable(
                binding.firstImage.context, R.drawable.decor_circle
            )
            drawable?.setColorFilter(Color.parseColor("#${color}"), PorterDuff.Mode.SRC_IN)
            binding.firstImage.setImageDrawable(drawable)
        } catch (e: Exception) {
            binding.firstImage.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        }
    }

    /**
     * CenterInside runs before RoundedCorners, so the 48-pixel corner radius is cut from the
     * already scaled bitmap.
     */
    private fun setImage(imageUrl: String) {
        Glide.with(binding.firstImage.context)
            .load(imageUrl)
            .transform(CenterInside(), RoundedCorners(48))
            .into(binding.firstImage)
    }

    // Child views never receive touch events.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
