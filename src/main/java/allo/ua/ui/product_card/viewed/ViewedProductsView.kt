/*
 * Shows a titled, horizontally scrolling row of products through a CartProductAdapter, with no
 * paging and no change to visibility. setupView must run first: it creates the adapter, attaches
 * it with a horizontal manager and wires the title click to showAllListener. Row, cart and
 * favourite actions pass straight to the caller's lambdas.
 */
package allo.ua.ui.product_card.viewed

import adapters.CartProductAdapter
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerListBinding5
import extensions.setOnDebouncedClickListener

class ViewedProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setupView runs, so every other method quietly does nothing before it.
     */
    private var adapter: CartProductAdapter? = null

    var binding: RecyclerListBinding5 =
        RecyclerListBinding5.inflate(LayoutInflater.from(context), this, true)

    fun setupView(
        rootClickListener: (position: Int, model: Product) -> Unit,

        showRemoveFromCartDialogListener: (model: Product) -> Unit,

        addTooCartListener: (model: Product, isByOneClick: Int?) -> Unit,

        onClickFavorite: (position: Int, model: Product) -> Unit,

        showAllListener: () -> Unit
    ) {
        // A new adapter per call; items held by an earlier adapter are dropped.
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

        binding.titleText.text = binding.titleText.context.getString(R.string.viewed_products)

        val recycler = binding.recyclerView

        val horizontalManager =
            WrapContentLinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)

        recycler.layoutManager = horizontalManager

        recycler.adapter = adapter

        binding.titleText.setOnDebouncedClickListener {
            showAllListener.invoke()
        }
    }

    fun toggleFavouriteAt(position: Int) {
        adapter?.toggleFavouriteAt(position)
    }

    fun updateItem(model: Product?) {
        adapter?.refreshProduct(model)
    }

    /**
     * Sets each model's basket flag from the Long ids in the set, after converting productId with
     * toLong; no adapter refresh is made here.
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
     * Passes a mutable copy so the adapter does not share the caller's list.
     */
    fun setItems(list: List<Product>) {
        adapter?.setItems(list.toMutableList())
    }
}
