/*
 * Binds one filter option into a checkable row and draws its small icon. If the option has an
 * image URL, Glide loads that image. Otherwise two non-blank colours give an oval gradient, and in
 * every other case the icon is a tinted indicator.
 */
package filter.ui

import allo.ua.R
import allo.ua.data.models.filter.FilterOptionModel
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside
import app.ui.binding.CheckableItemBinding
import app.ui.list.BaseListAdapter

class FilterOptionViewHolder(
    private val binding : CheckableItemBinding
) : BaseListAdapter.BaseViewHolder<FilterOptionModel>(binding.root) {

    override fun bind(
        model : FilterOptionModel,
        position : Int,
        listener : (FilterOptionModel, Int) -> Unit
    ) {
        // The option name goes to badgeText and its item count goes to titleText.
        binding.badgeText.text = model.name
        binding.titleText.text = model.count.toString()
        binding.checkBox.isChecked = model.active

        // The tap toggles model.active in place before calling the listener, so the listener
        // already sees the new state; the checkbox itself is not refreshed here.
        binding.dividerView.setOnClickListener {
            model.active = !model.active
            listener(model, position)
        }

        // Cancels any Glide load left from an earlier bind of this recycled view, so a late image
        // cannot replace this option's gradient or colour.
        Glide.with(binding.leftIcon.context).clear(binding.leftIcon)
        if (model.imageUrl.isNotBlank()) {
            loadImage(model.imageUrl)
        } else if (model.colorHex.isNotBlank() && model.colorHexTo.isNotBlank()) {
            setGradientBackground(model.colorHex, model.colorHexTo)
        } else {
            // This branch is also reached when only one colour is set, e.g. colorHex "FF0000" with
            // a blank colorHexTo tints the indicator red.
            setColorIcon(model.colorHex)
        }
    }

    private fun setColorIcon(color : String?) {
        try {
            val context = binding.leftIcon.context
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.checked_indicator)
            // The colour is stored without '#'. A blank or malformed value makes Color.parseColor
            // throw, and the catch shows white instead.
            drawable?.setColorFilter(Color.parseColor("#$color"), PorterDuff.Mode.SRC_IN)
            binding.leftIcon.setImageDrawable(drawable)
        } catch (e : Exception) {
            binding.leftIcon.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        }
    }

    private fun setGradientBackground(startColor : String?, endColor : String?) {
        // If either colour fails to parse, both fall back to white, so the oval becomes plain
        // white.
        val colors = listOf("#$startColor", "#$endColor")

        val colorInt = try {
            intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
        } catch (e : Exception) {
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
        }

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            colorInt
        ).apply {
            shape = GradientDrawable.OVAL
        }

        binding.leftIcon.setImageDrawable(gradientDrawable)
    }


    private fun loadImage(url : String?) {
        Glide.with(binding.leftIcon.context)
            .load(url)
            .transform(CenterInside(), RoundedCorners(48))
            .into(binding.leftIcon)
    }
}
