/*
 * Shows one personal-info row with a title, a description, an image loaded by URL and a shimmer
 * layout that can be shown or hidden. The names are crossed: setTitle writes to subtitleText and
 * setDescription to titleText. setDescription shows a placeholder string with its own color when
 * there is no value, and otherwise the value in gray. Taps go to placeholderView, and getTextView
 * exposes the description view to callers.
 */
package allo.ua.ui.profile.personal_info.view

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.ui.binding.ShimmerSkeletonBinding2
import extensions.setBackgroundColorRes
import extensions.setVisibleOrGone
import extensions.visible

class ItemPersonalInfoView : FrameLayout {

    lateinit var binding: ShimmerSkeletonBinding2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ShimmerSkeletonBinding2
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun setClickListener(listener: View.OnClickListener) {
        binding.placeholderView
            .setOnClickListener(listener)
    }

    fun setSceletonVisibility(isVisible: Boolean) {
        binding.shimmerLayout.setVisibleOrGone(isVisible)
    }

    fun setImage(url: String) {
        // The image view is made visible before loading starts, and nothing here hides it again.
        binding.imageView.visible()
        Glide.with(context)
            .load(url)
            .into(binding.imageView)
    }

    fun setTitle(text: String) {
        binding.subtitleText.text = text
    }

    fun setTitle(res: Int) {
        setTitle(context.getString(res))
    }

    fun setDescription(description: String?) {
        val placeholder = context.getString(R.string.tell)
        // Null, empty or whitespace-only input shows the placeholder in element_color_90. For
        // example, "  " shows the placeholder, while "abc" shows abc in gray. The color is set on
        // every call, so a reused row does not keep its old color.
        var shownText = if (description.isNullOrBlank()) {
            binding.titleText
                .setTextColor(ContextCompat.getColor(context, R.color.element_color_90))
            placeholder
        } else {
            binding.titleText
                .setTextColor(ContextCompat.getColor(context, R.color.gray))
            description
        }

        binding.titleText.text = shownText
    }

    fun setViewBg(drawable: Int) {
        // The argument is passed to setBackgroundColorRes, so it is treated as a color resource.
        binding.container.setBackgroundColorRes(drawable)
    }

    fun getTextView() = binding.titleText
}
