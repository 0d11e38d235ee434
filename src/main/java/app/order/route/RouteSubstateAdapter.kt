/*
 * Lists route substates as a vertical timeline, starting with skeleton rows that stand in until
 * real models arrive. The init block adds placeholderCount empty RouteSubstate skeletons.
 * getItemViewType picks one type for every row from the adapter's state, so a single pass never
 * mixes skeleton rows with real rows. Both holders draw the timeline by position: the first row
 * gets the active dot, the last row the plain dot and every other row the line dot.
 */
package app.order.route

import allo.ua.R
import allo.ua.data.models.order.RouteSubstate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ImageTextBinding3
import app.ui.binding.ShimmerCardBinding
import app.ui.list.StateListAdapter
import extensions.setVisibleOrGone

class RouteSubstateAdapter(
    private val onClick: (Int, RouteSubstate) -> Unit,
    private val placeholderCount: Int,
) : StateListAdapter<RouteSubstate>() {

    init {
        addPlaceholder()
    }

    private fun addPlaceholder() {
        addSkeletons(RouteSubstate(), placeholderCount)
    }

    // Skeleton rows are shown while the adapter is in the "sceleton" state
    override fun getItemViewType(position: Int): Int = if (state == "sceleton") 1 else 0

    override fun onBindViewHolder(holder: StateViewHolder<RouteSubstate>, position: Int) {
        holder.bind(models[position], position, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<RouteSubstate> {
        // Type 0 comes from any state other than "sceleton" and gets the real row layout, while
        // every other type gets the shimmer card.
        return if (viewType == 0) {
            ItemHolder(ImageTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            SkeletonHolder(ShimmerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class ItemHolder(private val item: ImageTextBinding3) : StateViewHolder<RouteSubstate>(item.root) {

        override fun bind(
            model: RouteSubstate,
            position: Int,
            listener: (Int, RouteSubstate) -> Unit
        ) {
            val context = item.root.context
            item.subtitleText.text = model.substate
            item.titleText.text = model.date

            val isLast = models.size - 1 == position
            // Position 0 is checked first, so with a single model that row gets the active dot
            // even though isLast is also true. With three models, positions 0, 1 and 2 get the
            // active, line and plain dot.
            val iconRes = when {
                position == 0 -> R.drawable.status_dot_active
                isLast -> R.drawable.status_dot
                else -> R.drawable.status_line_dot
            }
            item.icon.setImageResource(iconRes)

            val arrowRes = if (!isLast) R.drawable.arrow_down_gray else R.drawable.arrow_down_black
            item.arrow.setImageResource(arrowRes)

            setVisibleOrGone(item.topDivider, position == 0)
            setVisibleOrGone(item.separator, !isLast)

            // Only the last row's substate uses the medium font, and only that row gets the black
            // arrow and no separator.
            val fontRes = if (isLast) R.font.helios_medium else R.font.helios_light

            item.subtitleText.typeface = ResourcesCompat.getFont(context, fontRes)
        }
    }

    inner class SkeletonHolder(private val item: ShimmerCardBinding) : StateViewHolder<RouteSubstate>(item.root) {

        override fun bind(
            model: RouteSubstate,
            position: Int,
            listener: (Int, RouteSubstate) -> Unit
        ) {
            val isLast = models.size - 1 == position
            val iconRes = when {
                position == 0 -> R.drawable.status_dot_active
                isLast -> R.drawable.status_dot
                else -> R.drawable.status_line_dot
            }
            item.image.setImageResource(iconRes)

            // The shimmer shows only on the first skeleton row, and later rows keep just the dot
            // and the separator.
            setVisibleOrGone(item.shimmerView, position == 0)
            setVisibleOrGone(item.separator, !isLast)
        }
    }
}
