/*
 * Renders one labelled row of order information with an optional leading icon, seller logo, copy
 * action, divider and a pair of action buttons. XML attributes are read once at construction and
 * routed through the same setters callers use later, so both paths behave alike. Most setters
 * return the view itself for chaining. setListeners reveals the flex row and wires its two buttons
 * to the supplied callbacks.
 */
package allo.ua.ui.orders.detail.views.info

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import app.ui.binding.OrderInfoBinding2
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone

class OrderInfoItemView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {

    private val binding: OrderInfoBinding2 = OrderInfoBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {

        val a = context.obtainStyledAttributes(attributes, R.styleable.OrderInfoItemView, defStyleAttr, 0)

        // Indices of the OrderInfoItemView styleable attributes
        val titleResId = a.getResourceId(4, 0)
        // A zero resource id means the title attribute is absent, so the subtitle text is left
        // untouched.
        if (titleResId != 0) {
            setTitle(context.getString(titleResId))
        }
        setDividerVisible(a.getBoolean(3, true))
        val iconResId = a.getResourceId(0, 0)
        if (iconResId != 0) {
            setIconResource(iconResId)
        }

        // Index 2 controls only the trailing copy icon and defaults to hidden; index 1 is treated
        // as an image URL and loaded like a remote seller logo.
        setCopyVisible(a.getBoolean(2, false))
        a.getString(1)?.let { setSellerLogo(it) }


        // The TypedArray must be recycled once reading is done and must not be read afterwards.
        a.recycle()
    }

    fun setListeners(listenerRoute: () -> Unit, listenerTime: () -> Unit) {
        binding.flexLayout.setVisible()

        binding.primaryButton
            .setTitle(context.getString(R.string.order_info_delivery_route))
            .setIcon(app.responseui.R.drawable.ic_route)
            .setClick(listenerRoute)

        binding.secondaryButton
            .setTitle(context.getString(R.string.order_info_delivery_work_time))
            .setIcon(app.responseui.R.drawable.ic_schedule)
            .setClick(listenerTime)
    }

    fun setCopyVisible(visible: Boolean) = apply {
        binding.trailingIcon.setVisibleOrGone(visible)
    }

    fun setCopyAction(action: () -> Unit) = apply {
        binding.leadingIcon.setVisible()
        binding.trailingIcon.setVisible()
        // The copy icon replaces any leading icon set earlier, and only taps on the trailing icon
        // run the action.
        binding.leadingIcon.setImageResource(app.responseui.R.drawable.ic_copy)
        binding.trailingIcon.setOnDebouncedClickListener {
            action()
        }
    }

    fun setDescription(description: String) = apply {
        binding.titleView.text = description
    }

    fun setDividerVisible(visible: Boolean) = apply {
        binding.dividerView.setVisibleOrGone(visible)
    }

    fun setIconResource(@DrawableRes iconRes: Int) = apply {
        // Zero is treated as no icon, leaving the leading icon as it was.
        if (iconRes == 0) return@apply
        binding.leadingIcon.setVisible()
        binding.leadingIcon.setImageResource(iconRes)
    }

    fun setSellerLogoResource(@DrawableRes iconRes: Int) = apply {
        binding.statusIcon.setVisible()
        binding.statusIcon.setImageResource(iconRes)
    }

    fun setSellerLogo(imageUrl: String?) = apply {
        if (imageUrl == null) return@apply
        binding.statusIcon.setVisible()
        // Glide loads the URL asynchronously into the status icon, showing the placeholder until
        // the image arrives.
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.ic_alo_base)
            .into(binding.statusIcon)
    }

    fun setTitle(title: String) = apply {
        binding.subtitleView.text = title
    }
}
