/*
 * Shows a horizontal carousel of accessory products with a header image and a title. setupView
 * must run first, because it creates the adapter, wires the click callbacks and attaches the
 * scroll listener. Until then, every other method does nothing because the adapter is null.
 * addAccessories keeps the full list for the show-all click and appends one group's products to
 * the carousel. The update methods change flags on the adapter's models, and notifyDataChanged
 * asks the adapter to redraw.
 */
package allo.ua.ui.product_card.accessories

import adapters.CartProductAdapter
import allo.ua.R
import allo.ua.data.models.Accessories
import allo.ua.data.models.productCard.Product
import allo.ua.utils.ImageLoaderHelper
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.RecyclerContentBinding
import extensions.setOnDebouncedClickListener

class AccessoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: RecyclerContentBinding

    /**
     * Grows with each addAccessories call and is never cleared or de-duplicated; the show-all
     * click receives all of it.
     */
    private val accessories = mutableListOf<Accessories>()
    private var adapter: CartProductAdapter? = null


    init {
        binding = RecyclerContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The search runs over this call's list, not the stored one. Only the first entry with
     * category id 0 is used, and if there is none, nothing is appended.
     */
    fun addAccessories(accessories: List<Accessories>) {
        this.accessories.addAll(accessories)
        // Only the products of the accessory with category id 0 go into the list
        val accessory = accessories.find { it.categoryId == 0 }
        val items = accessory?.products ?: emptyList()
        adapter?.appendModels(items)
    }

    fun setupView(
        imageUrl: String?,
        categoryName: String,
        rootClickListener: (Int, Product) -> Unit,
        showRemoveFromCartDialogListener: (Product) -> Unit,
        addTooCartListener: (Product, Int?) -> Unit,
        onClickFavorite: (Int, Product) -> Unit,
        loadMoreProductsListener: () -> Unit,
        showAllListener: (List<Accessories>) -> Unit
    ) {
        // Every call builds a fresh adapter, so products appended earlier are not carried over;
        // call this before addAccessories.
        adapter = CartProductAdapter(
            { position, model -> rootClickListener(position, model) },
            { model -> showRemoveFromCartDialogListener(model) },
            { model, count -> addTooCartListener(model, count) },
            { position, model -> onClickFavorite(position, model) }
        )
        // With a null URL, the avatar image is left as it was.
        if (imageUrl != null) {
            Glide.with(context)
                .load(ImageLoaderHelper.insertCacheSizePath(imageUrl, "150x150"))
                .override(150, 150)
                .into(binding.avatarImage)
        }
        binding.titleText.text = context.getString(R.string.sectionAccessoriesTitle, categoryName)
        binding.recyclerView.apply {
            val manager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layoutManager = manager
            adapter = this@AccessoriesView.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = this@apply.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    // With 20 items, loading is requested once the last visible position reaches
                    // 17. It fires on every scroll event past that point, so the callback can run
                    // several times.
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Request more products when nearing the end of the list
                    if (lastVisibleItem >= totalItemCount - 3) {
                        loadMoreProductsListener()
                    }
                }
            })
        }
        binding.imageView.apply {
            // Reads the field at click time, so accessories added after setup are included.
            setOnDebouncedClickListener {
                showAllListener(accessories)
            }
        }
        // The view is only made visible once setup has finished.
        visibility = View.VISIBLE
    }


    fun refreshItem(position: Int) {
        adapter?.toggleFavouriteAt(position)
    }

    fun updateProduct(product: Product?) {
        adapter?.refreshProduct(product)
    }

    /**
     * Sets each model's basket flag from set membership but requests no redraw; notifyDataChanged
     * does that.
     */
    fun updateBasketState(productIds: HashSet<Long>) {
        val models = adapter?.getModels()
        models?.forEach {
            // The id is converted to Long to match the set's element type.
            it.isInBasket = productIds.contains(it.productId.toLong())
        }
    }

    fun updateFavouriteState(productIds: HashSet<Long>) {
        val models = adapter?.getModels()
        models?.forEach {
            it.isFavourite = productIds.contains(it.productId.toLong())
        }
    }

    fun rebindProduct(product: Product) {
        adapter?.refreshProductItem(product)
    }

    fun notifyDataChanged() {
        adapter?.refreshAll()
    }

    fun clearAdapterState() {
        adapter?.refreshAllFavourites()
    }
}
