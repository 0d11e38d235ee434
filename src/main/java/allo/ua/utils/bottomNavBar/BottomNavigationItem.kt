/*
 * Builds one tab of a bottom bar from an inflated row layout made of an image, a label text, a
 * counter text and a dot view. XML attributes are read once during construction to set the label,
 * the icon and the initial selection. After that, the owning bar drives the tab through
 * select/deselect, count, setCircle and setText. Selection is shown by setting isSelected on all
 * four child views together.
 */
package allo.ua.utils.bottomNavBar

import allo.ua.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.GuidedRowBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

@SuppressLint("ViewConstructor")
class BottomNavigationItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, so the layout is already inflated and attached when
     * applyAttributes writes to its views.
     */
    private val binding = GuidedRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var attributes: AttributeSet? = null

    init {
        this.attributes = attrs
        applyAttributes()
    }

    private fun applyAttributes() {
        // When the view is built from code with no attributes, nothing is set here, and the caller
        // must set the text, icon and selection itself.
        attributes?.let { safeAttrs ->
            val typedArray = context.obtainStyledAttributes(
                safeAttrs,
                R.styleable.BottomNavBar,
                0,
                0
            )

            try {
                val selected = typedArray.getBoolean(
                    R.styleable.BottomNavBar_bottomNavSelected,
                    false
                )
                // The title is resolved in order: a string resource id if it is non-zero, else a
                // literal string value, else an empty string. This means setText always receives
                // non-null text.
                val title = typedArray.getResourceId(
                    R.styleable.BottomNavBar_bottomNavTitle,
                    0
                ).takeIf { it != 0 }?.let { resources.getString(it) }
                    ?: typedArray.getString(
                        R.styleable.BottomNavBar_bottomNavTitle
                    ) ?: ""
                // -1 marks a missing icon, and in that case the image view keeps whatever the
                // layout gave it.
                val icon = typedArray.getResourceId(
                    R.styleable.BottomNavBar_bottomNavIcon,
                    -1
                )


                setText(title)
                if (icon != -1) {
                    setIcon(icon)
                }
                setItemSelected(selected)

            } finally {
                // Recycled in finally so the array is returned even if a lookup or setter throws.
                typedArray.recycle()
            }
        }
    }

    private fun updateSelected(isSelected: Boolean) {
        // All four children get the same state, so each one's state-dependent look flips at the
        // same time.
        binding.imageView.isSelected = isSelected
        binding.titleTextView.isSelected = isSelected
        binding.dividerView.isSelected = isSelected
        binding.subtitleTextView.isSelected = isSelected
    }

    private fun setItemSelected(isDotVisible: Boolean) {
        if (isDotVisible) {
            select()
        } else {
            deselect()
        }
    }

    fun hideDot() {
        binding.dividerView.setGone()
    }

    /**
     * The counter lives in titleTextView, while the item's label lives in subtitleTextView (see
     * setText).
     */
    fun hideCounter() {
        binding.titleTextView.setGone()
    }

    fun select() {
        updateSelected(true)
    }

    fun showDot() {
        binding.dividerView.setVisible()
    }

    fun showCounter() {
        binding.titleTextView.setVisible()
    }

    fun deselect() {
        updateSelected(false)
    }

    fun applyTextStyle() {
        // The single-argument setTextAppearance exists only from API 23, so older devices keep the
        // layout's styling for both texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.subtitleTextView.setTextAppearance(R.style.BottomNavSubtitleTextAppearance)
            binding.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }
    }

    /**
     * Values below 1, including negatives, hide the counter. For example, 3 shows the counter with
     * the text "3", while 0 hides it and leaves the old text in place.
     */
    var count: Int = 0
        set(value) {
            field = value
            when {
                value < 1 -> hideCounter()
                else -> {
                    showCounter()
                    binding.titleTextView.text = value.toString()

                }
            }
        }

    /**
     * Only whether count is at least 1 matters: 5 shows the dot, and 0 or -2 hides it. The number
     * is neither shown nor stored.
     */
    fun setCircle(count: Int) {
        if (count >= 1) {
            showDot()
        } else {
            hideDot()
        }
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        // Clicks are taken on the root view through the debounced extension and forwarded with the
        // root as the clicked view.
        binding.root.setOnDebouncedClickListener {
            onClickListener.onClick(binding.root)
        }
    }


    fun setIcon(@DrawableRes icon: Int?) {
        // A null id leaves the current image unchanged.
        icon?.let { binding.imageView.setImageResource(it) }

    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setText(text: String) {
        binding.subtitleTextView.text = text
    }
}
