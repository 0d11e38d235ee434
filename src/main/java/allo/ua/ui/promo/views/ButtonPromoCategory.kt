/*
 * Category tile with an image, a title and a selection overlay. Taps on the click area, not just
 * the image, go to the inherited onClickListener. Callers set the colour, image link, title and
 * selection state separately after construction.
 */
package allo.ua.ui.promo.views

import allo.ua.R
import extensions.gone
import extensions.visible
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import databinding.ButtonPromoCategoryBinding

class ButtonPromoCategory @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    var binding: ButtonPromoCategoryBinding? = null

    init {
        binding = ButtonPromoCategoryBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.clickArea?.setOnClickListener { onClickListener() }
    }

    fun getButton(): ShapeableImageView? = binding?.image

    fun setButtonColor(color: String) {
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse.
        binding?.image?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    fun setImage(link: String?) {
        // A null link leaves the current image untouched. Glide shows the placeholder while
        // loading and again if loading fails.
        link?.let {
            binding?.image?.let { imageView ->
                Glide.with(context).load(it).placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder).into(
                        imageView
                    )
            }
        }
    }

    fun setSelectedState(isSelected: Boolean) {
        // The overlay layout and the border are toggled together so they always match.
        if (isSelected) {
            binding?.selectedLayout?.root?.visible()
            binding?.selectedBorder?.visible()
        } else {
            binding?.selectedLayout?.root?.gone()
            binding?.selectedBorder?.gone()
        }
    }

    fun setText(text: String) {
        binding?.title?.text = text
    }
}
