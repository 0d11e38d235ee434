/*
 * Shows a titled block with a horizontal strip of category tabs and a horizontal product list,
 * each a RecyclerView with its own adapter. Data comes in through setData, as categories plus
 * products keyed by category id, and through setNewProducts, as a replaced or appended page. User
 * actions go out through the ProductActionCallback given to setCallbacks. Picking a tab, or
 * scrolling near the end of the products, asks the callback for a page. The request names the
 * block by the key chosen from the badge-type attribute and uses the shared categoryId state.
 */
package allo.ua.ui.widget.leaders

import brasatia.ProductActionCallback
import brasatia.ProductCardAdapter
import brasatia.BrasaTiaCategoryAdapter

import app.logging.Logger

import app.ui.binding.ProductListBinding

import analytics2.AnalyticBlock

import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productCard.Product
import allo.ua.data.room.model.BrasaTiaCategory
import allo.ua.utils.recycler.WrapContentGridLayoutManager
import allo.ua.utils.recycler.WrapContentLinearLayoutManager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import badges.BadgeType

import extensions.setInvisible
import extensions.setVisibleOrGone

class BrasaTiaView @JvmOverloads constructor(
    context: Context,
    private var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both lambdas read listener, analyticBlockType, categoryId and blockKey only when invoked, so
     * they see the values set later by setCallbacks and readAttributes. While listener is null,
     * every event is dropped. A product click first toggles that product through
     * markProductSelected, then reports it.
     */
    private val productsAdapter: ProductCardAdapter =
        ProductCardAdapter({ position, product ->
            listener?.onProductActionSelected(
                product,
                position,
                analyticBlockType,
                categoryId
            )
        }, { position, product ->
            markProductSelected(position)
            listener?.onProductSelected(product, position, blockKey)
        })

    private val categoriesAdapter: BrasaTiaCategoryAdapter =
        BrasaTiaCategoryAdapter { _, item ->
            applyCategory(item.item)
            // Picking a category stores its id for action callbacks, then requests page 1 with the
            // new-category flag set to true.
            categoryId = item.item.categoryId.toString()
            listener?.onTabPageRequested(blockKey, true, item.item.categoryId, 1)
        }


    private fun applyCategory(item: BrasaTiaCategory) {
        productsAdapter.selectKey(item.categoryId)
    }

    private var binding: ProductListBinding? = null
    private var listener: ProductActionCallback? = null
    private var blockKey = ""
    private var analyticBlockType: AnalyticBlock = AnalyticBlock.BLOCK_LEADERS
    private var categoryId: String = ""

    /**
     * The binding must be inflated before setupRecyclers and readAttributes, since both reach the
     * views through it. Otherwise their safe calls would silently do nothing.
     */
    init {
        binding = ProductListBinding.inflate(LayoutInflater.from(context), this, true)
        setupRecyclers()
        readAttributes()
    }

    /**
     * Returns the last visible position from either wrap-content manager. Any other manager type
     * makes the cast throw, the exception is swallowed, and 0 is returned.
     */
    private fun findLastVisiblePosition(p: RecyclerView.LayoutManager): Int {
        var firstVisiblePosition = 0
        try {
            val manger = if (p is WrapContentGridLayoutManager) p else p as WrapContentLinearLayoutManager
            firstVisiblePosition = manger.findLastVisibleItemPosition()
        } catch (ignored: Exception) {
        }

        return firstVisiblePosition
    }

    private fun setViewVisibility(show: Boolean) {
        binding?.clContainer?.let { setVisibleOrGone(it, show) }
    }


    private fun readAttributes() {
        // Without attributes, the header keeps its layout text and blockKey stays empty.
        attrs?.let { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.BrasaTiaView, 0, 0).apply {
                try {
                    val title: Int =
                        getResourceId(R.styleable.BrasaTiaView_brasaTiaTitle, 0)
                    // A string-resource reference is resolved through resources. A literal string
                    // is read directly, and a missing title becomes empty.
                    binding?.header?.text = if (title != 0) {
                        this@BrasaTiaView.resources.getString(title)
                    } else {
                        getString(R.styleable.BrasaTiaView_brasaTiaTitle) ?: ""
                    }

                    // The badge-type attribute is read as an enum ordinal, defaulting to LEADERS.
                    // It picks the block key sent with every page request; for example, NOVELTIES
                    // gives "hot".
                    when (BadgeType.values()[getInt(
                        R.styleable.BrasaTiaView_brasaTiaBadgeType,
                        BadgeType.LEADERS.ordinal
                    )]) {
                        BadgeType.LEADERS -> {
                            blockKey = "top"
                        }
                        BadgeType.NOVELTIES -> {
                            blockKey = "hot"
                        }

                        BadgeType.BEST_PRICE -> {
                            blockKey = "best_price"
                        }
                    }

                } finally {
                    recycle()
                }
            }
        }
    }



    /**
     * Both lists scroll horizontally in normal order. Only the product list gets the paging scroll
     * listener.
     */
    private fun setupRecyclers() {
        binding?.productStatusList?.apply {
            adapter = productsAdapter
            layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        binding?.similarProductsList?.apply {
            adapter = categoriesAdapter
            layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        setupScrollListener()
    }

    private fun setupScrollListener() {
        binding?.productStatusList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.error(null, "---setupScrollListener dx: $dx   dy: $dy")
                // Only scrolling toward the end (dx > 0) can trigger loading.
                if (dx > 0) {
                    val totalItemCount = binding?.productStatusList?.layoutManager?.itemCount ?: 0
                    val lastVisiblePosition = findLastVisiblePosition(binding?.productStatusList?.layoutManager!!)
                    // Requests the next page when the list is scrolled close to its end
                    if (lastVisiblePosition >= (totalItemCount - 3)) {
                        // For example, with 20 items loaded, a last visible position of 17 or more
                        // requests adapter page + 1.
                        val pageIndex = productsAdapter.page + 1
                        val currentCategoryId = productsAdapter.selectedKey
                        // No request is made while the adapter has no selected key.
                        currentCategoryId?.let {
                            listener?.onTabPageRequested(
                                blockKey,
                                false,
                                it.toInt(),
                                pageIndex
                            )
                        }
                    }
                }
            }
        })
    }


    /**
     * Makes separator2 invisible, so it keeps its space in the layout.
     */
    fun hideLoading() {
        binding?.separator2?.setInvisible()
    }

    /**
     * The block is hidden (gone) unless both the categories and the products are non-empty. The
     * first category is marked selected before the list reaches the tab adapter, and its id
     * becomes the current category. For example, categories with ids 12 and 7 select 12, and
     * categoryId becomes "12".
     */
    fun setData(products: Pair<List<WrapperModel<BrasaTiaCategory>>, HashMap<Int, List<Product>>>) {
        val hasData = products.first.isNotEmpty() && products.second.isNotEmpty()
        setViewVisibility(hasData)
        if (!hasData) return
        val selectedItem = products.first[0]
        selectedItem.isSelected = true
        categoriesAdapter.setItems(products.first.toMutableList())
        val categoryIdTmp = selectedItem.item.categoryId
        categoryId = categoryIdTmp.toString()
        productsAdapter.replaceData(categoryIdTmp, products.second.mutable())
    }

    /**
     * When first is true, the page is for a newly picked category: the list scrolls back to the
     * start and the items are merged. Otherwise the page is appended. In both cases second goes to
     * the adapter with the products.
     */
    fun setNewProducts(products: Triple<Boolean, Int, HashMap<Int, List<Product>>>) {
        if (products.first) {
            binding?.productStatusList?.scrollToPosition(0)
            productsAdapter.mergeItems(products.second, products.third.mutable())
        } else {
            productsAdapter.appendPage(products.second, products.third.mutable())
        }
    }

    fun markProductSelected(position: Int) {
        productsAdapter.toggleFavouriteAt(position)
    }


    /**
     * Until this is called, every callback from the adapters and the scroll listener is dropped.
     */
    fun setCallbacks(listener: ProductActionCallback, analyticBlockType: AnalyticBlock) {
        this.listener = listener
        this.analyticBlockType = analyticBlockType
    }

    /**
     * Sets each loaded product's favourite flag by looking up its productId as a Long. The adapter
     * itself is not refreshed here; refreshProducts calls its refreshAll.
     */
    fun applyFavourites(mapIds: HashSet<Long>) {
        productsAdapter.getModels().forEach {
            it.isFavourite = mapIds.contains(it.productId.toLong())
        }
    }

    fun refreshProducts() {
        productsAdapter.refreshAll()
    }


    /**
     * Copies each product list into a new mutable list inside a new HashMap, so the adapter gets
     * mutable lists separate from the caller's.
     */
    private fun HashMap<Int, List<Product>>.mutable(): HashMap<Int, MutableList<Product>> =
        HashMap(mapValues { it.value.toMutableList() })
}
