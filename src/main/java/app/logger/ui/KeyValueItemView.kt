/*
 * Builds one row that shows a key and its value from the key_value_item_view layout, inflated with
 * the supplied inflater, with an optional divider.
 */
package app.logger.ui

import allo.ua.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

class KeyValueItemView(
    context: Context,
    themeInflater: LayoutInflater,
    private val key: String,
    private val value: String,
    hideDivider: Boolean
) : FrameLayout(context) {

    init {
        // Inflating with attachToRoot true adds the layout to this FrameLayout and returns this
        // view, so the lookups below search inside it.
        val itemView =
            themeInflater.inflate(R.layout.key_value_item_view, this, true)

        itemView.findViewById<AppCompatTextView>(R.id.key_text)
            .text = key

        itemView.findViewById<AppCompatTextView>(R.id.value_text)
            .text = value

        itemView.findViewById<View>(R.id.divider)
            .visibility = if (hideDivider) GONE else VISIBLE
    }

}
