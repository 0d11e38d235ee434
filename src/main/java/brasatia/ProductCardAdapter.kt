/*
 * Displays product cards for whichever key is selected in a map of keyed product lists, with a
 * page counter for paged loading. replaceData swaps in the whole map, and selectKey switches to an
 * existing key and resets page to 1. mergeItems adds products to a key's list and reloads it;
 * appendPage adds a non-empty page, increments page and shows the grown list. Each card shows a
 * name, thumbnail, favourite badge and price view fed by getAvailabilityState, plus one row of
 * option views per configurable attribute. Tapping an option rewrites the product's id before
 * reporting it.
 */
package brasatia

import adapters.ProductAdapter
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.ui.widget.configurable.CircleConfigurableImage
import allo.ua.ui.widget.configurable.CircleConfigurablePlusButton
import allo.ua.ui.widget.configurable.ConfigurableButton
import allo.ua.utils.ImageLoaderHelper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import ui.anim.CrossFadeTransitionFactory
import app.ui.binding.ProductCardBinding6
import app.ui.binding.ShimmerPlaceholderBinding2
import app.cart.CartRepository
import com.bumptech.glide.Glide
import app.database.DatabaseManager
import app.prefs.AppPrefs
import productlist.ProductPayload
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * onClick fires when a card's shadow view is tapped and onClickFavorite when its overlay view is
 * tapped; option taps use the listener passed to bindProduct instead.
 */
class ProductCardAdapter(
    private val onClick: (position: Int, model: Product) -> Unit,
    private val onClickFavorite: (position: Int, model: Product) -> Unit
) : ProductAdapter(8) {

    /**
     * The three ids are compared with each option's colorOptions.option in bindProduct; maxOptions
     * caps how many views one attribute may take, plus button included.
     */
    private val selectedOptionId = 0
    private val firstOptionId = 1
    private val secondOptionId = 2
    private val maxOptions = 4

    /**
     * After replaceData this is the caller's own map, so appendPage and mergeItems add products
     * into the caller's lists too.
     */
    private var itemsByKey: HashMap<Int, MutableList<Product>> = hashMapOf()
    private var currentItems: MutableList<Product> = mutableListOf()


    var selectedKey: Int? = null
        private set

    /**
     * Starts at 1, is reset to 1 by selectKey and grows by one per non-empty appendPage;
     * replaceData and mergeItems leave it unchanged.
     */
    var page: Int = 1
        private set

    private fun loadItems(key: Int) {
        // A key with no entry yields a fresh empty list, and an empty list returns before
        // setItems, so the rows already shown stay in place.
        currentItems = itemsByKey[key] ?: mutableListOf()
        if (currentItems.isEmpty()) return

        // setItems receives a copy, so later addAll calls on the stored list do not change what
        // the adapter holds until loadItems runs again.
        val combined = mutableListOf<Product>()
        combined.addAll(currentItems)

        setItems(combined)
    }

    // State code for the price view, from stock status, cart and awaited-product flags
    fun getAvailabilityState(productCard: Product): Int {
        // The cart and awaited-product lookups run on every call, so each bind queries the cart
        // repository and the database for the current user's email.
        val isInCart = CartRepository.containsProduct(productCard.productId)
        val isOnQueue =
            DatabaseManager.peekInstance().isProductAwaitedByUser(
                AppPrefs.getInstance().userEmail,
                productCard.productId
            )

        val isInStock = productCard.getIsInStock()
        // Stock codes 0 and 4 skip the cart check and give 4 if awaited, else 0. For other codes a
        // product in the cart gives 3 first. For example, code 1 that is neither in the cart nor
        // awaited gives 2. Code 2 not available in the city and not awaited falls through to 0.
        if (isInStock != 0 && productCard.getIsInStock() != 4) {
            if (isInCart) return 3
            when (productCard.getIsInStock()) {
                2 -> {
                    if (productCard.isAvailableInCity) return 7
                    if (isOnQueue) return 4
                }

                1 -> return if (isOnQueue) 4 else 2
                3 -> return 1
                else -> if (isOnQueue) return 4
            }
        } else if (isOnQueue) {
            return 4
        }
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductAdapter.ProductViewHolder {
        return when (viewType) {
            0 -> ProductCardViewHolder(
                ProductCardBinding6.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ProductPlaceholderViewHolder(
                ShimmerPlaceholderBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }
    }

    fun selectKey(key: Int) {
        // Unknown keys are ignored, leaving selection, page and rows as they were.
        if (!itemsByKey.containsKey(key)) return

        selectedKey = key
        page = 1
        loadItems(key)
    }

    fun appendPage(key: Int, data: HashMap<Int, MutableList<Product>>) {
        // A missing or empty page returns early, so page counts only pages that brought products.
        if (data[key].isNullOrEmpty()) return

        val new: MutableList<Product> = data[key] ?: mutableListOf()
        itemsByKey[key]?.addAll(new)

        selectedKey = key
        page++
        itemsByKey[key]?.let { setItems(it) }
        // setItems was given the stored list itself, not a copy as in loadItems, before this full
        // redraw.
        notifyDataSetChanged()

    }

    fun mergeItems(key: Int, data: HashMap<Int, MutableList<Product>>) {
        val newList: MutableList<Product> = data[key] ?: mutableListOf()
        // Adds nothing when the key has no list yet, and an empty list in data still reloads the
        // current key.
        itemsByKey[key]?.addAll(newList)

        selectedKey = key
        loadItems(key)
    }

    fun replaceData(key: Int, data: HashMap<Int, MutableList<Product>>) {
        // Keeps the caller's map by reference; page is not reset here.
        itemsByKey = data
        selectedKey = key
        loadItems(key)
    }

    inner class ProductCardViewHolder(
        private val binding: ProductCardBinding6
    ) : ProductAdapter.ProductViewHolder(binding.root) {

        /**
         * Left empty; all card content is set in bindProduct.
         */
        override fun bind(
            model: Product,
            position: Int,
            listener: (Int, Product) -> Unit
        ) {}

        override fun bindProduct(
            model: Product,
            position: Int,
            listener: (Int, Product) -> Unit
        ) {
            val context = binding.root.context

            binding.nameText.text = model.name

            // Requests a 300x300 size; with no URL, the holder's earlier request and picture are
            // cleared.
            if (!TextUtils.isEmpty(model.thumbnailUrl)) {
                Glide.with(context)
                    .load(
                        ImageLoaderHelper.insertCacheSizePath(
                            model.thumbnailUrl,
                            "300x300"
                        )
                    )
                    .placeholder(null)
                    .transition(DrawableTransitionOptions.with(
                        CrossFadeTransitionFactory(200)))
                    .into(binding.productImage)
            } else {
                Glide.with(context).clear(binding.productImage)
                binding.productImage.setImageDrawable(null)
            }

            // The badge is loaded on every bind; bindPayloads repeats the same choice so a
            // favourite change can redraw only this image.
            val badgeIcon =
                if (model.isFavourite) R.drawable.ic_product_card_favourite_filled
                else R.drawable.ic_product_card_favourite

            Glide.with(context)
                .load(badgeIcon)
                .placeholder(null)
                .into(binding.badgeImage)


            binding.priceView.bindProduct(model, getAvailabilityState(model))

            // Both handlers capture the position from this bind and call the constructor
            // callbacks, not the listener argument.
            binding.shadowView.setOnClickListener {
                onClick(position, model)
            }

            binding.overlayView.setOnClickListener {
                onClickFavorite(position, model)
            }

            val layout = binding.infoLayout
            // Recycled holders still carry option views from the previous product; clearing first
            // keeps them from piling up.
            layout.removeAllViews()

            // Every attribute adds its views to the same layout, each followed by its own plus
            // button when its options were cut short.
            model.configurable?.let { configurable ->
                configurable.attributes.forEach { attribute ->
                    var showPlusButton = false
                    var options = attribute.options

                    // Shows the first options only, leaving the model's list whole for the next
                    // bind. With maxOptions 4, six options show three and the plus button fills
                    // the fourth slot; exactly four are shown without a plus button.
                    if ((attribute.options?.size ?: 0) > maxOptions) {
                        options = attribute.options.take(maxOptions - 1)
                        showPlusButton = true
                    }

                    options?.forEach { option ->
                        // Option types 0 and 1 show a colour swatch, type 2 an image or a text button
                        val optionId: Int? = option.colorOptions?.option
                        // An option with no colorOptions or with an unmatched value falls outside
                        // every branch and adds no view.
                        when {
                            optionId == firstOptionId || optionId == selectedOptionId -> {
                                val circleBtn = CircleConfigurableImage(
                                    context,
                                    option.productId
                                ).apply {
                                    // Tapping an option overwrites the bound product's productId
                                    // with the option's id, parsed to Int, and then reports the
                                    // same model through listener.
                                    setOnClickListener {
                                        val id = option.productId.toInt()
                                        model.productId = id
                                        listener(position, model)
                                    }
                                    setLabel(option.storeLabel)
                                    setSelected(option.isCurrentProduct)
                                    setImageColor(option.colorOptions.listColors)
                                }
                                layout.addView(circleBtn)
                            }

                            optionId == secondOptionId -> {
                                // A non-empty image URL gives an image circle; otherwise a text
                                // button shows the store label.
                                if (option.colorOptions.imageUrl.isNotEmpty()) {

                                    val circleBtn = CircleConfigurableImage(
                                        context,
                                        option.productId.toString()
                                    ).apply {
                                        setOnClickListener {
                                            val id = option.productId.toInt()
                                            model.productId = id
                                            listener(position, model)
                                        }

                                        setLabel(option.storeLabel)
                                        setSelected(option.isCurrentProduct)
                                        // productFakeIsSalable 0 or 4 sets the not-now state on
                                        // both image and text buttons; only the image variant also
                                        // sets setInTT, for value 2.
                                        setNotNow(
                                            option.productFakeIsSalable == 0
                                                    || option.productFakeIsSalable == 4
                                        )
                                        setInTT(option.productFakeIsSalable == 2)

                                        setImage(option.colorOptions.imageUrl)
                                    }
                                    layout.addView(circleBtn)
                                } else {
                                    val circleBtn = ConfigurableButton(
                                        context,
                                        option.productId.toString()
                                    ).apply {
                                        setLabel(option.storeLabel)
                                        setOnClickListener {
                                            val id = option.productId.toInt()
                                            model.productId = id
                                            listener(position, model)
                                        }
                                        setSelected(option.isCurrentProduct)
                                        setNotNow(
                                            option.productFakeIsSalable == 0
                                                    || option.productFakeIsSalable == 4
                                        )
                                    }
                                    layout.addView(circleBtn)
                                }
                            }
                        }
                    }

                    if (showPlusButton) {
                        val plusButton = CircleConfigurablePlusButton(context)
                        // Reports the model unchanged, without switching productId as option taps
                        // do.
                        plusButton.setOnClickListener {
                            listener(position, model)
                        }
                        layout.addView(plusButton)
                    }
                }
            }
        }

        /**
         * Payloads other than FavouriteChanged are ignored, so only the badge is reloaded here
         * rather than the whole card.
         */
        override fun bindPayloads(model: Product, payloads: List<Any>) {
            val context = binding.root.context

            payloads.forEach { payload ->
                when (payload) {
                    ProductPayload.FavouriteChanged -> {
                        val badgeIcon =
                            if (model.isFavourite) {
                                R.drawable.ic_product_card_favourite_filled
                            } else {
                                R.drawable.ic_product_card_favourite
                            }

                        Glide.with(context)
                            .load(badgeIcon)
                            .placeholder(null)
                            .into(binding.badgeImage)
                    }
                }
            }
        }
    }
}
