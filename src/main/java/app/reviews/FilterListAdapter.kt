/*
 * Shows one sort header row and then one row per filter item in a RecyclerView, and hands taps
 * back through the two constructor callbacks. The header always sits at position 0, so the filter
 * list is read with an offset of one and the item count is one larger than the list. Callers push
 * data with setFilters, which rebinds everything, and with setSortOption, which rebinds only the
 * header. Each view holder styles its row as active or inactive from the bound data.
 */
package app.reviews

import allo.ua.R
import allo.ua.data.models.review_and_questions.FilteringItem
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

class FilterListAdapter(
    private val onFilterClick: (FilteringItem) -> Unit,
    private val onSortClick: (View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by setFilters; the adapter holds the caller's list reference rather than
     * a copy.
     */
    private var filters: List<FilteringItem> = emptyList()
    /**
     * Null means no sort has been chosen yet; the header then shows the fallback title and the
     * inactive styling.
     */
    private var sortOption: SortOption? = null

    fun setFilters(newItems: List<FilteringItem>) {
        filters = newItems
        notifyDataSetChanged()
    }

    fun setSortOption(sortOption: SortOption?) {
        this.sortOption = sortOption
        // Only the header depends on the sort option, and it is fixed at position 0, so just that
        // row is rebound.
        notifyItemChanged(0)
    }

    /**
     * The extra one is the header, so with no filters the list still shows the header alone.
     */
    override fun getItemCount(): Int = filters.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_SORT_HEADER else VIEW_TYPE_FILTER
    }

    /**
     * Filter rows are shifted by one for the header: with three filters, position 2 binds
     * filters[1] and position 3 binds filters[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SortHeaderViewHolder -> holder.bind(sortOption)
            is FilterViewHolder -> holder.bind(filters[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SORT_HEADER -> {
                val view = inflater.inflate(R.layout.view_custom_sort_header, parent, false)
                SortHeaderViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_filter_detail, parent, false)
                FilterViewHolder(view)
            }
        }
    }

    inner class SortHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.requireViewById(R.id.spinner_item_text)
        private val iconView: ImageView = itemView.requireViewById(R.id.image)

        init {
            // Set once per holder in init, since the header callback needs no bound data, only the
            // view itself.
            itemView.setOnClickListener {
                onSortClick(itemView)
            }
        }

        fun bind(sortOption: SortOption?) {
            val title = sortOption?.title ?: itemView.context.getString(R.string.sort_filter)
            titleView.text = title

            val isDefault = sortOption?.isDefault ?: false
            val context = itemView.context

            // A null option and a default option look the same: inactive background, primary text
            // colour and a grey icon tint. Any other option is shown active, with the action
            // colour on both the text and the icon.
            if (isDefault || sortOption == null) {
                itemView.setBackgroundResource(R.drawable.bg_sort_filter_header_inactive)
                
                val inactiveTextColor = ContextCompat.getColor(context, R.color.token_text_bg_primary)
                titleView.setTextColor(inactiveTextColor)
                
                iconView?.let {
                    val grey = ContextCompat.getColor(context, R.color.grey_filter)
                    ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(grey))
                }
            } else {
                itemView.setBackgroundResource(R.drawable.bg_sort_filter_header_active)
                
                val activeTextColor = ContextCompat.getColor(context, R.color.text_action_primary)
                titleView.setTextColor(activeTextColor)
                
                iconView?.let {
                    ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(activeTextColor))
                }
            }
        }
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.requireViewById(R.id.filter_icon)
        private val valueView: TextView = itemView.requireViewById(R.id.filter_value)
        private val countView: TextView = itemView.requireViewById(R.id.filter_count)

        fun bind(item: FilteringItem) {
            val context = itemView.context
            // The filter code picks the layout: "media" shows only the photo icon, "rating" shows
            // the star icon next to the value, and any other code shows the value text with no
            // icon.
            when (item.code) {
                "media" -> {
                    iconView.setImageResource(R.drawable.ic_photo)
                    iconView.visibility = View.VISIBLE
                    valueView.visibility = View.GONE
                }
                "rating" -> {
                    iconView.setImageResource(R.drawable.ic_star_one)
                    iconView.visibility = View.VISIBLE
                    valueView.text = item.value
                    valueView.visibility = View.VISIBLE
                }
                else -> {
                    iconView.visibility = View.GONE
                    valueView.text = item.value
                    valueView.visibility = View.VISIBLE
                }
            }

            // With itemsCount 12 the count reads "(12)".
            countView.text = "(${item.itemsCount})"

            // A null isActive is treated as inactive, because only an explicit true selects the
            // violet styling.
            if (item.isActive == true) {
                itemView.background = ContextCompat.getDrawable(context, R.drawable.circle_empty_violet)
                val violet = ContextCompat.getColor(context, R.color.text_action_primary)
                iconView.imageTintList = ColorStateList.valueOf(violet)
                valueView.setTextColor(violet)
                countView.setTextColor(violet)
            } else {
                itemView.background = ContextCompat.getDrawable(context, R.drawable.circle_empty_black)
                val blackish = ContextCompat.getColor(context, R.color.filter_grey_icon)
                iconView.imageTintList = ColorStateList.valueOf(blackish)
                valueView.setTextColor(blackish)
                countView.setTextColor(blackish)
            }

            // Reset on every bind so that a recycled holder reports the item it now shows, not the
            // one it was first bound to.
            itemView.setOnClickListener { onFilterClick(item) }
        }
    }

    companion object {
        private const val VIEW_TYPE_SORT_HEADER = 0
        private const val VIEW_TYPE_FILTER = 1
    }
}
