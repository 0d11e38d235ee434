/*
 * Spinner adapter that marks the dropdown row whose text equals a stored selection string. The
 * closed view shows the stored selection at position 0 and the item text at other positions. In
 * the dropdown, row 0 is a header with the clear label, its own background and a divider, and its
 * text is not set. Row 1 has a transparent background and a divider, and later rows use a selector
 * background with no divider. setSelectedItem only affects views built after it is called.
 */
package app.loyalty

import allo.ua.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class SelectableStringAdapter(context: Context, arr: ArrayList<String>) :
    ArrayAdapter<String>(context, R.layout.item_spinner, arr) {

    val items: ArrayList<String>

    init {
        this.items = arr
    }

    /**
     * Compared by equality with row text to show the selected_sample marker, and shown as the
     * closed view's text at position 0.
     */
    private var somethingSelected: String = ""

    fun setSelectedItem(item:String){
        somethingSelected = item
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item: String? = getItem(position);
        // convertView is ignored, so a new row is inflated on every call.
        var view = LayoutInflater.from(context)
            .inflate(R.layout.layout_spinner_dropdown, parent, false)

        var viewGroup = view as ViewGroup
        var mainTextView: TextView = viewGroup.findViewById<View>(R.id.item) as TextView;

        when (position) {
            0 -> {
                viewGroup.findViewById<AppCompatTextView>(R.id.clear_filter_spinner).visibility =
                    View.VISIBLE
                viewGroup.setBackgroundResource(R.drawable.bg_spinner_dropdown_first)
                viewGroup.findViewById<View>(R.id.divider).setVisibility(View.VISIBLE)


            }
            1 -> {
                viewGroup.findViewById<AppCompatTextView>(R.id.clear_filter_spinner).visibility =
                    View.GONE
                viewGroup.setBackgroundResource(R.color.colorTransparent)
                viewGroup.findViewById<View>(R.id.divider).setVisibility(View.VISIBLE)
                // item!! throws if the list holds null at this position.
                mainTextView.text = item!!;
                viewGroup.findViewById<AppCompatImageView>(R.id.selected_sample)
                    .setVisibility(
                        when (somethingSelected == item) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        }
                    )
            }
            else -> {
                viewGroup.findViewById<AppCompatTextView>(R.id.clear_filter_spinner).visibility =
                    View.GONE
                viewGroup.setBackgroundResource(R.drawable.spinner_background_selector)
                viewGroup.findViewById<View>(R.id.divider).setVisibility(View.GONE)
                mainTextView.text = item!!;
                viewGroup.findViewById<AppCompatImageView>(R.id.selected_sample)
                    .setVisibility(
                        when (somethingSelected == item) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        }
                    )
            }
        }

        return viewGroup
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh view is inflated on every call rather than reusing the passed view.
        var convertView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spinner_selected, parent, false)
        val item: String? = getItem(position);
        var mainTextView = convertView.findViewById<TextView>(R.id.item);
        if (position == 0) {
            mainTextView.text = somethingSelected
        }else{
            mainTextView.text = item!!;
        }


        return convertView
    }

}
