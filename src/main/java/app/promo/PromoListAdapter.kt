/*
 * Drives a RecyclerView of promo rows held as PromoListProxy items. Each item's type becomes a
 * view type in getItemViewType, and onCreateViewHolder turns that into a filter strip, a promo
 * card, a skeleton placeholder or a loading spinner. The public methods change the shared item
 * list and pair each change with the matching notify call, so the view stays in step with the
 * data. Filter taps go to listenerFilter, and promo taps go to listenerPromo with the item and its
 * position.
 */
package app.promo

import allo.ua.data.models.promo.TypeFilter
import allo.ua.data.models.promo.proxy.PromoListProxy
import allo.ua.ui.promo.promo_list.filter.FilterTypeView
import allo.ua.ui.promo.promo_list.promo_item.PromoItemView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.ui.binding.ProgressBarBinding
import app.ui.list.BaseListAdapter
import listtypes.ListItemType as PromoListItemType

/**
 * listenerFilter is read by the inner FilterViewHolder; listenerPromo is handed to every holder on
 * bind, but only PromoViewHolder calls it.
 */
class PromoListAdapter(
    val listenerFilter: (TypeFilter) -> Unit,
    private val listenerPromo: (PromoListProxy, Int) -> Unit
) : BaseListAdapter<PromoListProxy>() {

    /**
     * Any type outside the four listed, LOADER included, falls through to the loader view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItems()[position].type) {
            PromoListItemType.FILTER_TYPE -> PromoListItemType.FILTER_TYPE.value
            PromoListItemType.PROMO -> PromoListItemType.PROMO.value
            PromoListItemType.SCELETON_FILTER -> PromoListItemType.SCELETON_FILTER.value
            PromoListItemType.SCELETON_PROMO -> PromoListItemType.SCELETON_PROMO.value
            else -> PromoListItemType.LOADER.value
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<PromoListProxy>,
        position: Int
    ) {
        // The same listenerPromo goes to every holder type; each holder's bind decides whether to
        // use it.
        holder.bind(getItems()[position], position, listenerPromo)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PromoListProxy> {
        // Views built in code get explicit RecyclerView layout params for full width and content
        // height; the loader is inflated with attachToRoot false because RecyclerView attaches
        // item views itself.
        return when (viewType) {
            PromoListItemType.FILTER_TYPE.value -> FilterViewHolder(
                FilterTypeView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            PromoListItemType.PROMO.value -> PromoViewHolder(PromoItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            // Skeleton rows reuse the real filter and promo views; their holders differ only in
            // what bind does.
            PromoListItemType.SCELETON_FILTER.value -> SkeletonFilterViewHolder(
                FilterTypeView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            PromoListItemType.SCELETON_PROMO.value -> SkeletonPromoViewHolder(
                PromoItemView(
                    parent.context
                ).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            PromoListItemType.LOADER.value -> LoaderViewHolder(
                ProgressBarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Wrong type of items")
        }
    }

    /**
     * Replaces the whole list and redraws everything, so no per-item animations run.
     */
    fun replaceItems(products: MutableList<PromoListProxy>) {
        getItems().clear()
        getItems().addAll(products)
        notifyDataSetChanged()
    }

    fun addLoader() {
        try {
            // The loader is a blank proxy tagged LOADER appended at the end; any exception from
            // the add or the notify is logged instead of thrown.
            getItems().add(PromoListProxy().apply { type = PromoListItemType.LOADER })
            notifyItemInserted(itemCount - 1)
        } catch (exceptionVel: Exception) {
            Logger.logThrowable(exceptionVel)
        }
    }

    fun appendItems(productsList: MutableList<PromoListProxy>) {
        // Size is taken before adding so the notified range starts at the old end, e.g. 10
        // existing rows plus 5 new gives notifyItemRangeInserted(10, 5).
        val size = getItems().size
        getItems().addAll(productsList)
        notifyItemRangeInserted(size, productsList.size)
    }

    fun addSkeletons(sceleton: MutableList<PromoListProxy>) {
        // The whole call is skipped when a skeleton promo is already present, so repeated calls
        // don't stack placeholders.
        val skeletons = getItems().firstOrNull { items -> items.type == PromoListItemType.SCELETON_PROMO }
        if (skeletons == null) {
            // This leaves at most the filter row, so the skeletons land at index 0 or 1.
            clearPromosExceptFilter()
            val size = getItems().size
            getItems().addAll(sceleton)
            notifyItemRangeInserted(size, sceleton.size)
        }
    }

    fun clearPromosExceptFilter() {
        try {
            // Only the first FILTER_TYPE row survives; skeleton filters, promos and loaders are
            // all dropped, e.g. [filter, promo, loader] becomes [filter].
            val filter = getItems().firstOrNull { items -> items.type == PromoListItemType.FILTER_TYPE }
            if (filter == null) {
                getItems().clear()
            } else {
                getItems().apply {
                    // The filter reference is held before clear() empties the list and is re-added
                    // as its only element.
                    val defaultTop = filter
                    clear()
                    add(defaultTop)
                }
            }
            // A full refresh is used because the removed rows need not be contiguous.
            notifyDataSetChanged()
        } catch (exceptionVel: Exception) {
            Logger.logThrowable(exceptionVel)
        }
    }

    fun removeLoader() {
        try {
            if (getItems().isNotEmpty()) {
                // A loader is checked for at the end first; otherwise the list is scanned from the
                // top.
                if (getItems()[itemCount - 1].type == PromoListItemType.LOADER) {
                    val lastPosition = itemCount - 1
                    getItems().removeAt(lastPosition)
                    notifyItemRemoved(lastPosition)
                } else {
                    // The loop stops once position is set, so at most the first LOADER row is
                    // removed per call.
                    var position = -1
                    var i = 0
                    while (getItems().size > i && position == -1) {
                        if (getItems()[i].type == PromoListItemType.LOADER) {
                            position = i
                        }
                        i++
                    }
                    if (position != -1 && getItems()[position].type == PromoListItemType.LOADER) {
                        getItems().removeAt(position)
                        notifyItemRemoved(position)
                    }
                }
            }
        } catch (exceptionVel: Exception) {
            Logger.logThrowable(exceptionVel)
        }
    }

    fun removeSkeletonPromos() {
        try {
            var toIndex = -1
            // Finds the first skeleton promo; everything from there to the end is removed.
            for (i in getItems().indices) {
                if (getItems()[i].type == PromoListItemType.SCELETON_PROMO) {
                    toIndex = i
                    break
                }
            }
            if (toIndex != -1) {
                val oldSize = getItems().size
                // Keeps only the rows before the first skeleton, and any row after it goes too;
                // e.g. [filter, skeleton, skeleton, skeleton] gives toIndex 1, keeps [filter] and
                // notifies removal of 3 rows from 1, using the size read before truncating.
                val items = getItems().subList(0, toIndex)
                setItems(items)
                notifyItemRangeRemoved(toIndex, oldSize - toIndex)
            }
        } catch (exceptionVel: Exception) {
            Logger.logThrowable(exceptionVel)
        }
    }

    inner class LoaderViewHolder(binding: ProgressBarBinding) :
        BaseViewHolder<PromoListProxy>(binding.root) {

        /**
         * The spinner needs no data, so bind does nothing.
         */
        override fun bind(
            model: PromoListProxy,
            position: Int,
            listener: (PromoListProxy, Int) -> Unit
        ) {
        }
    }

    inner class FilterViewHolder(private val view: FilterTypeView) :
        BaseViewHolder<PromoListProxy>(view) {

        override fun bind(
            model: PromoListProxy,
            position: Int,
            listener: (PromoListProxy, Int) -> Unit
        ) {
            // Fills the filter strip from model.typeFilter and routes each selection to the
            // adapter's listenerFilter, which is why this holder is inner.
            view.setItems(model.typeFilter, { listenerFilter(it) })
        }
    }

    inner class SkeletonFilterViewHolder(private val view: FilterTypeView) :
        BaseViewHolder<PromoListProxy>(view) {

        /**
         * Binding nothing leaves the FilterTypeView as created, acting as a placeholder.
         */
        override fun bind(
            model: PromoListProxy,
            position: Int,
            listener: (PromoListProxy, Int) -> Unit
        ) {
        }
    }

    /**
     * A nested rather than inner class, because it needs only the listener passed to bind.
     */
    class PromoViewHolder(private val view: PromoItemView) :
        BaseViewHolder<PromoListProxy>(view) {

        override fun bind(
            model: PromoListProxy,
            position: Int,
            listener: (PromoListProxy, Int) -> Unit
        ) {
            // The click lambda captures the model and the position from bind time and passes both
            // on.
            view.bind(model) { listener(model, position) }
        }
    }

    class SkeletonPromoViewHolder(private val view: PromoItemView) :
        BaseViewHolder<PromoListProxy>(view) {

        override fun bind(
            model: PromoListProxy,
            position: Int,
            listener: (PromoListProxy, Int) -> Unit
        ) {
            // Ignores the model and shows the view's skeleton state.
            view.showSkeleton()
        }
    }
}
