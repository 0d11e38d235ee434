/*
 * Feeds a RecyclerView with products drawn as list cards, grid tiles or a trailing loader row, and
 * binds each product's name, labels, colour swatches, stock-dependent purchase button, price,
 * rating and video button. The adapter owns the backing list and sends RecyclerView change notices
 * when items are added, replaced, sorted or removed. getItemViewType picks the row type from the
 * product's loader flag and the grid preference read from AppPrefs. On the first
 * onCreateViewHolder a batch of list and grid holders is inflated into viewHolderPool, and later
 * requests take from that pool before inflating new ones. The inner ProductViewHolder reads the
 * adapter's id sets, actions, sourceTag and ratingsHidden at bind or tap time, and forwards every
 * tap to the ProductActionListener.
 */
package allo.ua.ui.products.adapter

import allo.ua.R
import allo.ua.data.models.CityWhichContainsShop
import allo.ua.data.models.configurable.ColorOptions
import allo.ua.data.models.configurable.Configurable
import allo.ua.data.models.configurable.Option
import allo.ua.data.models.productCard.Label
import allo.ua.data.models.productCard.Product
import allo.ua.ui.gift.label.GiftLabelView
import allo.ua.ui.products.product_list.views.buttons.ButtonProductItemView
import allo.ua.utils.CustomFormatter
import allo.ua.utils.DateUtils
import allo.ua.utils.ImageLoaderHelper
import allo.ua.utils.LogUtil
import allo.ua.utils.TextViewUtil
import allo.ua.utils.Utils
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.DisposableHost
import app.callbacks.ProductActionListener
import com.bumptech.glide.Glide
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.android.material.imageview.ShapeableImageView
import app.database.DatabaseManager
import databinding.ProductCardBinding
import databinding.ProductItemBinding
import app.ui.binding.ProgressBarBinding
import app.dialog.ConfirmBottomSheet
import extensions.setGone
import extensions.setInvisible
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import java.text.ParseException
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import app.prefs.AppPrefs
import productcard.ProductViewHolder as LoaderViewHolder
import productcard.ProductViewHolderBase
import app.productlist.ProductListFragment
import app.model.purchase.PurchaseType
import app.shop.CityShopState
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Open so subclasses can replace inflateViewHolder, addLoader, removeLoader and appendProducts; T
 * lets callers keep a Product subtype in the list.
 */
open class RVProductAdapter<T : Product> : RecyclerView.Adapter<ProductViewHolderBase<T>> {
    /**
     * The owning fragment. replaceProducts calls its markNeedsReload after a non-null list is
     * stored, and the same object is kept in host for showing bottom sheets.
     */
    private val subscriptionManager: ProductListFragment
    /**
     * Backing list for every adapter position. It is public and mutable, so any outside change
     * must be followed by a matching notify call, or RecyclerView positions and the list go out of
     * step.
     */
    var productArrayList: ArrayList<T> = ArrayList<T>()
    /**
     * Set at construction and by refreshGridMode. getItemViewType reads it, so a change only
     * affects rows that are created or rebound after a notify.
     */
    private var gridMode: Boolean
    private var listener: AdapterListener? = null
    /**
     * Passed unchanged to onProductOptionSelected when a buy or preorder button is tapped.
     */
    private var sourceTag: String = ""
    /**
     * Holds the preload subscription so that onDetachedFromRecyclerView can dispose it.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Ids whose preorder is already chosen. bindStockState shows the selected preorder button for
     * these ids instead of the plain one.
     */
    private var preorderIds: HashSet<Long> = HashSet<Long>()
    /**
     * Ids already in the basket. bindStockState checks this set before any stock state, and the
     * removal callback in handleProductButtonClick takes ids back out of it.
     */
    private var basketProductIds: HashSet<Long> = HashSet<Long>()
    /**
     * Ids with an add request in flight. Button taps add to it, and markInBasket removes an id
     * once the product reports isInBasket.
     */
    private val pendingIds: HashSet<Long> = HashSet<Long>()
    private var compact = false

    /**
     * Captured from the RecyclerView in onAttachedToRecyclerView.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Receives every tap from the holders. Each handler checks it for null, so taps do nothing
     * until setActions is called.
     */
    private var actions: ProductActionListener? = null
    /**
     * A one-way switch turned on by hideRatings. No method here turns it back off.
     */
    private var ratingsHidden = false

    /**
     * Pre-inflated holders keyed by view type, with list and grid entries only. onCreateViewHolder
     * takes holders from the head and nothing here puts them back, so at most preloadCount holders
     * per type come from this map.
     */
    private val viewHolderPool: HashMap<Int, LinkedList<ProductViewHolderBase<T>>> =
        HashMap<Int, LinkedList<ProductViewHolderBase<T>>>()

    /**
     * Makes sure the preload starts only once per adapter, on the first onCreateViewHolder call.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Number of holders preloaded per type, so the first create leads to 16 inflations in total, 8
     * list cards and 8 grid tiles.
     */
    private val preloadCount = 8

    private val sharedPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The same object as subscriptionManager, typed as DisposableHost. handleProductButtonClick
     * casts it back to ProductListFragment to get a fragment manager for the confirmation sheet.
     */
    private val host: DisposableHost

    /**
     * Null items or a null sourceTag keep the empty defaults. The grid mode is read once here from
     * AppPrefs and stays fixed until refreshGridMode is called.
     */
    constructor(
        subscriptionManager: ProductListFragment,
        items: ArrayList<T>?,
        assortmentId: Int,
        compact: Boolean,
        sourceTag: String?
    ) {
        this.host = subscriptionManager
        this.subscriptionManager = subscriptionManager
        // The given list object is stored without copying, so the caller and the adapter share one
        // list and an outside change needs a notify.
        if (items != null) {
            this.productArrayList = items
        }
        if (sourceTag != null) {
            this.sourceTag = sourceTag
        }
        this.gridMode = AppPrefs.getInstance().isListViewModeGrid()
        this.compact = compact
    }

    /**
     * Inflates preloadCount list cards and preloadCount grid tiles against parent without
     * attaching them, and stores them in viewHolderPool. Subscribing on the main-thread scheduler
     * posts the work rather than running it inline, so the rows requested in the same pass are
     * inflated directly and only later requests use the pool.
     */
    private fun preloadViewHolders(parent: ViewGroup) {
        disposable.add(
            Completable.create { emitter: CompletableEmitter ->
                val listHolders = LinkedList<ProductViewHolderBase<T>>()
                val gridHolders = LinkedList<ProductViewHolderBase<T>>()

                //List View
                for (i in 0..<preloadCount) {
                    val binding =
                        ProductCardBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false
                        )
                    listHolders.addLast(ProductViewHolder(binding, VIEW_TYPE_LIST))
                }
                // The list for each type is assigned to the map only after it is complete, so
                // onCreateViewHolder never sees a half-filled pool.
                viewHolderPool[VIEW_TYPE_LIST] = listHolders

                //Grid View
                for (i in 0..<preloadCount) {
                    val binding =
                        ProductItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false
                        )
                    gridHolders.addLast(ProductViewHolder(binding, VIEW_TYPE_GRID))
                }
                viewHolderPool[VIEW_TYPE_GRID] = gridHolders

                // Completes the Completable. Its subscription stays in disposable until the
                // adapter is detached.
                emitter.onComplete()
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    /**
     * Empties the list and redraws every row, in the same way as clearItems.
     */
    fun clear() {
        productArrayList.clear()
        notifyDataSetChanged()
    }

    /**
     * Removes the first loader row it finds. The fast path checks only the last item; otherwise
     * the list is scanned from the front. Any exception is logged with Timber instead of being
     * thrown to the caller.
     */
    open fun removeLoader() {
        try {
            if (productArrayList.size != 0 && productArrayList.get(productArrayList.size - 1).getLoader()) {
                notifyItemRemoved(productArrayList.size - 1)
                productArrayList.removeAt(productArrayList.size - 1)
            } else {
                // A value of -1 means no loader was found, and in that case the list stays
                // unchanged.
                var loaderPosition = -1
                for (i in productArrayList.indices) {
                    if (productArrayList.get(i).getLoader()) {
                        loaderPosition = i
                        break
                    }
                }
                if (loaderPosition != -1 && productArrayList.get(loaderPosition).getLoader()) {
                    productArrayList.removeAt(loaderPosition)
                    notifyItemRemoved(loaderPosition)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    fun removeProduct(product: T) {
        // The position is taken before removal so the notice points at the row that disappears.
        // remove drops the first equal element, which is the same element indexOf found.
        val pos = indexOfProduct(product)
        productArrayList.remove(product)
        notifyItemRemoved(pos)
    }

    /**
     * Matches by equals, replaces the element in place and passes the product as payload. The
     * payload form of onBindViewHolder is not overridden, so the row is fully rebound. A product
     * not found in the list is ignored.
     */
    fun updateProduct(product: T) {
        val pos: Int = productArrayList.indexOf(product)
        if (pos != -1) {
            productArrayList.set(pos, product)
            notifyItemChanged(pos, product)
        }
    }

    /**
     * Takes effect on the next bind. bind then hides every rating view and, in list mode, ties the
     * price's bottom edge to the image.
     */
    fun hideRatings() {
        this.ratingsHidden = true
    }

    /**
     * Replaces the whole set and redraws every row, so each preorder button is evaluated again.
     */
    fun setPreorderIds(preorderIds: HashSet<Long>) {
        this.preorderIds = preorderIds
        notifyDataSetChanged()
    }

    fun setActions(actions: ProductActionListener?) {
        this.actions = actions
    }

    /**
     * Stores the caller's set itself. Later additions in markInBasket and removals in the basket
     * sheet callback therefore change the caller's set too. Every row is redrawn.
     */
    fun setBasketProductIds(basketProductIds: HashSet<Long>) {
        this.basketProductIds = basketProductIds
        notifyDataSetChanged()
    }

    /**
     * Sorts in place and redraws everything. An IllegalArgumentException, which the JDK sort
     * raises when a comparator breaks its contract, is logged, and no redraw is sent in that case.
     */
    fun sortProducts(comparator: Comparator<in Product>?) {
        try {
            Collections.sort(productArrayList, comparator)
            notifyDataSetChanged()
        } catch (e: IllegalArgumentException) {
            LogUtil.logThrowableWithTag(javaClass.getSimpleName(), e)
        }
    }

    /**
     * Reads the preference again but sends no notice. Visible rows keep their old layout until the
     * caller notifies the adapter.
     */
    fun refreshGridMode() {
        this.gridMode = AppPrefs.getInstance().isListViewModeGrid()
    }

    fun clearListener() {
        this.listener = null
    }

    fun setListener(listener: AdapterListener?) {
        this.listener = listener
    }

    fun markInBasket(product: T) {
        // Only a product that already reports isInBasket is added to basketProductIds and removed
        // from pendingIds. In every case its row is redrawn, and that redraw runs bindStockState
        // and clears the loading state on the button.
        val position = productArrayList.indexOf(product)

        if (product.isInBasket()) {
            basketProductIds.add(product.getProductId().toLong())
            pendingIds.remove(product.getProductId().toLong())
        }

        notifyItemChanged(position, product)
    }

    override fun getItemCount(): Int {
        return productArrayList.size
    }

    /**
     * Loader rows always get VIEW_TYPE_LOADER whatever the grid mode. Every other row gets grid or
     * list according to gridMode.
     */
    override fun getItemViewType(position: Int): Int {
        val product = productArrayList.get(position)
        if (product.getLoader()) {
            return VIEW_TYPE_LOADER
        } else {
            return if (gridMode) VIEW_TYPE_GRID else VIEW_TYPE_LIST
        }
    }

    fun addProducts(list: ArrayList<T>?) {
        // Null or empty input changes nothing and sends no notice. For example, 12 existing items
        // plus 4 new ones notify an insert at position 12 with count 4.
        if (list == null || list.isEmpty()) {
            return
        }
        val size = productArrayList.size
        productArrayList.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    open fun addLoader() {
        // Appends a plain Product flagged as a loader through an unchecked cast to T. Its position
        // is then looked up with indexOfProduct, which returns the first element equal to it.
        val loader = Product()
        loader.setLoader(true)
        productArrayList.add(loader as T)
        notifyItemInserted(indexOfProduct(loader as T))
    }

    fun insertProduct(index: Int, product: T) {
        // A negative index is ignored. An index above the current size makes ArrayList.add throw.
        if (index < 0) {
            return
        }
        productArrayList.add(index, product)
        notifyItemInserted(index)
    }

    /**
     * For example, 10 existing items plus 5 notifies an insert at 10 with count 5.
     */
    open fun appendProducts(list: ArrayList<out T>?) {
        // Null input is ignored. Unlike addProducts, an empty list still sends an insert notice
        // with count 0.
        if (list == null) {
            return
        }
        val originalSize = productArrayList.size
        productArrayList.addAll(list)
        notifyItemRangeInserted(originalSize, list.size)
    }

    /**
     * Every row is redrawn after the clear, so a list filled right after it starts from no rows.
     */
    fun clearItems() {
        productArrayList.clear()
        notifyDataSetChanged()
    }

    /**
     * Keeps a reference to the RecyclerView's own view pool.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycledViewPool = recyclerView.getRecycledViewPool()
    }

    /**
     * Disposing the composite is final. If this runs before the posted preload, the preload is
     * cancelled, and because initialized stays true it is never retried, so holders are then
     * always inflated on demand.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (!disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    /**
     * Called when the pool has no holder of the requested type. Loader rows always come through
     * here because the pool has no loader entry. An unknown view type throws
     * IllegalStateException.
     */
    protected open fun inflateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolderBase<T> {
        when (viewType) {
            VIEW_TYPE_LIST -> {
                val binding =
                    ProductCardBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                    )
                return ProductViewHolder(binding, VIEW_TYPE_LIST)
            }

            VIEW_TYPE_GRID -> {
                val binding =
                    ProductItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                    )
                return ProductViewHolder(binding, VIEW_TYPE_GRID)
            }

            VIEW_TYPE_LOADER -> {
                val binding =
                    ProgressBarBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                    )
                return LoaderViewHolder<T>(binding)
            }

            else -> throw IllegalStateException("Wrong type of items")
        }
    }

    /**
     * Uses equals and returns the first match, or -1 when the product is not in the list.
     */
    fun indexOfProduct(product: T): Int {
        return productArrayList.indexOf(product)
    }

    /**
     * Returns the adapter-wide flag, which can differ from a holder's own viewType if
     * refreshGridMode ran without a redraw. bind uses this flag for the rating layout.
     */
    protected fun isGridMode(): Boolean {
        return gridMode
    }

    /**
     * Hands the item and its position to the holder. Every row type, including the loader, binds
     * through ProductViewHolderBase.bind.
     */
    override fun onBindViewHolder(holder: ProductViewHolderBase<T>, position: Int) {
        val item = productArrayList.get(position)
        holder.bind(item, position)
    }

    /**
     * The first call starts the one-time preload. After that, a pooled holder of the same type is
     * taken from the head of its list when one is available, and a new one is inflated otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolderBase<T> {
        if (!initialized.get()) {
            initialized.set(true)
            preloadViewHolders(parent)
        }

        val pool = viewHolderPool[viewType]
        val holder: ProductViewHolderBase<T>
        if (pool != null && !pool.isEmpty()) {
            holder = pool.pollFirst()!!
        } else {
            holder = inflateViewHolder(parent, viewType)
        }
        return holder
    }

    /**
     * Always sends a full redraw, unlike replaceProducts called with notify false.
     */
    fun setProducts(list: ArrayList<T>?) {
        replaceProducts(list, true)
    }

    /**
     * The list is cleared even when list is null, and then neither a notice nor a reload mark is
     * sent. With notify false the caller has to send the notice itself, although markNeedsReload
     * is still called.
     */
    fun replaceProducts(list: ArrayList<out T>?, notify: Boolean) {
        productArrayList.clear()
        if (list != null) {
            productArrayList.addAll(list)
            if (notify) {
                notifyDataSetChanged()
            }
            subscriptionManager.markNeedsReload()
        }
    }

    /**
     * Callback type for the listener field, which setListener and clearListener set and clear.
     */
    interface AdapterListener {
        fun markNeedsReload()
    }

    /**
     * Serves both list cards and grid tiles. bindViews copies the same set of views from either
     * binding type, so all binding code is shared and only viewType tells the two layouts apart.
     * As an inner class it reads the adapter's id sets, actions and flags at the moment they are
     * used.
     */
    inner class ProductViewHolder : ProductViewHolderBase<T> {
        private val binding: ViewBinding
        private val viewType: Int
        lateinit var productName: TextView
        lateinit var similarText: AppCompatTextView
        lateinit var oldPrice: TextView
        lateinit var newPrice: TextView
        lateinit var offersCount: TextView
        lateinit var cashbackArea: ImageView
        lateinit var cashbackTitle: TextView

        lateinit var ratingBar: RatingBar
        lateinit var ratingTextView: TextView
        lateinit var reviewsCount: TextView
        lateinit var reviewsImage: AppCompatImageView
        lateinit var ratingAnchor: View
        lateinit var buttonProduct: ButtonProductItemView
        lateinit var unavailableTextView: AppCompatTextView
        lateinit var favorite: AppCompatImageView
        lateinit var youtubeButton: AppCompatImageView
        lateinit var labelsProductView1: ShapeableImageView
        lateinit var labelsProductView2: ShapeableImageView
        lateinit var labelsProductView3: ShapeableImageView
        lateinit var usedLabel: AppCompatTextView
        lateinit var refurbishedLabel: AppCompatTextView
        lateinit var preorderLabel: AppCompatTextView
        lateinit var topSalesLabel: AppCompatTextView
        lateinit var novaLabel: AppCompatTextView
        lateinit var promoLabel: AppCompatTextView
        lateinit var markdownLabel: AppCompatTextView
        lateinit var discount: TextView
        lateinit var similarViews: Array<ShapeableImageView>
        lateinit var labelsViewsList: Array<ShapeableImageView>

        /**
         * Set on every bind. The click handlers read it, so a tap always acts on the product bound
         * last to this holder, not the one it was created for.
         */
        private var currentProduct: Product? = null

        lateinit var pressableArea: ConstraintLayout
        lateinit var productImage: AppCompatImageView
        lateinit var giftLabel: GiftLabelView

        lateinit var similar1: ShapeableImageView
        lateinit var similar2: ShapeableImageView
        lateinit var similar3: ShapeableImageView
        lateinit var similar4: ShapeableImageView
        lateinit var similar5: ShapeableImageView
        lateinit var similarSelected: AppCompatImageView

        /**
         * Scratch list that bindRectangleLabels clears and refills on each bind.
         */
        private val rectangleLabelList: MutableList<Label.RectangleLabel> = ArrayList<Label.RectangleLabel>()
        /**
         * Matches the five swatch views in similarViews. Any options beyond five are only counted
         * in the "+N" text.
         */
        private val maxSimilarCount = 5

        /**
         * bindViews has to run before the listeners are attached, because they touch lateinit
         * views. The favourite and purchase-button listeners are set once here, while the card and
         * video listeners are set again on every bind because they capture the position.
         */
        constructor(binding: ViewBinding, viewType: Int) : super(binding.getRoot()) {
            this.viewType = viewType
            this.binding = binding

            bindViews()

            favorite.setOnDebouncedClickListener {
                if ((currentProduct != null) && (actions != null)) {
                    actions!!.onFavoriteToggled(currentProduct!!)
                }
            }

            buttonProduct.setClickListener { purchaseType: PurchaseType ->
                this.handleProductButtonClick(purchaseType)
            }
        }

        /**
         * Shows or hides the cashback icon and its title together.
         */
        private fun setLoyaltyVisible(visible: Boolean) {
            setVisibleOrGone(cashbackArea, visible)
            setVisibleOrGone(cashbackTitle, visible)
        }

        /**
         * Hides every sticker before bind decides which ones to show, because a reused holder may
         * still show stickers from an earlier product.
         */
        private fun clearStickers() {
            setGone(usedLabel)
            setGone(refurbishedLabel)
            setGone(preorderLabel)
            setGone(topSalesLabel)
            setGone(novaLabel)
            setGone(promoLabel)
            setGone(markdownLabel)
            setGone(discount)
        }

        /**
         * Maps stock/availability state from product model to button variants
         */
        private fun bindStockState(product: Product, context: Context) {
            // The checks run in a fixed order: basket, email purchase, in stock or trade store
            // available in the city, trade store elsewhere with other-city buying on, preorder,
            // trade store elsewhere with it off, then anything else. The first match wins, so a
            // product in the basket shows the basket state even when it is out of stock.
            // Unavailable rows hide the button, show a reason and dim the image to half opacity,
            // and every other branch restores full opacity for reused holders.
            if (basketProductIds.contains(product.getProductId().toLong())) {
                buttonProduct.showCardInBasket() //Товар в корзине
                unavailableTextView.setVisibility(View.GONE)
                productImage.setAlpha(1f)
            } else {
                if (product.isEmailForBuy()) {
                    buttonProduct.showBuyFromEmail();
                    unavailableTextView.setVisibility(View.GONE)
                    productImage.setAlpha(1f)
                } else if (product.getIsInStock() == Product.IN_STOCK || (product.getIsInStock() == Product.TRADE_STORE && product.getCityTTAvailability() == true)) {
                    buttonProduct.showCard();
                    unavailableTextView.setVisibility(View.GONE)
                    productImage.setAlpha(1f)
                } else if (product.getIsInStock() == Product.TRADE_STORE && product.getCityTTAvailability() == false && AppPrefs.getInstance().isBuyFromOtherCity()) {
                    buttonProduct.showBuyFromOtherCity(); //button - Заказать из другого города
                    unavailableTextView.setVisibility(View.GONE)
                    productImage.setAlpha(1f)
                } else if (product.getIsInStock() == Product.PREORDER) {
                    unavailableTextView.setVisibility(View.GONE)
                    productImage.setAlpha(1f)
                    // The preorder button looks selected only when the product id is in
                    // preorderIds.
                    if (preorderIds.contains(product.getProductId().toLong())) {
                        buttonProduct.showPreorderSelected();
                    } else {
                        buttonProduct.showPreorder(); //Предзаказ
                    }
                } else if (product.getIsInStock() == Product.TRADE_STORE && product.getCityTTAvailability() == false && !AppPrefs.getInstance().isBuyFromOtherCity()) {
                    buttonProduct.setInvisible()
                    val cityID: Int = AppPrefs.getInstance().getCityId()
                    // Prefers the shop picked in CityShopState, then falls back to the saved city
                    // id looked up in the database. If neither gives a city, the text is not set
                    // here.
                    val cityWhichContainsShop: CityWhichContainsShop? =
                        CityShopState.selectedShopLiveData.value
                            ?: DatabaseManager.peekInstance().getCityById(cityID.toLong())
                    if (cityWhichContainsShop != null) {
                        // Picks between the Ukrainian name and the default name for the current
                        // locale.
                        val cityUa = Utils.pickLocalizedText(
                            context,
                            cityWhichContainsShop.getNameUA(),
                            cityWhichContainsShop.getName()
                        )
                        unavailableTextView.setText(
                            context.getString(
                                R.string.product_in_stock_other_city,
                                cityUa
                            )
                        )
                    }
                    unavailableTextView.setVisibility(View.VISIBLE)
                    productImage.setAlpha(0.5f)
                } else {
                    buttonProduct.setInvisible()
                    unavailableTextView.setText(context.getString(R.string.product_out_of_stock))
                    unavailableTextView.setVisibility(View.VISIBLE)
                    productImage.setAlpha(0.5f)
                }
            }
        }

        /**
         * Acts on the button state that ButtonProductItemView reports. Buy and preorder requests
         * mark the id as pending and show a loading state, which the next bind of the row clears,
         * for example the redraw sent by markInBasket. A tap that arrives before any bind does
         * nothing.
         */
        private fun handleProductButtonClick(purchaseType: PurchaseType) {
            if (this.currentProduct == null) {
                return
            }
            val product = this.currentProduct!!

            when (purchaseType) {
                PurchaseType.TYPE_CARD -> {
                    if (actions != null) {
                        pendingIds.add(product.getProductId().toLong())
                        actions!!.onProductOptionSelected(product, sourceTag, null)
                        buttonProduct.showLoading()
                    }
                }

                PurchaseType.TYPE_PREORDER, PurchaseType.TYPE_PREORDER_SELECTED -> {
                    // A missing preorder object counts as not processed by callback.
                    val processOrderByCallback: Boolean =
                        if (product.getPreorder() == null) false else product.getPreorder()!!
                            .isProcessOrderByCallback()

                    if (actions != null) {
                        // A preorder handled by callback, or one with a price of exactly 0.0, goes
                        // to onProductClicked instead of being added. For example, a price of 0.0
                        // without the callback flag still opens through onProductClicked.
                        if (!processOrderByCallback && (product.getPrice() != 0.0)) {
                            pendingIds.add(product.getProductId().toLong())

                            actions!!.onProductOptionSelected(product, sourceTag, null)
                            buttonProduct.showLoading()
                        } else {
                            actions!!.onProductClicked(product)
                        }
                    }
                }

                PurchaseType.TYPE_CARD_IN_BASKET -> {
                    val context: Context = this.buttonProduct.getContext()
                    // The sheet's two actions are set up below. The positive action only asks for
                    // a refresh, and the negative one starts the call that takes the product out
                    // of the basket.
                    val sheet = ConfirmBottomSheet.newInstance(
                        context.getString(R.string.productAlreadyInBasket),
                        context.getString(R.string.delete_from_basket),
                        context.getString(R.string.text_cancel)
                    )
                    sheet.setPositiveAction {
                        if (actions != null) {
                            actions!!.onRefresh()
                        }
                    }

                    sheet.setNegativeAction {
                        if (actions != null) {
                            this.buttonProduct.showError()
                            actions!!.addToCartWithAction(
                                product,
                                Runnable {
                                    basketProductIds.remove(product.getProductId().toLong())
                                    buttonProduct.hideLoadingOnUiThread()
                                    bindStockState(product, context)
                                })
                        }
                    }

                    (host as? ProductListFragment)?.let { plf ->
                        sheet.show(plf.childFragmentManager, ConfirmBottomSheet.tag)
                    }
                }

                // Both states pass the product to onProductOpened instead of adding it to the
                // basket.
                PurchaseType.TYPE_BUY_FROM_EMAIL, PurchaseType.TYPE_BUY_FROM_OTHER_CITY -> {
                    if (actions != null) {
                        actions!!.onProductOpened(product)
                    }
                }

                else -> {}
            }
        }

        /**
         * Hides all three label slots, then fills at most maxSlots of them from the product's
         * rectangle labels, skipping the listed ids. For example, in list mode with a mobile-only
         * price and label ids 1, 5, 9 and 12, id 1 is skipped, 5 fills slot 0 drawn as the frame,
         * 9 fills slot 1 and 12 fills slot 2. In grid mode 12 would not appear.
         */
        private fun bindRectangleLabels(product: Product) {
            setGone(labelsProductView1)
            setGone(labelsProductView2)
            setGone(labelsProductView3)

            // List cards offer three label slots and grid tiles offer two.
            val maxSlots = if (viewType == VIEW_TYPE_LIST) 3 else 2

            // Out-of-stock products keep every slot hidden, and the scratch list is not touched.
            if (!product.isInStockAndStockInCity()) return

            rectangleLabelList.clear()

            if (product.isPriceForMobileAppOnly()) {
                val mobilePriceLabel = Label().RectangleLabel(16)
                rectangleLabelList.add(mobilePriceLabel)
            }

            val productLabels: List<Label.RectangleLabel>? =
                if (product.getLabels() == null) null else product.getLabels()!!.getRectangleLabels()

            val slotCount = Math.min(maxSlots, labelsViewsList.size)
            var filled = 0

            if (productLabels == null) return

            for (label in productLabels) {
                val id = label.getLabelId()
                // Id 16 is skipped only when the price is mobile-app only. The other listed ids
                // are always skipped.
                if (id == 1 || id == 11 || id == 7 || id == 8 || id == 3 || (id == 16 && product.isPriceForMobileAppOnly())) {
                    continue
                }

                if (filled < slotCount) {
                    // When the price is mobile-app only, the first filled slot shows
                    // R.drawable.frame instead of that label's own icon.
                    val imageResId: Any? = if (filled == 0 && product.isPriceForMobileAppOnly()) {
                        R.drawable.frame
                    } else {
                        label.getMainIcon()
                    }
                    val imageView = labelsViewsList[filled]

                    // The null placeholder leaves the slot empty while the image loads, and
                    // override fixes the decoded size at 152 by 60 pixels.
                    Glide.with(imageView.getContext())
                        .load(imageResId)
                        .placeholder(null)
                        .override(152, 60)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(imageView)
                    setVisible(imageView)
                    filled++
                } else {
                    break
                }
            }
        }

        /**
         * Copies the views from whichever binding type was passed in. A binding of neither type
         * leaves the lateinit fields unset, and building the arrays at the end then throws.
         */
        private fun bindViews() {
            val gridItemBinding =
                if (binding is ProductItemBinding) binding else null
            if (gridItemBinding != null) {
                this.pressableArea = gridItemBinding.productPressableArea
                this.productName = gridItemBinding.productName
                this.productImage = gridItemBinding.productImage
                this.giftLabel = gridItemBinding.giftLabelView
                this.similar1 = gridItemBinding.similar1
                this.similar2 = gridItemBinding.similar2
                this.similar3 = gridItemBinding.similar3
                this.similar4 = gridItemBinding.similar4
                this.similar5 = gridItemBinding.similar5
                this.similarSelected = gridItemBinding.similarSelected
                this.similarText = gridItemBinding.similarText
                this.oldPrice = gridItemBinding.oldPrice
                this.newPrice = gridItemBinding.newPrice
                this.offersCount = gridItemBinding.offersCount
                this.cashbackArea = gridItemBinding.cashbackArea
                this.cashbackTitle = gridItemBinding.cashbackTitle
                this.ratingBar = gridItemBinding.ratingBar
                this.ratingTextView = gridItemBinding.tvRatingText
                this.reviewsCount = gridItemBinding.reviewsCount
                this.reviewsImage = gridItemBinding.writeReviewImageNotInStock
                this.ratingAnchor = gridItemBinding.ratingAnchor
                this.buttonProduct = gridItemBinding.buttonProduct
                this.unavailableTextView = gridItemBinding.unavailableTextView
                this.favorite = gridItemBinding.favorite
                this.youtubeButton = gridItemBinding.youtubeButton
                this.labelsProductView1 = gridItemBinding.labelView1
                this.labelsProductView2 = gridItemBinding.labelView2
                this.labelsProductView3 = gridItemBinding.labelView3
                this.usedLabel = gridItemBinding.usedLabel
                this.refurbishedLabel = gridItemBinding.refLabel
                this.preorderLabel = gridItemBinding.preOrder
                this.topSalesLabel = gridItemBinding.topSales
                this.novaLabel = gridItemBinding.nova
                this.promoLabel = gridItemBinding.promoDetail
                this.markdownLabel = gridItemBinding.markdown
                this.discount = gridItemBinding.discount
            }
            val listItemBinding =
                if (binding is ProductCardBinding) binding else null
            if (listItemBinding != null) {
                this.pressableArea = listItemBinding.productPressableArea
                this.productName = listItemBinding.productName
                this.productImage = listItemBinding.productImage
                this.giftLabel = listItemBinding.giftLabelView
                this.similar1 = listItemBinding.similar1
                this.similar2 = listItemBinding.similar2
                this.similar3 = listItemBinding.similar3
                this.similar4 = listItemBinding.similar4
                this.similar5 = listItemBinding.similar5
                this.similarSelected = listItemBinding.similarSelected
                this.similarText = listItemBinding.similarText
                this.oldPrice = listItemBinding.oldPrice
                this.newPrice = listItemBinding.newPrice
                this.offersCount = listItemBinding.offersCount
                this.cashbackArea = listItemBinding.cashbackArea
                this.cashbackTitle = listItemBinding.cashbackTitle
                this.ratingBar = listItemBinding.ratingBar
                this.ratingTextView = listItemBinding.tvRatingText
                this.reviewsCount = listItemBinding.reviewsCount
                this.reviewsImage = listItemBinding.writeReviewImageNotInStock
                this.ratingAnchor = listItemBinding.ratingAnchor
                this.buttonProduct = listItemBinding.buttonProduct
                this.unavailableTextView = listItemBinding.unavailableTextView
                this.favorite = listItemBinding.favorite
                this.youtubeButton = listItemBinding.youtubeButton
                this.labelsProductView1 = listItemBinding.labelView1
                this.labelsProductView2 = listItemBinding.labelView2
                this.labelsProductView3 = listItemBinding.labelView3
                this.usedLabel = listItemBinding.usedLabel
                this.refurbishedLabel = listItemBinding.refLabel
                this.preorderLabel = listItemBinding.preOrder
                this.topSalesLabel = listItemBinding.topSales
                this.novaLabel = listItemBinding.nova
                this.promoLabel = listItemBinding.promoDetail
                this.markdownLabel = listItemBinding.markdown
                this.discount = listItemBinding.discount
            }
            // The array order defines the slot index used by bindSimilarProducts and
            // bindRectangleLabels.
            similarViews =
                arrayOf<ShapeableImageView>(similar1, similar2, similar3, similar4, similar5)
            labelsViewsList =
                arrayOf<ShapeableImageView>(labelsProductView1, labelsProductView2, labelsProductView3)
        }

        /**
         * Sets a background tinted with the given hex color for ShapeableImageView
         */
        private fun setColorBackground(colorId: String?, imageView: ShapeableImageView) {
            // Tints bg_label with colorId, which is given as hex digits without '#', so "FF0000"
            // becomes "#FF0000". If parsing fails, including a null id that becomes "#null", the
            // fallback sets a white image drawable instead of a background.
            try {
                val backgroundDrawable: Drawable? =
                    ContextCompat.getDrawable(imageView.getContext(), R.drawable.bg_label)

                backgroundDrawable?.setColorFilter(Color.parseColor("#$colorId"), PorterDuff.Mode.SRC_IN)
                imageView.setBackground(backgroundDrawable)
            } catch (ignore: Exception) {
                imageView.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
            }
        }

        /**
         * For the option marked as the current product, moves similarSelected over that swatch by
         * tying all four of its sides to the swatch inside pressableArea. The swatch is then
         * painted according to getOption: 0 solid, 1 gradient, 2 image. A null colour option or
         * any other option value leaves the swatch as it was.
         */
        private fun bindSimilarOption(option: Option, imageView: ShapeableImageView) {
            val isCurrent: Boolean = option.getIsCurrentProduct()
            if (isCurrent) {
                setVisible(similarSelected)

                // Clones the current constraints, changes only the marker's links and applies the
                // result back to the same layout.
                val set = ConstraintSet()
                set.clone(this.pressableArea)

                set.connect(similarSelected.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.TOP)
                set.connect(similarSelected.getId(), ConstraintSet.BOTTOM, imageView.getId(), ConstraintSet.BOTTOM)
                set.connect(similarSelected.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.START)
                set.connect(similarSelected.getId(), ConstraintSet.END, imageView.getId(), ConstraintSet.END)

                set.applyTo(this.pressableArea)
            }

            val colorOptions: ColorOptions? = option.getColorOptions()
            if (colorOptions == null) return

            when (colorOptions.getOption()) {
                0 -> { /* One color */
                    val hex = colorOptions.getColorHex()
                    setColorBackground(hex, imageView)
                }

                1 -> { /* Two colors */
                    setGradientBackground(
                        colorOptions.getColorHex(),
                        colorOptions.getColorHexTo(),
                        imageView
                    )
                }

                2 -> { /* Image */
                    loadSimilarImage(colorOptions.getImageUrl(), imageView)
                }
            }
        }

        /**
         * Builds a top-to-bottom oval gradient from two hex strings without '#'. If either one
         * fails to parse, both ends fall back to white.
         */
        private fun setGradientBackground(
            start: String?,
            end: String?,
            imageView: ShapeableImageView
        ) {
            val list = ArrayList<String>()
            list.add("#$start")
            list.add("#$end")

            val colors = try {
                intArrayOf(Color.parseColor(list[0]), Color.parseColor(list[1]))
            } catch (ignore: Exception) {
                intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
            }

            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            drawable.setShape(GradientDrawable.OVAL)
            imageView.setBackground(drawable)
        }

        /**
         * Hides the swatches, the marker and the overflow text first. Options come from the first
         * configurable attribute. At most five swatches are shown and the rest are counted, so 8
         * options show five swatches and "+3".
         */
        private fun bindSimilarProducts(product: Product) {
            setGone(similar1)
            setGone(similar2)
            setGone(similar3)
            setGone(similar4)
            setGone(similar5)
            setGone(similarSelected)
            setGone(similarText)

            var options: MutableList<Option?>? = null
            val configurable: Configurable? = product.getConfigurable()
            if (configurable != null) {
                val attributes = configurable.getAttributes()
                // A product with a configurable but no attributes stops here with everything
                // hidden.
                if (attributes == null || attributes.isEmpty()) {
                    return
                }

                options = attributes.get(0)?.getOptions()
            }
            if (options == null || options.isEmpty()) return

            val count = Math.min(options.size, maxSimilarCount)
            for (i in 0..<count) {
                val imageView: ShapeableImageView = similarViews.get(i)

                bindSimilarOption(options[i]!!, imageView)
                setVisible(imageView)
            }

            if (options.size > maxSimilarCount) {
                val plus = "+" + (options.size - maxSimilarCount)
                similarText.setText(plus)
                setVisible(similarText)
            }
        }

        /**
         * Scales the image to fit inside the view first, then rounds its corners by 48 pixels.
         */
        private fun loadSimilarImage(imageUrl: String?, imageView: ShapeableImageView) {
            Glide.with(imageView.getContext())
                .load(imageUrl)
                .transform(CenterInside(), RoundedCorners(48))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView)
        }

        /**
         * Resolves a colour resource with the current theme through ContextCompat.
         */
        private fun getColor(context: Context, resId: Int): Int {
            return ContextCompat.getColor(context, resId)
        }

        /**
         * Every view that any branch changes is set again on each call, because holders are reused
         * across products. The order matters: clearStickers runs before the sticker logic, the
         * preorder branch can override the loyalty visibility, and bindStockState runs after the
         * button is made visible so that its setInvisible takes effect.
         */
        override fun bind(product: T, position: Int) {
            val ctx: Context = this.productName.getContext()

            this.currentProduct = product
            this.productName.setText(product.getName())

            bindRectangleLabels(product)
            bindSimilarProducts(product)

            val loyaltyAccrueBonus = product.getLoyaltyAccrueBonus()
            // A null needShow counts as false and hides the cashback views.
            if (loyaltyAccrueBonus != null && loyaltyAccrueBonus.needShow == true) {
                val loyaltyAmount: Int = product.getLoyaltyAccrueBonus()!!.loyaltyAmount
                cashbackTitle.setText(ctx.getString(R.string.loyalty_accrue, loyaltyAmount))
                setLoyaltyVisible(true)
            } else {
                setLoyaltyVisible(false)
            }

            //Clean all stickers
            clearStickers()

            //Hide loading button
            buttonProduct.hideLoadingOnUiThread()

            // Stickers appear only for products in stock in the city. Otherwise they all stay
            // hidden after clearStickers.
            if (product.isInStockAndStockInCity()) {
                // Counts the stickers currently shown. The discount badge and the markdown sticker
                // do not add to it.
                var stickerCount = 0

                val stickers = product.getLabels()
                val productLabel: Label.ProductLabel? =
                    if (stickers == null) null else stickers.getProductLabels()
                // A used product is the first sticker, so the count is set straight to 1.
                if (stickers != null && productLabel != null && productLabel.getIsUsed() == 1) {
                    setVisible(usedLabel)
                    stickerCount = 1
                }

                val label = product.getLabels()
                if (label != null) {
                    val productLabel1: Label.ProductLabel? = label.getProductLabels()
                    if (productLabel1 != null && productLabel1.getIsRefurbished() == 1) {
                        setVisible(refurbishedLabel)
                        stickerCount++
                    }
                }

                if (product.isPreorder()) {
                    val preorderMessage: String

                    val availableFrom: CharSequence = product.getAvailableFrom()
                    // With an availability date, the text shows that date reformatted to day and
                    // month. When parsing fails, the raw string is shown instead.
                    if (availableFrom.length > 0) {
                        var fromMonthToFullDate: String
                        try {
                            fromMonthToFullDate = DateUtils.reformatDate(
                                product.getAvailableFrom(),
                                "yyyy-MM-dd hh:mm:ss",
                                "dd.MM"
                            )
                        } catch (e: ParseException) {
                            fromMonthToFullDate = product.getAvailableFrom()
                        }

                        preorderMessage =
                            String.format(ctx.getString(R.string.available_from), fromMonthToFullDate)
                    } else {
                        // With no date, the preorder's button name is used if it is not blank
                        // after trimming; otherwise the generic pre_order text is used.
                        val buttonName = product.getPreorder()?.getButtonName()?.trim()
                        preorderMessage =
                            if (!buttonName.isNullOrBlank()) {
                                product.getPreorder()!!.getButtonName()
                            } else {
                                ctx.getString(R.string.pre_order)
                            }
                    }

                    //Hide cashback when there is no loyalty amount
                    if (product.getLoyaltyAmount() == 0) {
                        setLoyaltyVisible(false)
                    }

                    preorderLabel.setText(preorderMessage)
                    setVisible(preorderLabel)
                    stickerCount++
                }

                val stickersNew = product.getLabels()
                val productLabels: Label.ProductLabel? =
                    if (stickersNew == null) null else stickersNew.getProductLabels()
                val rectangleLabels: List<Label.RectangleLabel>? =
                    if (product.getLabels() == null) null else product.getLabels()!!.getRectangleLabels()
                // Top sales is read from the rectangle labels, but it is still checked only when
                // productLabels exists.
                if (productLabels != null) {
                    //Check for bestseller
                    val topSaleFound: Label.RectangleLabel? =
                        rectangleLabels?.firstOrNull { it.getLabelId() == 3 }
                    if (topSaleFound != null) {
                        setVisible(topSalesLabel)
                        stickerCount++
                    }

                    //New product
                    if (productLabels.getIsNew() > 0) {
                        setVisible(novaLabel)
                        stickerCount++
                    }

                    //Discount
                    if (productLabels.getIsDiscount() > 0) {
                        discount.setText(
                            ctx.getString(R.string.discount_count, productLabels.getDiscountAmount())
                        )
                        setVisible(discount)
                    } else {
                        setGone(discount)
                    }

                    //Promo and markdown are shown only while fewer than four stickers are visible
                    if (productLabels.getIsPromo() > 0 && stickerCount < 4) {
                        setVisible(promoLabel)
                        stickerCount++
                    }

                    // For example, used, preorder, new and promo bring the count to 4, so markdown
                    // stays hidden. With only used, new and promo the count is 3 and markdown
                    // shows.
                    if (productLabels.getIsMarkdown() > 0 && stickerCount < 4) {
                        setVisible(markdownLabel)
                    }
                }
            }

            // The gift label shows only when a gift block with at least one gift exists, but
            // bindModel is called every time, null block included.
            setVisibleOrGone(giftLabel, product.getGiftBlock() != null && !product.getGiftBlock()!!.gifts.isEmpty())

            giftLabel.bindModel(product.getGiftBlock(), viewType == VIEW_TYPE_GRID)

            // Handle favorite icon
            this.favorite.setImageResource(if (product.isFavourite()) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)

            // Handle button product
            setVisible(buttonProduct)
            // Runs after the button is made visible, so the unavailable branches can hide it
            // again.
            bindStockState(product, ctx)

            //Order: gallery product photo, thumbnail url, placeholder
            var imageUrl: String? = null

            // The first gallery image wins over the thumbnail URL. With neither available,
            // imageUrl stays null.
            val gallery = product.getGallery()
            if (gallery != null && !gallery.isEmpty()) {
                imageUrl = product.getGallery()!!.get(0)
            } else {
                if (!product.getThumbnailUrl().isNullOrBlank()) {
                    imageUrl = product.getThumbnailUrl()
                }
            }

            // Writes the chosen URL back into the product model, so its thumbnail becomes the
            // first gallery image, or null when nothing was found.
            product.setThumbnailUrl(imageUrl)

            if (imageUrl.isNullOrBlank()) {
                this.productImage.setImageResource(R.drawable.blank_image)
            } else {
                // Requests the 300x300 cached variant, which matches the 300 by 300 override
                // below.
                imageUrl = ImageLoaderHelper.insertCacheSizePath(imageUrl, "300x300")

                Glide.with(ctx)
                    .load(imageUrl)
                    .override(300, 300)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(productImage)
            }

            //Handle price
            newPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
            // The discounted branch runs only when oldPrice is positive and above price, for
            // example 1200 against 999. The new price is red when the product can be bought and
            // orange when it cannot.
            if (product.getOldPrice() > 0 && product.getOldPrice() > product.getPrice()) {
                val newPriceText = CustomFormatter.formatNumber(product.getPrice())
                newPrice.setText(CustomFormatter.formatPriceWithSize(newPriceText, 13))
                oldPrice.setVisibility(View.VISIBLE)

                val oldPriceText = CustomFormatter.formatNumber(product.getOldPrice())
                oldPrice.setText(CustomFormatter.formatStrikethroughPrice(oldPriceText, 11))
                // A product can be bought when it is neither UNAVAILABLE nor ARCHIVED and, for
                // trade-store products, it is either available in the city or other-city buying is
                // enabled. The same test appears again for the plain-price colour below.
                if (product.getIsInStock() != Product.UNAVAILABLE && product.getIsInStock() != Product.ARCHIVED &&
                    (product.getIsInStock() != Product.TRADE_STORE || product.getCityTTAvailability() == true || AppPrefs.getInstance().isBuyFromOtherCity())
                ) {
                    oldPrice.setTextColor(getColor(ctx, R.color.extra_dark_grey))
                    newPrice.setTextColor(getColor(ctx, R.color.red))
                } else {
                    oldPrice.setTextColor(getColor(ctx, R.color.extra_dark_grey))
                    newPrice.setTextColor(getColor(ctx, R.color.orange))
                }

                offersCount.setVisibility(View.GONE)
            } else {
                offersCount.setVisibility(View.GONE)

                //Price range for multi-seller and gift card products
                if (product.getTypeId() != null && (product.getTypeId() == "differentsellers" || product.getTypeId() == "flexible_gift_card")
                    && product.getPriceMax() != null && product.getPriceMax()!!.toDouble() > 0
                ) {
                    val priceRange = CustomFormatter.formatPriceRange(
                        product.getPrice(),
                        product.getPriceMax()
                    )

                    // If the one-line range with the currency sign does not fit the view, the
                    // range moves to two lines at 20 and the old price is removed from the layout.
                    // Otherwise it stays on one line and the old price is only made invisible.
                    if (TextViewUtil.textExceedsWidth(this.newPrice, "$priceRange ₴")) {
                        newPrice.setMaxLines(2)
                        val priceRangeMultiline =
                            CustomFormatter.formatPriceWithSize(
                                CustomFormatter.formatPriceRangeMultiline(
                                    product.getPrice(),
                                    product.getPriceMax()
                                ),
                                13
                            )

                        newPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                        newPrice.setText(priceRangeMultiline)
                        setGone(this.oldPrice)
                    } else {
                        newPrice.setMaxLines(1)
                        val priceWithSize = CustomFormatter.formatPriceWithSize(priceRange, 13)

                        newPrice.setText(priceWithSize)
                        this.oldPrice.setInvisible()
                    }

                    val cnt = product.getOffersCount()
                    // Shows the underlined seller count only when it is positive.
                    if (cnt != null && cnt.toInt() > 0) {
                        offersCount.setPaintFlags(offersCount.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                        offersCount.setVisibility(View.VISIBLE)
                        offersCount.setText(ctx.getString(R.string.several_sellers, cnt))
                    } else {
                        offersCount.setVisibility(View.GONE)
                    }
                } else {
                    val newPriceText: String?
                    newPriceText = CustomFormatter.formatNumber(product.getPrice())
                    newPrice.setText(CustomFormatter.formatPriceWithSize(newPriceText, 13))
                    this.oldPrice.setInvisible()
                }
                // Buyable products get a black price. Otherwise the price is red when an old price
                // exists that is not above the current one, and grey when there is none.
                if (product.getIsInStock() != Product.UNAVAILABLE && product.getIsInStock() != Product.ARCHIVED &&
                    (product.getIsInStock() != Product.TRADE_STORE || product.getCityTTAvailability() == true || AppPrefs.getInstance().isBuyFromOtherCity())) {
                    newPrice.setTextColor(getColor(ctx, R.color.black))
                } else {
                    if (product.getOldPrice() > 0) {
                        oldPrice.setTextColor(getColor(ctx, R.color.extra_dark_grey))
                        newPrice.setTextColor(getColor(ctx, R.color.red))
                    } else {
                        newPrice.setTextColor(getColor(ctx, R.color.extra_dark_grey))
                    }
                }
            }

            // A price of zero or less hides the price and marks the product model as a preorder
            // without price.
            if (product.getPrice() > 0) {
                product.setPreorderWithoutPrice(false)
                newPrice.setVisibility(View.VISIBLE)
            } else {
                product.setPreorderWithoutPrice(true)
                newPrice.setVisibility(View.INVISIBLE)
            }

            // Set rating
            if (ratingsHidden) {
                ratingBar.setVisibility(View.GONE)
                ratingTextView.setVisibility(View.GONE)
                reviewsImage.setVisibility(View.GONE)
                reviewsCount.setVisibility(View.GONE)
                ratingAnchor.setVisibility(View.GONE)

                // Only in list mode the price's bottom edge is tied to the image's bottom edge,
                // filling the space left by the hidden rating row.
                if (!isGridMode()) {
                    val mainLayout = binding.getRoot() as ConstraintLayout

                    val set = ConstraintSet()
                    set.clone(mainLayout)

                    set.connect(newPrice.getId(), ConstraintSet.BOTTOM, productImage.getId(), ConstraintSet.BOTTOM, 0)

                    set.applyTo(mainLayout)
                }
            } else {
                val reviews: Int?
                val ratingCount: Float

                //Set rating
                if ((product.getFeedbackBlock() != null) && (product.getFeedbackBlock()!!.count != null)) {
                    reviews = product.getFeedbackBlock()!!.count!!
                } else if (product.getReviewCount() != null) {
                    reviews = product.getReviewCount()
                } else {
                    reviews = 0
                }

                if ((product.getFeedbackBlock() != null) && (product.getFeedbackBlock()!!.rating != null)) {
                    ratingCount = product.getFeedbackBlock()!!.rating!!
                } else if (product.getRating() != null) {
                    ratingCount = product.getRating()
                } else {
                    ratingCount = 0F
                }

                // With reviews, the count is shown and the stars appear only for a non-zero
                // rating. With zero reviews the stars are hidden and the no_reviews_yet text takes
                // the count's place.
                if ((reviews == null) || (reviews != 0)) {
                    if (ratingCount == 0F) {
                        ratingBar.setVisibility(View.GONE)
                        ratingTextView.setVisibility(View.GONE)
                    } else {
                        ratingBar.setRating(ratingCount)
                        ratingTextView.setText(ratingCount.toString())
                        ratingBar.setVisibility(View.VISIBLE)
                        ratingTextView.setVisibility(View.VISIBLE)
                    }

                    reviewsCount.setText(reviews.toString())
                } else {
                    ratingBar.setVisibility(View.GONE)
                    ratingTextView.setVisibility(View.GONE)
                    reviewsCount.setText(ctx.getString(R.string.no_reviews_yet))
                }
            }

            val labelsNew = product.getLabels()
            val productLabelsNew = if (labelsNew == null) null else labelsNew.getProductLabels()
            // The video button appears only when isVideo is exactly 1, and the product is stored
            // as its tag.
            if (productLabelsNew != null && productLabelsNew.getIsVideo() == 1) {
                youtubeButton.setTag(product)
                setVisible(youtubeButton)
            } else {
                setGone(youtubeButton)
            }

            //Handle debounce clicks
            pressableArea.setOnDebouncedClickListener {
                if ((currentProduct != null) && (actions != null)) {
                    actions!!.addToCart(currentProduct!!, position)
                }
            }

            youtubeButton.setOnDebouncedClickListener {
                if ((currentProduct != null) && (actions != null)) {
                    actions!!.addToCart(currentProduct!!, position)
                }
            }
        }
    }

    /**
     * View-type ids returned by getItemViewType. Only list and grid have preloaded pools; loader
     * holders are always inflated on demand.
     */
    companion object {
        const val VIEW_TYPE_LIST: Int = 1
        const val VIEW_TYPE_GRID: Int = 2
        const val VIEW_TYPE_LOADER: Int = 3
    }
}
