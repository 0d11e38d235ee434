/*
 * Turns PromoListProxy items into RecyclerView rows of three kinds, chosen by each item's type:
 * promo cards, skeleton placeholders and a loading spinner. The list starts with two skeleton
 * items. addLoader and removeLoader add or drop a single spinner item and notify the exact
 * position that changed. All items are read and changed through the inherited getItems() list.
 * Each bound row receives the constructor's listener.
 */
package promo

import allo.ua.R
import allo.ua.data.models.promo.proxy.PromoListProxy
import allo.ua.ui.promo.promo_list.promo_item.PromoItemView
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressBinding
import extensions.dpToPx
import app.ui.list.BaseListAdapter
import listtypes.ListItemType
import app.logging.Logger
import app.promo.PromoListAdapter.PromoViewHolder
import app.promo.PromoListAdapter.SkeletonPromoViewHolder

internal class PromoListAdapter(
    private val listener: (PromoListProxy, Int) -> Unit
) : BaseListAdapter<PromoListProxy>() {

    /**
     * Seeds two placeholder items so skeleton cards show before any promo is added.
     */
    init {
        val skeletonItems = arrayListOf<PromoListProxy>().apply {
            add(PromoListProxy(type = ListItemType.SCELETON_PROMO))
            add(PromoListProxy(type = ListItemType.SCELETON_PROMO))
        }
        getItems().addAll(skeletonItems)
        notifyItemRangeChanged(0, skeletonItems.size)
    }

    /**
     * Width shared by promo and skeleton cards, computed once per adapter from 348 via dpToPx.
     */
    private val itemWidth = 348.dpToPx()

    override fun getItemViewType(position: Int): Int {
        // Any type other than PROMO or LOADER falls back to the skeleton layout.
        return when (getItems()[position].type) {
            ListItemType.PROMO -> ListItemType.PROMO.value
            ListItemType.LOADER -> ListItemType.LOADER.value
            else -> ListItemType.SCELETON_PROMO.value
        }
    }


    fun addLoader() {
        try {
            val foundItem = getItems().find {
                it.type == ListItemType.LOADER
            }

            // Keeps at most one loader, so a call while one exists does nothing.
            if (foundItem != null) return

            getItems().add(PromoListProxy().apply { type = ListItemType.LOADER })
            notifyItemInserted(getItems().size - 1)
        } catch (ex: Exception) {
            Logger.logThrowable(ex)
        }
    }

    fun removeLoader() {
        try {
            var index = -1
            // find stops at the first match, so index ends at its position; for example, [PROMO,
            // PROMO, LOADER] gives 2. With no loader, find walks every item and index ends at
            // size-1, and the type check below then prevents removal. An empty list leaves index
            // at -1.
            getItems().find {
                index++
                it.type == ListItemType.LOADER
            }

            if (index == -1) return
            if (getItems()[index].type == ListItemType.LOADER) {
                getItems().removeAt(index)
                notifyItemRemoved(index)
            }
        } catch (ex: Exception) {
            Logger.logThrowable(ex)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PromoListProxy> {
        return when (viewType) {
            ListItemType.PROMO.value -> {
                PromoItemView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    applyCardStyle()
                }.let { PromoViewHolder(it) }
            }

            ListItemType.LOADER.value -> {
                // Tints the spinner with R.color.second and sets its width to 64 via dpToPx.
                // layoutParams is present because inflate was given the parent.
                return LoaderViewHolder(
                    ProgressBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply {
                        val color = ContextCompat.getColor(parent.context, R.color.second)

                        progressBar.indeterminateTintList = ColorStateList.valueOf(color)

                        root.layoutParams.width = 64.dpToPx()
                    }.root
                )
            }

            else -> {
                // Skeleton rows reuse PromoItemView with the same sizing and style; only the
                // holder differs.
                PromoItemView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    applyCardStyle()
                }.let { SkeletonPromoViewHolder(it) }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<PromoListProxy>,
        position: Int
    ) {
        // Every holder receives the same listener together with its position.
        holder.bind(getItems()[position], position, listener)
    }

    /**
     * Spinner rows carry no data, so bind does nothing and ignores the listener.
     */
    class LoaderViewHolder(private val view: View) : BaseViewHolder<PromoListProxy>(view) {
        override fun bind(
            model: PromoListProxy,
            position: Int,
            listener: (PromoListProxy, Int) -> Unit
        ) = Unit
    }
}
