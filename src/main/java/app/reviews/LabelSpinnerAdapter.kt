/*
 * Adapter for the sort popup. Each SortOption row shows its title and image, a check mark only on
 * the selected row, and a divider under every row except the last. The same row layout is used for
 * both getView and getDropDownView. Row views are looked up once and cached in a ViewHolder stored
 * in the row's tag.
 */
package app.reviews

import allo.ua.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import extensions.setVisibleOrGone

/**
 * The items are copied into a mutable ArrayList because replaceItems clears and refills the
 * adapter, and ArrayAdapter changes its backing list in place.
 */
class LabelSpinnerAdapter(context: Context, items: List<SortOption>) : ArrayAdapter<SortOption>(
    context, android.R.layout.simple_spinner_item, ArrayList(
        items
    )
) {
    /**
     * -1 matches no row, so no check mark shows until setSelectedPosition is called.
     */
    private var positionSelected = -1

    private class ViewHolder {
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var dividerView: View? = null
        var checkView: ImageView? = null
    }

    /**
     * Storing the index alone does not redraw anything; notifyDataSetChanged rebinds the rows so
     * the check mark moves.
     */
    fun setSelectedPosition(position: Int) {
        positionSelected = position
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)

    public override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, parent, false)
        }
        // A recycled row already carries its holder in the tag. Only a freshly inflated row gets a
        // new holder, which is then stored in the tag.
        val holder = (convertView?.getTag() as? ViewHolder)
            ?: ViewHolder().apply {
                titleView = convertView?.findViewById<TextView>(R.id.title)
                // iconView holds the view with id checkbox and acts as the selection mark.
                // checkView holds iv_image and shows the option's imageRes.
                iconView = convertView?.findViewById<ImageView>(R.id.checkbox)
                dividerView = convertView?.findViewById(R.id.divider)
                checkView = convertView?.findViewById<ImageView>(R.id.iv_image)
            }
                .also { convertView?.setTag(it) }
        // If getItem returns null, the row is returned without being bound.
        val item: SortOption = this.getItem(position) ?: return convertView
        holder.titleView?.text = item.title
        // For example, with 5 options, row 4 is the last one (4 < 4 is false), so its divider is
        // gone.
        holder.dividerView?.setVisibleOrGone(position < this.getCount() - 1)
        holder.checkView?.setImageResource(item.imageRes)
        holder.iconView?.setVisibleOrGone(position == this.positionSelected)
        return convertView
    }

    fun replaceItems(newItems: List<SortOption>) {
        this.clear()
        this.addAll(newItems)
        this.notifyDataSetChanged()
    }
}
