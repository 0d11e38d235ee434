/*
 * Shows a titled, horizontally scrolling row of products backed by a CartProductAdapter. setupView
 * must run first: it builds the adapter, attaches it, installs a paging scroll listener and a
 * title click, then makes the view visible. Row, cart and favourite actions go straight to the
 * caller's lambdas.
 */
package allo.ua.ui.product_card.similar

import adapters.CartProductAdapter
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.logging.Logger
import app.ui.binding.RecyclerListBinding5
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.setOnDebouncedClickListener

class SimilarProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setupView runs; the safe calls below make every other method do nothing before
     * then.
     */
    private var adapter: CartProductAdapter? = null

    /**
     * Kept so a repeat setupView can remove the earlier listener; without that, each call would
     * add one more and load-more would fire once per installed listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    var binding: RecyclerListBinding5 =
        RecyclerListBinding5.inflate(LayoutInflater.from(context), this, true)

    fun setupView(
        rootClickListener: (position: Int, model: Product) -> Unit,

        showRemoveFromCartDialogListener: (model: Product) -> Unit,

        addTooCartListener: (model: Product, isByOneClick: Int?) -> Unit,

        onClickFavorite: (position: Int, model: Product) -> Unit,

        loadMoreProductsListener: () -> Unit,

        showAllListener: () -> Unit
    ) {
        // Each call builds a new adapter, so items held by an earlier one are dropped.
        adapter = CartProductAdapter(

            rootClickListener,

            showRemoveFromCartDialogListener = {
                showRemoveFromCartDialogListener.invoke(it)
            },

            addTooCartListener = { model, isByOneClick ->
                addTooCartListener.invoke(model, isByOneClick)
            },

            onClickFavorite = { position, model ->
                onClickFavorite.invoke(position, model)
            }
        )

        Logger.e("---restoreProduct SimilarProductsView init similarAdapter: $adapter")

        binding.titleText.text = binding.titleText.context.getString(R.string.similar_products)

        val recycler = binding.recyclerView

        val horizontalManager =
            WrapContentLinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
        recycler.layoutManager = horizontalManager

        recycler.adapter = adapter

        scrollListener?.let { recycler.removeOnScrollListener(it) }
        // Requests the next page once the last visible item is near the end of the list
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Relies on the manager set above being a LinearLayoutManager; otherwise this cast
                // throws.
                val layoutManager = recycler.layoutManager as LinearLayoutManager

                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // With 20 items, the request fires once the last visible position reaches 17. It
                // fires again on every scroll callback inside that zone. With an empty list the
                // position is -1, which also passes (-1 >= -3).
                val visibleThreshold = 3
                if (
                    lastVisibleItem >= totalItemCount - visibleThreshold
                ) {
                    loadMoreProductsListener.invoke()
                }
            }
        }.also { scrollListener = it })

        binding.titleText.setOnDebouncedClickListener {
            showAllListener.invoke()
        }

        // The view is shown only once it is fully set up.
        visibility = VISIBLE
    }

    fun toggleFavouriteAt(position: Int) {
        adapter?.toggleFavouriteAt(position)
    }

    fun updateItem(model: Product?) {
        adapter?.refreshProduct(model)
    }

    /**
     * productId goes through toLong to match the Long ids in the set; flags change on the models
     * and no adapter refresh is made here.
     */
    fun setInBasketIds(mapIds: HashSet<Long>) {
        adapter?.models?.forEach { model ->
            model.isInBasket = mapIds.contains(model.productId.toLong())
        }
    }

    fun setFavouriteIds(mapIds: HashSet<Long>) {
        adapter?.models?.forEach { model ->
            model.isFavourite = mapIds.contains(model.productId.toLong())
        }
    }

    fun addItem(model: Product) {
        adapter?.refreshProductItem(model)
    }

    fun clearItems() {
        adapter?.refreshAll()
    }

    fun refreshItems() {
        adapter?.refreshAllFavourites()
    }

    /**
     * Gives the adapter its own mutable copy of the list, so it does not share the caller's list.
     */
    fun setItems(list: List<Product>) {
        Logger.verbose("---restoreProduct SimilarProductsView setItems similarAdapter: $adapter   |||  list: $list")

        adapter?.setItems(list.toMutableList())
    }
}
