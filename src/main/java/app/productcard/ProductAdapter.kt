/*
 * Shows products in a RecyclerView, using either a list-row layout or a grid-cell layout depending
 * on a compact flag. That flag is read from AppPrefs at construction and can be changed later.
 * setItems replaces the whole list and rebinds everything, while the favourite helpers flip
 * isFavourite on the Product objects themselves and redraw one row. Each ProductViewHolder fills
 * its views from a Product and routes taps on the row, buy buttons and favourite icon to the four
 * constructor lambdas, so the host decides what those actions do.
 */
package app.productcard

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.SellerModel
import allo.ua.ui.widget.price.PriceView
import allo.ua.ui.widget.productBuyView.SmallBuyButtonsView
import allo.ua.utils.ImageLoaderHelper
import allo.ua.utils.TextViewUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale
import app.prefs.AppPrefs

class ProductAdapter(
    private val rootClickListener: (Product) -> Unit,
    private val showRemoveFromCartDialogListener: (Product) -> Unit,
    private val addTooCartListener: (Product) -> Unit,
    private val onClickFavorite: (index: Int, model: Product) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference, not copied, so favourite toggles also change the caller's Product
     * objects.
     */
    private var items: List<Product> = ArrayList()
    private var compactMode: Boolean = false

    init {
        // Seeds the layout from the stored grid preference, so a true preference starts the
        // adapter on view type 1.
        compactMode = AppPrefs.getInstance().isListViewModeGrid()

    }


    fun getItems() = items

    /**
     * Replaces the list and rebinds every row with no diffing, so even a one-item change redraws
     * all rows.
     */
    fun setItems(list: List<Product>) {
        this.items = list

        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * All positions share one view type, so after compactMode flips, notifyDataSetChanged makes
     * RecyclerView create holders of the other layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (compactMode) 1 else 0
    }

    /**
     * Flips the flag in place and redraws only that row; positions at or past itemCount are
     * ignored.
     */
    fun toggleFavouriteAt(position: Int) {
        if (position < itemCount) {
            val product = items[position]
            product.isFavourite = !product.isFavourite
            notifyItemChanged(position)
        }
    }

    /**
     * indexOf matches by equals, so only the first equal entry is toggled; a null or absent model
     * does nothing.
     */
    fun toggleFavourite(model: Product?) {
        if (model == null) return

        val index = items.indexOf(model)

        if (index == -1) return

        val product = items[index]
        product.isFavourite = !product.isFavourite

        notifyItemChanged(index)
    }

    fun setCompactMode(isCompact: Boolean) {
        this.compactMode = isCompact
        notifyDataSetChanged()
    }

    /**
     * The model goes in as a payload, but with no payload-aware onBindViewHolder override
     * RecyclerView falls back to the full bind.
     */
    fun refreshItem(model: Product) {
        val pos = items.indexOf(model)
        if (pos == -1) return
        notifyItemChanged(pos, model)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        if (holder is ProductViewHolder) {
            holder.bind(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 (compactMode false) inflates layout_product_item; any other type inflates
        // layout_product_grid_item.
        return if (viewType == 0) {
            ProductViewHolder(
                mainView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_product_item, parent, false)
            )
        } else {
            ProductViewHolder(
                mainView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_product_grid_item, parent, false)
            )
        }
    }

    /**
     * Both layouts go through the same findViewById calls, so each must contain every id listed
     * here or the non-null fields throw on construction.
     */
    inner class ProductViewHolder(private val mainView: View) : RecyclerView.ViewHolder(mainView) {
        private val context = mainView.context
        private val imageView: AppCompatImageView = mainView.findViewById(R.id.image_view)
        private val nameTextView: AppCompatTextView = mainView.findViewById(R.id.name_text_view)
        private val sellerTextView: AppCompatTextView = mainView.findViewById(R.id.seller_text_view)
        private val markdownView: AppCompatTextView = mainView.findViewById(R.id.markdown_view)
        private val markdownStateView: AppCompatTextView =
            mainView.findViewById(R.id.markdown_state_view)
        private val ratingBar: RatingBar = mainView.findViewById(R.id.rating_bar)
        private val ratingTextView: AppCompatTextView = mainView.findViewById(R.id.text_rate)
        private val buyButtons: SmallBuyButtonsView = mainView.findViewById(R.id.buy_buttons)
        private val priceView: PriceView = mainView.findViewById(R.id.price_view)
        private val favouriteView: AppCompatImageView = mainView.findViewById(R.id.icon_favourite)

        fun bind(model: Product) {
            val url = ImageLoaderHelper.insertCacheSizePath(model.thumbnailUrl, "300x300")
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.logo)
                .into(imageView)

            nameTextView.text = model.name
            val seller: SellerModel? = model.seller
            var sellerName: String = seller?.sellerName ?: ""
            // A seller whose name equals the own-store string, ignoring case, is shown in upper
            // case; a missing seller gives an empty label.
            if (sellerName.equals(context.getString(R.string.name_seller_own_store), true)) {
                sellerName = sellerName.uppercase(Locale.ROOT)
            }
            sellerTextView.text = sellerName

            priceView.setPrice(model)

            // Both branches set visibility explicitly because holders are recycled and would
            // otherwise keep the previous product's state.
            if (model.markdown != null) {
                markdownView.visibility = View.VISIBLE
                // markdownView shows for any markdown, but the HTML state line shows only when its
                // text is non-empty.
                if (model.markdown.markdownState.isNotEmpty()) {
                    TextViewUtil.setHtmlText(markdownStateView, model.markdown.markdownState)
                    markdownStateView.visibility = View.VISIBLE
                } else {
                    markdownStateView.visibility = View.GONE
                }
            } else {
                markdownView.visibility = View.GONE
                markdownStateView.visibility = View.GONE
            }


            // A rating of 0 or less is hidden just like a missing one. ratingTextView is
            // hidden in that case too.
            if (model.seller?.rating != null && model.seller.rating!! > 0) {
                val rate: Float = model.seller.rating!!
                ratingBar.rating = rate
                ratingTextView.text = rate.toString()
                ratingBar.visibility = View.VISIBLE
                ratingTextView.visibility = View.VISIBLE
            } else {
                ratingBar.visibility = View.GONE
                ratingTextView.visibility = View.GONE
            }

            // Products in this list are always shown as in stock
            model.setIsInStock(1)

            // Runs after the in-stock flag is forced on the shared Product, so the buttons are set
            // up from that value.
            buyButtons.setPresenter(model)

            mainView.setOnClickListener {
                rootClickListener(model)
            }

            // Code 3 opens the remove-from-cart dialog; any other code turns the button red and
            // then calls the add-to-cart lambda.
            buyButtons.setClickListener {
                if (it == 3)
                    showRemoveFromCartDialogListener(model)
                else {
                    buyButtons.setButtonRed(true)
                    addTooCartListener(model)
                }
            }

            // The flag is flipped and the row redrawn before the host hears of the tap; position
            // is the holder's own position, read when the tap happens.
            favouriteView.setOnClickListener {
                toggleFavourite(model)
                onClickFavorite(position, model)
            }

            val favouriteIconRes =
                if (model.isFavourite) R.drawable.ic_favourite_added
                else R.drawable.ic_favourite

            Glide.with(context)
                .load(favouriteIconRes)
                .placeholder(null)
                .into(favouriteView)
            buyButtons.setButtonWhite(model.loader)
        }
    }

    companion object
}
