/*
 * A breadcrumbs bar built from an inflated shimmer placeholder layout. Two of its views are
 * exposed as buttons for callers to wire up. showContent replaces the loading state by revealing
 * firstGroup, stopping three shimmers and removing secondGroup. setButtonBackgrounds styles both
 * buttons and shows or hides the level-up extras.
 */
package allo.ua.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShimmerPlaceholderBinding7

class BreadcrumbsView : ConstraintLayout {

    private val attributeSet: AttributeSet?

    private val binding: ShimmerPlaceholderBinding7

    /**
     * Returns the binding's image view, whose background setButtonBackgrounds sets from
     * breadcrumbsBackground.
     */
    val allBreadcrumbsButton: View get() = binding.image

    /**
     * Returns avatarImage, whose background setButtonBackgrounds sets from onLevelUpBackground.
     */
    val onLevelUpButton: View get() = binding.avatarImage

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        attributeSet = attrs
        // Inflated with attachToParent true, so the layout's views become children of this view.
        binding = ShimmerPlaceholderBinding7.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Stops all three shimmers and sets secondGroup to GONE rather than INVISIBLE, so it takes no
     * space.
     */
    private fun hideOptionalViews() {
        binding.run {
            firstShimmer.hideShimmer()
            thirdShimmer.hideShimmer()
            secondShimmer.hideShimmer()
            secondGroup.visibility = View.GONE
        }
    }

    /**
     * firstGroup is made visible before the placeholders are hidden. Repeated calls leave the same
     * state.
     */
    fun showContent() {
        binding.firstGroup.visibility = View.VISIBLE
        hideOptionalViews()
    }

    fun setButtonBackgrounds(onLevelUpBackground: Drawable?, breadcrumbsBackground: Drawable?, showLevelUp: Boolean) {
        binding.run {
            avatarImage.background = onLevelUpBackground
            image.background = breadcrumbsBackground
            // The flag affects only placeholderView and iconImage. Both backgrounds are applied
            // either way, and a null drawable clears a background.
            if (showLevelUp) {
                placeholderView.visibility = View.VISIBLE
                iconImage.visibility = View.VISIBLE
            } else {
                placeholderView.visibility = View.GONE
                iconImage.visibility = View.GONE
            }
        }
    }

    fun setOnLevelUpLinkText(text: String) {
        binding.captionText.text = text
    }
}
