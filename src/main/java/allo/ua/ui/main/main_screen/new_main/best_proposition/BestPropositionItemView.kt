/*
 * Row view that inflates a label-and-icon layout into itself, fills it from string and drawable
 * resource ids, and forwards taps on the binding's separator view to a caller's callback.
 */
package allo.ua.ui.main.main_screen.new_main.best_proposition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.SimpleRowBinding2

class BestPropositionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    var binding = SimpleRowBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bindContent(@StringRes name: Int, @DrawableRes image: Int) {
        binding.label.text = context.getString(name)
        binding.icon.setImageResource(image)
    }
    /**
     * Replaces any earlier listener on the separator, so only the last callback passed here runs.
     */
    fun setClickListener(listener: () -> Unit) {
        binding.separator.setOnClickListener {
            listener()
        }
    }

}
