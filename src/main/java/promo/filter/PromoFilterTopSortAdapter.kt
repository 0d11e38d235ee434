/*
 * Feeds a spinner-style sort selector: getView builds the closed header row and getDropDownView
 * builds the rows of the open list. selectItem records the chosen filter and position, then
 * empties the drop-down view cache so each row is rebuilt with the check mark on the new choice.
 * setFilters replaces the contents, and the overridden clear drops cached views along with the
 * items.
 */
package promo.filter

import allo.ua.R
import allo.ua.data.models.promo.FilterTopEnum
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import extensions.setGone
import extensions.setVisibleOrGone

class PromoFilterTopSortAdapter(context: Context) :
    ArrayAdapter<FilterTopEnum>(context, R.layout.drop_down_menu_item) {

    private val defaultFilter = FilterTopEnum.default

    private var selectedFilter: FilterTopEnum = defaultFilter

    /**
     * Holds one drop-down view per item, built on first request. The keys are the items
     * themselves, so equal entries at different positions share one view.
     */
    private val viewCache = HashMap<FilterTopEnum, View?>()//lazy cache
    var selectedPosition: Int = 0
        private set

    override fun clear() {
        viewCache.clear()
        super.clear()
    }

    fun selectItem(position: Int) {
         // Positions at or beyond count are ignored, as is a null item, leaving the selection
         // unchanged.
         if (count > position) {
             if (getItem(position) == null) return
             selectedFilter = getItem(position)!!
             selectedPosition = position
             viewCache.clear()
             notifyDataSetChanged()
         }
    }

    fun getSelectedFilter() = selectedFilter

    fun setFilters(filters: List<FilterTopEnum>) {
        clear()
        addAll(filters)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val item = getItem(position)

        // A cached view is returned as is and convertView is not reused, so a row's check mark and
        // separator stay as first built until the cache is cleared.
        if (viewCache[item] != null) return viewCache[item]
        if (item == null) return convertView

        var view: View? = null
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.drop_down_menu_item, parent, false)
        viewCache[item] = view
        val holder = DropDownViewHolder()
        holder.title = view.findViewById(R.id.title) as TextView
        holder.checkIcon = view.findViewById(R.id.icon_selected) as ImageView
        holder.separator = view.findViewById(R.id.separator)
        holder.icon = view.findViewById(R.id.prefix_icon) as ImageView
        holder.icon?.setGone()
        view.tag = holder

        holder.title?.text = item.getLocalizedString(parent.context)
        // The separator is hidden only on the last row: with count 3, rows 0 and 1 show it and row
        // 2 does not.
        holder.separator?.setVisibleOrGone(position < count -1)

        holder.checkIcon?.setVisibleOrGone(selectedFilter == item)

        return view
    }

    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(i)
        if(item == null) return convertView!!
        var view: View? = convertView
        val holder: ViewHolderTop
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.item_filter_promo_top, parent, false)
            holder = ViewHolderTop()
            holder.textView = view.findViewById(R.id.tv_title) as TextView
            holder.icon = view.findViewById(R.id.icon) as ImageView

            view.tag = holder
        } else {
            holder = view.tag as ViewHolderTop
        }
        holder.textView?.text = item!!.getLocalizedString(parent.context)

        //selected item
        if (selectedFilter == defaultFilter) {
            holder.icon!!.setColorFilter(ContextCompat.getColor(context, R.color.textGray),
                PorterDuff.Mode.SRC_IN)
        } else {
            holder.icon!!.setColorFilter(ContextCompat.getColor(context,
                R.color.customOrange),
                PorterDuff.Mode.SRC_IN)
        }
        return view
    }

    private class ViewHolderTop {
        var textView: TextView? = null
        var icon: ImageView? = null
    }

    private class DropDownViewHolder {
        var title: TextView? = null
        var icon: ImageView? = null
        var checkIcon: ImageView? = null
        var separator: View? = null
    }
}
