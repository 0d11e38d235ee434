/*
 * Shows a title badge and a gray caption in an inflated item layout, with an overlay child that
 * takes the taps. setPhone chooses between the raw and the formatted phone string and passes the
 * result to setContent, which sets both texts; setTitle changes only the badge, from a string or a
 * string resource.
 */
package allo.ua.ui.profile.personal_info.view

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.binding.ItemImageBinding
import extensions.formatPhoneNumber

class ContactItemView : FrameLayout {

    /**
     * Set in the three-argument constructor, which the other two constructors delegate to, so it
     * is ready before any setter runs.
     */
    lateinit var binding: ItemImageBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ItemImageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setContent(
        title: String,
        description: String
    ) {
        binding.badge.text = title
        // The caption color is applied again on every call, not only once at inflation.
        val captionColor = ContextCompat.getColor(context, R.color.gray)
        binding.caption.setTextColor(captionColor)
        binding.caption.text = description
    }

    fun setPhone(
        phone: String,
        description: String
    ) {
        // Only numbers of exactly 13 characters are shown formatted
        val clearCodeTitle = if (phone.length != 13) {
            // Any other length, an empty string included, is shown exactly as given.
            phone
        } else {
            phone.formatPhoneNumber()
        }

        setContent(clearCodeTitle, description)
    }

    fun setClickListener(listener: View.OnClickListener) {
        // The listener goes on the overlay child, not on this FrameLayout itself.
        binding.overlay
            .setOnClickListener(listener)
    }

    fun setTitle(text: String) {
        binding.badge.text = text
    }

    fun setTitle(@StringRes res: Int) {
        setTitle(context.getString(res))
    }
}
