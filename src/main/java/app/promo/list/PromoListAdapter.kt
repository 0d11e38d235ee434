/*
 * Drives a promo product list in a RecyclerView whose rows all share one ProductPromoProxy list,
 * with each row's ListItemType choosing its layout. getItemViewType turns a row's type into a view
 * type, and inflateViewHolder builds the matching holder. The other methods first find a row by
 * type, change the list or a field on that row, and then send the matching notify call. The filter
 * and category rows can be refreshed in place through fields on their proxy or through payloads,
 * and their holders handle those changes without building new views.
 */
package app.promo.list

import allo.ua.AlloApplication
import allo.ua.data.models.promo.proxy.ProductPromoProxy
import allo.ua.ui.products.adapter.RVProductAdapter
import allo.ua.ui.promo.promo_detail.categories.PromoCategoriesView
import allo.ua.ui.promo.promo_detail.filter.FilterHeaderView
import allo.ua.ui.promo.promo_detail.header.PromoHeaderView
import allo.ua.ui.promo.views.sceleton.SceletonHeaderView
import allo.ua.ui.widget.sceleton.ProductSceletonView
import allo.ua.utils.Utils
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ProductCardBinding
import databinding.ProductItemBinding
import app.ui.binding.ProgressBarBinding
import app.logging.Logger
import productcard.ProductViewHolder as LoaderViewHolder
import productcard.ProductViewHolderBase
import app.productlist.ProductListFragment
import filter4.FilterEvent.CountChanged
import filter4.FilterEvent
import app.product.list.ListItemType
import app.product.list.PromoListenersModel
import app.sort.SortOption
import java.util.ArrayList

/**
 * Layout mode and tablet detection go to the base adapter here; the tablet flag is read once, from
 * the application context, when the adapter is built.
 */
class PromoListAdapter(
    val listeners: PromoListenersModel,
    subscriptionManager: ProductListFragment,
    productArrayList: ArrayList<ProductPromoProxy>
) : RVProductAdapter<ProductPromoProxy>(
    subscriptionManager,
    productArrayList,
    0,
    Utils.isTablet(AlloApplication.getAppContext()),
    "promo"
) {
    /**
     * Removes only the first LOADER row found and leaves the rest of the list alone; any exception
     * is logged, not rethrown.
     */
    override fun removeLoader() {
        try {
            // Если лоадер последний — удаляем его, иначе ищем лоадер по списку
            if (productArrayList.isNotEmpty() && productArrayList.get(itemCount - 1).type == ListItemType.LOADER) {
                // The end of the list is checked first, where the loader normally sits, so the
                // scan below is skipped in that case.
                val lastPosition = itemCount - 1
                productArrayList.removeAt(lastPosition)
                notifyItemRemoved(lastPosition)
            } else {
                var loaderPosition = -1
                for (i in 0 until productArrayList.size) {
                    val item = productArrayList.get(i)
                    if (item.type == ListItemType.LOADER) {
                        loaderPosition = i
                        break
                    }
                }

                // Stays -1 when no loader exists, so nothing is removed and nothing is notified.
                if (loaderPosition != -1) {
                    val loader = productArrayList.get(loaderPosition)
                    if (loader.type == ListItemType.LOADER) {
                        productArrayList.removeAt(loaderPosition)
                        notifyItemRemoved(loaderPosition)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }


    /**
     * Appends the product only when no product skeleton row is present; while one is, the call is
     * ignored. Example: [HEADER, FILTER, P1] with no skeleton is first cut to [HEADER, FILTER] by
     * removeItemsBeforeProducts, then the new product is added at position 2.
     */
    fun addProduct(product: ProductPromoProxy) {
        var productSkeletonPosition = -1
        for (i in productArrayList.indices) {
            if (productArrayList[i].type == ListItemType.SCELETON_PRODUCT) {
                productSkeletonPosition = i
                break
            }
        }

        if (productSkeletonPosition == -1) {
            removeItemsBeforeProducts()
            productArrayList.add(product)
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * An empty payload list means a full rebind; otherwise only bindPayloads runs, with null
     * payloads dropped, so a holder can update part of its view.
     */
    override fun onBindViewHolder(
        holder: ProductViewHolderBase<ProductPromoProxy>,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isEmpty()) {
            val item = productArrayList[position]
            holder.bind(item, position)
        } else {
            val item = productArrayList[position]
            holder.bindPayloads(item, payloads.filterNotNull())
        }
    }

    /**
     * Keeps only the rows before the first PRODUCT_LIST or PRODUCT_GRID row and drops that row and
     * every row after it. Example: [HEADER, CATEGORY, FILTER, P1, P2] gives firstProductIndex 3
     * and countToRemove 2, so [HEADER, CATEGORY, FILTER] is kept and positions 3 and 4 are
     * reported removed. If no product row exists (-1) or one is at index 0, nothing changes.
     * Exceptions are caught and dropped.
     */
    fun removeItemsBeforeProducts() {
        try {
            // Найдем позицию первого продукта
            val firstProductIndex = productArrayList.indexOfFirst {
                it.type == ListItemType.PRODUCT_LIST || it.type == ListItemType.PRODUCT_GRID
            }

            // Если продукты не найдены (или они сразу в начале), выходим
            if (firstProductIndex <= 0) return

            // Сколько элементов удаляем
            val countToRemove = productArrayList.size - firstProductIndex

            // Оставляем только элементы перед продуктами
            val newItems = ArrayList(productArrayList.subList(0, firstProductIndex))
            replaceProducts(newItems, false)

            // The removed range is reported after replaceProducts, using the count taken before
            // the list was cut.
            notifyItemRangeRemoved(firstProductIndex, countToRemove)
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the first SCELETON_PRODUCT row, checking the last row first. On an empty list last()
     * throws NoSuchElementException, which the catch absorbs, so nothing happens.
     */
    fun removeSkeleton() {
        try {
            var skeletonPosition = -1

            // Если скелетон не последний, ищем его по списку
            if (productArrayList.last().type != ListItemType.SCELETON_PRODUCT) {
                for (i in productArrayList.indices) {
                    if (productArrayList[i].type == ListItemType.SCELETON_PRODUCT) {
                        skeletonPosition = i
                        break
                    }
                }
            } else {
                skeletonPosition = itemCount - 1
            }

            if (skeletonPosition != -1) {
                productArrayList.removeAt(skeletonPosition)
                notifyItemRemoved(skeletonPosition)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the filter count on the first FILTER row and the product count on the first CATEGORY
     * row. Each row is updated and notified only if it exists. These are full rebinds with no
     * payload.
     */
    fun updateCounts(filtersCount: Int, productCount: Int) {
        // Ищем позицию FILTER
        var filterPosition = -1
        for (i in productArrayList.indices) {
            if (productArrayList[i].type == ListItemType.FILTER) {
                filterPosition = i
                break
            }
        }

        // Ищем позицию CATEGORY
        var categoryPosition = -1
        for (i in productArrayList.indices) {
            if (productArrayList[i].type == ListItemType.CATEGORY) {
                categoryPosition = i
                break
            }
        }

        // Обновляем FILTER если нашли
        if (filterPosition != -1) {
            productArrayList[filterPosition].filtersCount = filtersCount
            notifyItemChanged(filterPosition)
        }

        // Обновляем CATEGORY если нашли
        if (categoryPosition != -1) {
            productArrayList[categoryPosition].productCount = productCount
            notifyItemChanged(categoryPosition)
        }
    }

    /**
     * The filter row's next bind sees updatedSort and only selects that sort, leaving the filters
     * as bound.
     */
    fun updateSort(sort: SortOption) {
        // Ищем DTO FILTER
        var filterPosition = -1
        for (i in productArrayList.indices) {
            if (productArrayList[i].type == ListItemType.FILTER) {
                filterPosition = i
                break
            }
        }
        // The logged index is -1 when the list has no FILTER row.
        Logger.e("---sortAdapter updateSort adapter filterIndex: $filterPosition ")
        // Ищем DTO и обновляем селект
        if (filterPosition != -1) {
            productArrayList[filterPosition].updatedSort = sort
            notifyItemChanged(filterPosition)
        }
    }

    /**
     * Sends a GridChanged payload, so FilterHeaderHolder only syncs its grid icon and does not
     * rebind the filters.
     */
    fun refreshFilter() {
        // Ищем DTO FILTER
        var filterPosition = -1
        for (i in productArrayList.indices) {
            if (productArrayList[i].type == ListItemType.FILTER) {
                filterPosition = i
                break
            }
        }
        // Ищем DTO и обновляем catalog icon

        if (filterPosition != -1) {
            notifyItemChanged(filterPosition, FilterEvent.GridChanged(true))
        }
    }

    /**
     * Non-product types map to their own value. Every other type, product rows included, gets
     * PRODUCT_GRID or PRODUCT_LIST from the current isGridMode, so one item can take either layout
     * after a mode change.
     */
    override fun getItemViewType(position: Int): Int {
        Logger.e("---getItemViewType type: " + productArrayList[position].type)
        when (productArrayList[position].type) {
            ListItemType.HEADER -> return ListItemType.HEADER.value
            ListItemType.CATEGORY -> return ListItemType.CATEGORY.value
            ListItemType.FILTER -> return ListItemType.FILTER.value
            ListItemType.LOADER -> return ListItemType.LOADER.value
            ListItemType.SCELETON_HEADER -> return ListItemType.SCELETON_HEADER.value
            ListItemType.SCELETON_PRODUCT -> return ListItemType.SCELETON_PRODUCT.value
            else -> return if (isGridMode() == true) ListItemType.PRODUCT_GRID.value else ListItemType.PRODUCT_LIST.value
        }
    }

    /**
     * Always appends a new LOADER row at the end, even if one is already there.
     */
    override fun addLoader() {
        try {
            val productProxy = ProductPromoProxy()
            productProxy.type = ListItemType.LOADER
            productArrayList.add(productProxy)
            notifyItemInserted(getItemCount() - 1)
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    /**
     * A null or empty list is a no-op. Example: with 5 rows, appending 3 reports an insert at
     * positions 5 to 7.
     */
    override fun appendProducts(products: ArrayList<out ProductPromoProxy>?) {
        if (products == null) {
            return
        }
        if (products.isEmpty()) {
            return
        }
        val start: Int = productArrayList.size

        productArrayList.addAll(products)
        notifyItemRangeInserted(start, products.size)
    }

    /**
     * Each view type from getItemViewType gets its own holder. Header, category, filter and
     * skeleton views are made in code with full-width, wrap-content layout params, and product and
     * loader rows are inflated from bindings.
     */
    protected override fun inflateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolderBase<ProductPromoProxy> {
        if (viewType == ListItemType.HEADER.value) {
            val promoHeaderView: PromoHeaderView = PromoHeaderView(parent.context)
            promoHeaderView.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            )
            return PromoHeaderHolder(promoHeaderView)
        }
        if (viewType == ListItemType.CATEGORY.value) {
            val categoriesView: PromoCategoriesView = PromoCategoriesView(parent.context)
            categoriesView.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            )
            return PromoCategoriesHolder(categoriesView)
        }
        if (viewType == ListItemType.FILTER.value) {
            val filterHeaderView: FilterHeaderView = FilterHeaderView(parent.context)
            filterHeaderView.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            )
            return FilterHeaderHolder(filterHeaderView)
        }
        if (viewType == ListItemType.SCELETON_HEADER.value) {
            val skeletonHeaderView: SceletonHeaderView = SceletonHeaderView(parent.context)
            skeletonHeaderView.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            )
            return SceletonHeaderHolder(skeletonHeaderView)
        }
        if (viewType == ListItemType.SCELETON_PRODUCT.value) {
            val productSkeletonView: ProductSceletonView = ProductSceletonView(parent.context)
            productSkeletonView.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            )
            return ProductSceletonHolder(productSkeletonView)
        }
        // List and grid product rows use different bindings but the same holder class.
        if (viewType == ListItemType.PRODUCT_LIST.value) {
            return ProductViewHolder(
                ProductCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), 1
            )
        }
        if (viewType == ListItemType.PRODUCT_GRID.value) {
            return ProductViewHolder(
                ProductItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), 2
            )
        }
        if (viewType == ListItemType.LOADER.value) {
            return LoaderViewHolder(
                ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            // Reached for any view type not matched above.
            throw IllegalStateException("Wrong type of items")
        }
    }

    /**
     * Leaves the header view unchanged when the proxy has no header info.
     */
    inner class PromoHeaderHolder(view: PromoHeaderView) :
        ProductViewHolderBase<ProductPromoProxy>(view) {
        private val header: PromoHeaderView = view

        override fun bind(product: ProductPromoProxy, position: Int) {
            val info = product.header
            if (info != null) {
                header.setInfo(info)
            }
        }
    }

    /**
     * A full bind passes the categories, the product count and the category click listener
     * together.
     */
    inner class PromoCategoriesHolder(view: PromoCategoriesView) :
        ProductViewHolderBase<ProductPromoProxy>(view) {
        private val categoriesView: PromoCategoriesView = view

        override fun bind(product: ProductPromoProxy, position: Int) {
            categoriesView.setCategories(
                product.categories, product.productCount,
                listeners.listenerCategoryClick
            )
        }

        /**
         * Payloads other than CountChanged are ignored; CountChanged only updates the title count.
         */
        override fun bindPayloads(item: ProductPromoProxy, payloads: List<Any>) {
            for (payload in payloads) {
                if (payload is CountChanged) {
                    val count: Int = payload.productCount
                    categoriesView.setTitleCount(count)
                }
            }
        }
    }

    /**
     * Holds the filter and sort row, which has two bind paths chosen by the proxy's updatedSort.
     */
    inner class FilterHeaderHolder(view: FilterHeaderView) :
        ProductViewHolderBase<ProductPromoProxy>(view) {
        private val filterView: FilterHeaderView = view

        override fun bind(product: ProductPromoProxy, position: Int) {
            // An updatedSort only changes the selected sort and skips the rest of this method; it is
            // cleared, so the next bind binds the filters again.
            if (product.updatedSort != null) {
                filterView.selectSort(product.updatedSort!!)
                product.updatedSort = null
            } else {
                // startSort is cleared after it is applied, so a later full bind passes null
                // instead of applying it again.
                filterView.setStartSort(product.startSort)
                product.startSort = null
                filterView.bindFilters(
                    product.filterRequest, product.filtersCount, listeners.listenerFilterSwitchGrid,
                    listeners.listenerFilterSort, listeners.listenerFilterOpen
                )
            }
        }

        /**
         * Only GridChanged is handled here, as sent by refreshFilter; other payloads change
         * nothing.
         */
        override fun bindPayloads(item: ProductPromoProxy, payloads: List<Any>) {
            for (payload in payloads) {
                if (payload is FilterEvent.GridChanged) {
                    filterView.syncGridIcon()
                }
            }
        }
    }

    /**
     * Skeleton header rows are placeholders with no data to bind.
     */
    inner class SceletonHeaderHolder(view: SceletonHeaderView) :
        ProductViewHolderBase<ProductPromoProxy>(view) {
        private val skeletonView: SceletonHeaderView = view

        override fun bind(product: ProductPromoProxy, position: Int) {
        }
    }

    /**
     * Product skeleton rows bind nothing; while one is present, addProduct ignores new products.
     */
    inner class ProductSceletonHolder(view: ProductSceletonView) :
        ProductViewHolderBase<ProductPromoProxy>(view) {
        private val productSkeletonView: ProductSceletonView = view

        override fun bind(product: ProductPromoProxy, position: Int) {
        }
    }
}
