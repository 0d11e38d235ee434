/*
 * Shows one product's card and handles what a shopper does on it. onViewCreated subscribes to the
 * ProductCardViewModel's live data, wires the blocks' click handlers and starts loadProductCard
 * with the id from the arguments. When a card arrives, bindProductCard stores it in productCard,
 * fills the layout binding, sets up the toolbar and asks the view model for each dependent block
 * (sets, similar products, other offers, reviews, stock, accessories), whose answers come back
 * through the observers. The binding exists only between onCreateView and onDestroyView; handlers
 * that read productCard through ?. or ?: do nothing until a card is bound, while getProductCard()
 * requires one. Buy actions branch in onBuyButtonClick, cart answers end in processBasketResponse,
 * and actions that need an account go through whenSignedIn.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.models.BreadcrumbsModel
import allo.ua.data.api.ApiManager
import allo.ua.data.models.basket_cart.AddProductBasketResponse
import allo.ua.data.models.basket_cart.CartResponse
import allo.ua.data.models.basket_cart.ResultBasket
import allo.ua.data.models.deliveryAndPayments.ShippingBlockDataResponse
import allo.ua.data.models.productCard.Label
import allo.ua.data.models.productCard.MainProductCard
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.ProductCard
import allo.ua.data.models.productCard.TtShop
import allo.ua.data.room.model.FavoriteModel
import allo.ua.data.room.model.ProductSetModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.products.CloseListener
import allo.ua.ui.products.ProductListCategoryFragment
import allo.ua.ui.widget.BreadcrumbsView
import allo.ua.ui.widget.CharacteristicItem
import allo.ua.ui.widget.CustomFontTextView
import allo.ua.ui.widget.LockableScrollView
import allo.ua.ui.widget.SwipeableViewPager
import allo.ua.ui.widget.productBuyView.ProductBuyButtonsView
import allo.ua.ui.widget.sceleton.ProductCardSceletonView
import allo.ua.ui.viewed.ViewedFragment
import allo.ua.utils.ConfigurableHelper
import allo.ua.utils.CustomFormatter
import allo.ua.utils.LogUtil
import allo.ua.utils.UrlVerifier
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import analytics2.AnalyticElement
import analytics2.AnalyticPage
import analytics2.ProductBlock
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.auth2.AuthorizationDialog
import app.buycar.BuyCarDialog
import app.event.EventObserver
import app.favorites.FavoriteStoreDb
import app.gallery.GalleryPagerAdapter
import app.pdf.PDFViewerDialog
import app.gift2.GiftChooseDialog
import app.productcard.ProductCardViewModel
import app.productcard.ProductListener
import app.productcard.characteristic.CharacteristicsDescriptionFragment
import app.reviews.ReviewsFragment
import app.similar.SimilarProductsFragment
import app.ui.base.ViewModelFragment
import app.prefs.AppPrefs
import app.shop.CityShopState
import app.ui.binding.PaymentWarrantyBinding
import app.ui.binding.ProductCardBinding5
import app.ui.buyfromothercity.BuyFromOtherCityDialog
import app.viewed.ViewedProductRepoImpl
import callbacks.CartCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import productset.ProductSetRepository
import sorting.ProductSort
import toolbar.ToolbarCallback
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ui.reviews.GalleryItem
import ui.reviews.ReviewsGalleryDetailDialog

/**
 * The product card: gallery, name, price, labels, buy buttons, seller, gifts, delivery, sets,
 * similar products and the reviews gallery of one product, loaded by ProductCardViewModel. Its
 * layout is ProductCardBinding5; the nullable view fields are the ones
 * ProductCardFragment_ViewBinding binds in the card's earlier layout.
 */
class ProductCardFragment : ViewModelFragment<ProductCardViewModel>(ProductCardViewModel::class.java) {

    /**
     * Takes subscriptions made outside the fragment (LabelsManager) into its disposables.
     */
    fun interface DisposableConsumer {
        fun add(disposable: Disposable)
    }

    @JvmField var tvNewPrice: TextView? = null
    @JvmField var tvOldPrice: TextView? = null
    @JvmField var mRatingBar: RatingBar? = null
    @JvmField var mReiewCountNotInStock: TextView? = null
    @JvmField var mRateString: TextView? = null
    @JvmField var productBuyView: ProductBuyButtonsView? = null
    @JvmField var mLayoutContentContainer: ConstraintLayout? = null
    @JvmField var cashbackView: LinearLayout? = null
    @JvmField var cashbackSum: CustomFontTextView? = null
    @JvmField var deltaPrice: CustomFontTextView? = null
    @JvmField var moreOffersButton: LinearLayout? = null
    @JvmField var tvNewPriceCurrency: CustomFontTextView? = null
    @JvmField var oldPriceCurrency: CustomFontTextView? = null
    @JvmField var tvMomentDiscount: TextView? = null
    @JvmField var onlineVideoArea: ConstraintLayout? = null
    @JvmField var onlineVideoStartButton: LinearLayout? = null
    @JvmField var onlineVideoButtonText: CustomFontTextView? = null
    @JvmField var productName: TextView? = null
    @JvmField var productCode: TextView? = null
    @JvmField var scrollView: LockableScrollView? = null
    @JvmField var mMenuButtonDescription: CharacteristicItem? = null
    @JvmField var mMenuButtonFullSpecifications: CharacteristicItem? = null
    @JvmField var mMenuButtonInstruction: CharacteristicItem? = null
    @JvmField var mMenuButtonReviewsAndQuestions: CharacteristicItem? = null
    @JvmField var mMenuButtonDeliveryAndPayment: CharacteristicItem? = null
    @JvmField var mMenuButtonSet: CharacteristicItem? = null
    @JvmField var mMenuButtonServices: CharacteristicItem? = null
    @JvmField var onLevelUpLink: LinearLayout? = null
    @JvmField var allBreadcrumbsButton: ConstraintLayout? = null
    @JvmField var breadcrumbsMenuIcon: AppCompatImageView? = null
    @JvmField var breadcrumbsView: BreadcrumbsView? = null
    @JvmField var markdownLabel: CustomFontTextView? = null
    @JvmField var sellerLogo: AppCompatImageView? = null
    @JvmField var sellerName: CustomFontTextView? = null
    @JvmField var sellerInformer: AppCompatImageView? = null
    @JvmField var creditsBigLabelsContainer: LinearLayout? = null
    @JvmField var deliveryFragmentContainer: FragmentContainerView? = null
    @JvmField var mViewPagerImages: SwipeableViewPager? = null
    @JvmField var mIndicatorImages: ScrollingPagerIndicator? = null
    @JvmField var labelsRecyclerView: RecyclerView? = null
    @JvmField var viewedHeader: AppCompatTextView? = null
    @JvmField var viewedAll: AppCompatTextView? = null
    @JvmField var viewedRecycler: RecyclerView? = null
    @JvmField var tvDenomination: CustomFontTextView? = null
    @JvmField var tv100: AppCompatButton? = null
    @JvmField var tv200: AppCompatButton? = null
    @JvmField var tv500: AppCompatButton? = null
    @JvmField var tv1000: AppCompatButton? = null
    @JvmField var sceleton: ProductCardSceletonView? = null
    @JvmField var specialLabelsContainer: LinearLayout? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views between
     * those calls; getBinding() fails with a NullPointerException outside that window.
     */
    private var binding: ProductCardBinding5? = null
    /**
     * Null until bindProductCard receives the first non-null result; each later result replaces
     * it.
     */
    private var productCard: ProductCard? = null
    /**
     * Optional; when set, bindProductCard passes it every card it shows, and nothing is told when
     * it is absent.
     */
    private var callback: ProductListener? = null

    /**
     * The card's toolbar buttons; held here because the toolbar keeps only a weak reference.
     */
    private val toolbarCallback = object : ToolbarCallback {
        // The toolbar's compare button runs the same toggle as anywhere else, which also resets
        // the button's state afterwards.
        override fun onComparisonClick() {
            toggleComparison()
        }

        override fun onFavoriteClick() {
            val card = productCard ?: return
            // The wishlist asks for the state wanted, the opposite of the stored one.
            whenSignedIn {
                // The favourite result observer reads isFavourite from the product it gets back to
                // choose between storing and deleting the local favourite, so the wanted state is
                // written here before the request.
                card.isFavourite = !viewModel.isFavorite(card.productId)
                viewModel.forwardSubscribeWishlist(card)
            }
        }

        override fun onShareClick() {
            val card = productCard ?: return
            // The product URL is passed through ensureHttps, a missing URL becoming an empty
            // string; a null chooser title leaves the system's default title.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, UrlVerifier().ensureHttps(card.urlToProduct.orEmpty())), null))
            // The share is reported right after the chooser is started, whether or not the user
            // then picks a target.
            viewModel.reportProductShared(card.productId)
        }
    }

    /**
     * Observers that call this are registered with viewLifecycleOwner, so they stop before
     * onDestroyView clears the binding.
     */
    fun getBinding(): ProductCardBinding5 = binding!!

    /**
     * The loaded card; the handlers that read it run only after the card is shown.
     */
    fun getProductCard(): ProductCard = productCard!!

    /**
     * A product's set is stored under the main product's id.
     */
    fun getSetId(): Int = getProductCard().productId

    fun setCallback(callback: ProductListener) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProductCardBinding5.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted card is cast to MainProductCard; a null result skips bindProductCard, but
        // the breadcrumbs are still bound, with an empty list when they are missing.
        viewModel.getProductCardLiveData().observe(viewLifecycleOwner, FunctionObserver { card ->
            (card as MainProductCard).result?.let { bindProductCard(it) }
            bindBreadcrumbs(card.breadcrumbsList.orEmpty())
        })
        // Each loading event only switches the title shimmer on or off; the rest of the card is
        // drawn by the card observer.
        viewModel.getProductLoading().observe(viewLifecycleOwner, EventObserver { applyLoadingState(it) })
        viewModel.getErrorMessage().observe(viewLifecycleOwner, EventObserver { message ->
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.close, CloseListener(this))
                .show()
        })
        // Sets are drawn only once a card is bound and the list is non-empty; an empty list leaves
        // the block as it was. A set's buy callback goes to buySet and the cart callback to
        // openCart.
        viewModel.getProductSetsLiveData().observe(viewLifecycleOwner) { sets ->
            if (productCard != null && sets.isNotEmpty()) {
                getBinding().productSet.bind(getProductCard(), sets, { packageId, subProductId, subProduct, position ->
                    buySet(packageId, subProductId, subProduct, position)
                }, { openCart() }, ProductModelHandler(this))
            }
        }
        viewModel.getSimilarProductsLiveData().observe(viewLifecycleOwner) { products ->
            getBinding().similarProducts.setItems(products)
            // The block stays only while it has products to show.
            val shown = getBinding().similarProducts.binding.recyclerView.adapter?.itemCount ?: 0
            // The count comes from the adapter after setItems, so it reflects what the block
            // actually holds rather than the incoming list; with no adapter it counts as 0 and the
            // block hides.
            getBinding().similarProducts.visibility = if (shown > 0) View.VISIBLE else View.GONE
        }
        viewModel.getSocialProofsLiveData().observe(viewLifecycleOwner, EventObserver { items ->
            getBinding().calraTor.setInfoProductCard(items.orEmpty())
        })
        viewModel.getOtherOffersLiveData().observe(viewLifecycleOwner) { offers ->
            val card = productCard
            // Visibility follows the list even before a card is bound, but rows and the link to
            // all offers are set only when the card is known.
            getBinding().otherOffers.visibility = if (offers.isNotEmpty()) View.VISIBLE else View.GONE
            if (card != null && offers.isNotEmpty()) {
                getBinding().otherOffers.bindItems(offers, { _, offer -> openRelatedProduct(offer) }) {
                    // The full offers screen gets the product id, its URL (empty when missing),
                    // its type id and differentSellerId from the bound card.
                    addFragmentToHost(OtherOffersFragment.newInstance(card.productId, card.urlToProduct.orEmpty(),
                        card.typeId.orEmpty(), card.differentSellerId))
                }
            }
        }
        viewModel.getAwaitingMessage().observe(viewLifecycleOwner, EventObserver { message ->
            // The keys of toggleAwaitingList as the stock alert screen shows them; any other text is the server's.
            val text = when (message) {
                "add_to_awaiting" -> getString(R.string.follow_for_products_in_stock_success)
                "remove_from_awaiting" -> getString(R.string.preorder_message_delete)
                else -> message
            }
            (requireActivity() as MainActivity).showCustomToast(text, -1, -1, 1000)
            // Requests a redraw of the buy buttons after the waiting-list change is announced.
            getBinding().buyButtons.invalidate()
        })
        // The live data carries a pair of which only the shop list is used; a null list becomes
        // empty, which hides the shop lines.
        viewModel.getInStoreLiveData().observe(viewLifecycleOwner) { (shops, _) -> bindInStoreStock(shops.orEmpty()) }
        // A city picked on the card (its delivery block) asks again for the shops of that city.
        CityShopState.selectedShopLiveData.observe(viewLifecycleOwner) {
            // Passes true as the last argument, while the first load in bindProductCard passes
            // false; nothing is requested while no card is bound.
            productCard?.let { viewModel.loadInStoreStock(AppPrefs.getInstance().cityId, it.productId.toString(), true) }
        }
        // The dialog's title is the loyalty bonus line as currently shown, whose click (set in
        // bindProductCard) asks for this message.
        viewModel.getInformerMessage().observe(viewLifecycleOwner, EventObserver { message ->
            showInformerDialog(getBinding().offerTitleText.text.toString(), message, null, null, 0, 0)
        })
        viewModel.getInformerLiveData().observe(viewLifecycleOwner, EventObserver { (title, message) ->
            showInformerDialog(title, message, null, null, 0, 0)
        })
        // The subtitle is shown only when a question informer arrives; nothing here hides it
        // again.
        viewModel.getQuestionInformer().observe(viewLifecycleOwner, EventObserver { message ->
            getBinding().reviewsBinding.subtitle.text = message
            getBinding().reviewsBinding.subtitle.visibility = View.VISIBLE
        })
        viewModel.getFavoriteResult().observe(viewLifecycleOwner, EventObserver { (success, product) ->
            if (success) {
                // The local favourites store is keyed by the product id widened to Long, the same
                // key for insert and delete.
                if (product.isFavourite) FavoriteStoreDb.insert(FavoriteModel(productId = product.productId.toLong()))
                else FavoriteStoreDb.deleteById(product.productId.toLong())
                (requireActivity() as MainActivity).showCustomToast(getString(if (product.isFavourite) R.string.product_added_to_wishlist
                    else R.string.product_removed_from_wishlist), -1, -1, 1000)
            }
            // Runs on success and failure alike, so the toolbar's favourite button always shows
            // the view model's state, not the state that was requested.
            productCard?.let { getToolbarManager()?.setDoneButtonVisible(viewModel.isFavorite(it.productId)) }
        })
        viewModel.getSpecialPriceDescription().observe(viewLifecycleOwner, EventObserver { description ->
            getBinding().offerDiscountText.text = description
            // Null, empty and blank descriptions all hide the line.
            getBinding().offerDiscountText.visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
        })
        viewModel.getAccessoriesLiveData().observe(viewLifecycleOwner) { accessories ->
            if (accessories.isNotEmpty()) {
                // bindProductCard hides this block before asking for accessories, so an empty
                // answer keeps it hidden and only a non-empty one shows it.
                getBinding().accessories.addAccessories(accessories)
                getBinding().accessories.visibility = View.VISIBLE
            }
        }
        viewModel.getQuestionItemsLiveData().observe(viewLifecycleOwner) { items ->
            getBinding().reviewsQuestions.setItems(items)
            // Visibility is read from the block's own items after setItems, so an empty result
            // hides the block.
            getBinding().reviewsQuestions.visibility = if (getBinding().reviewsQuestions.items.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.getQuestionEvents().observe(viewLifecycleOwner, EventObserver { state ->
            getBinding().reviewsQuestions.setLoading(state.visible)
            // The next page of questions may load once this one has ended.
            if (!state.visible) viewModel.setQuestionsLoading(false)
        })
        viewModel.getGalleryEvents().observe(viewLifecycleOwner, EventObserver { state ->
            getBinding().reviewsGallery.setLoading(state.visible)
            // The next page of the gallery may load once this one has ended.
            if (!state.visible) viewModel.setReviewsLoading(false)
        })
        // A vote on a review or question of the block redraws that item with the server's count.
        viewModel.getVoteIndexLiveData().observe(viewLifecycleOwner) { index ->
            if (index != null && index >= 0) getBinding().reviewsQuestions.refreshItem(index)
        }
        // Each gallery emission first shows every item by its media file, then starts a new
        // subscription that passes the items through YoutubeGalleryFilter and YoutubePreviewLoader
        // and adds each resulting model with its thumbnail and text on the main thread; errors go
        // to YoutubePreviewErrorLogger.
        viewModel.getGalleryLiveData().observe(viewLifecycleOwner) { gallery ->
            getBinding().reviewsGallery.setItems(gallery.map { GalleryItem(it, it.mediaFile.orEmpty()) })
            addDisposable(Observable.fromIterable(gallery)
                .filter(YoutubeGalleryFilter)
                .flatMap(YoutubePreviewLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (model, thumb) ->
                    getBinding().reviewsGallery.addItem(model.mediaFile.orEmpty(), thumb, model.text.orEmpty())
                }, YoutubePreviewErrorLogger))
        }
        // Of the six handlers, the first and third open the tapped product, the fourth toggles it
        // on the wishlist, the fifth reloads similar products for the product id from the
        // arguments, and the last opens the full similar list once a card is bound.
        getBinding().similarProducts.setupView(
            { _, product -> openRelatedProduct(product) },
            { },
            { product, _ -> openRelatedProduct(product) },
            { _, product -> viewModel.forwardSubscribeWishlist(product) },
            { viewModel.loadSimilarProducts(productId) },
            { productCard?.let { addFragmentToHost(SimilarProductsFragment.newInstance(it.productId, it.categoryId, it.urlToProduct.orEmpty())) } })
        // Same handlers as the similar block, except that the last one opens the full viewed list
        // and there is no reload handler.
        getBinding().viewedProducts.setupView(
            { _, product -> openRelatedProduct(product) },
            { },
            { product, _ -> openRelatedProduct(product) },
            { _, product -> viewModel.forwardSubscribeWishlist(product) },
            { addFragmentToHost(ViewedFragment.newInstance()) })
        // Opens the characteristics with a header; the description row in bindMenuItems uses the
        // same tag with the description variant.
        getBinding().characteristicsRow.setOnClickListener {
            productCard?.let { CharacteristicsDescriptionFragment.createWithHeader(it).show(childFragmentManager, CHARACTERISTICS_TAG) }
        }
        // The gallery title, the questions title and any question tap all open the same full
        // reviews screen.
        getBinding().reviewsGallery.setOnTitleClickListener { clickOnFeedbackButton() }
        getBinding().reviewsQuestions.setOnTitleClickListener { clickOnFeedbackButton() }
        getBinding().reviewsQuestions.setOnItemClickListener { _, _ -> clickOnFeedbackButton() }
        // Scrolling asks for the next page; paging continues only after getQuestionEvents has
        // reported the previous page finished and reset the loading flag.
        getBinding().reviewsQuestions.setOnScrollListener { productCard?.let { viewModel.loadReviewQuestions(it.productId) } }
        // Votes are keyed by the item and -1, as the block's adapter reads them back.
        getBinding().reviewsQuestions.setOnLikeClickListener { item, liked -> viewModel.sendVote(item.type, liked, item.itemId, -1) }
        getBinding().reviewsGallery.setOnItemClickListener { _, position ->
            productCard?.let {
                // The detail dialog gets a copy of the gallery items made by toList, the current
                // page, whether all were loaded, the tapped position and the total count, so it
                // can keep paging from where the card stopped; it goes on the back stack, so Back
                // closes it.
                ReviewsGalleryDetailDialog.newInstance(it, getBinding().reviewsGallery.getItems().toList(), viewModel.getReviewsPage(),
                    viewModel.isGalleryAllLoaded(), position, viewModel.getGalleryCount())
                    .show(parentFragmentManager.beginTransaction().addToBackStack(GALLERY_TAG), GALLERY_TAG)
            }
        }
        getBinding().reviewsGallery.setOnScrollListener { productCard?.let { viewModel.loadReviewGallery(it.productId) } }
        // The button type sent by the view is dispatched by onBuyButtonClick.
        getBinding().buyButtons.setOnButtonClickListener { type -> onBuyButtonClick(type) }
        // Runs on every view creation, so a recreated view loads the card again; the card observer
        // then binds it.
        viewModel.loadProductCard(productId.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView(), once the view lifecycle observers have stopped.
        binding = null
    }

    /**
     * requireArguments fails if the fragment was created without arguments; each newInstance puts
     * PRODUCT_ID, and getInt would give 0 if it were missing.
     */
    private val productId: Int
        get() = requireArguments().getInt(PRODUCT_ID)

    /**
     * Called for each non-null card result, so a second emission rebinds every block and starts
     * all the loads again.
     */
    private fun bindProductCard(card: ProductCard) {
        productCard = card
        with(getBinding()) {
            titleText.text = card.name
            subtitleText.text = card.sku
            offerPriceText.text = getString(R.string.standard_price, CustomFormatter.formatNumber(card.price))
            // The old price shows only when it is higher: price 1000 with old price 1200 shows
            // both, while equal prices hide the old one.
            offerOldPriceText.visibility = if (card.oldPrice > card.price) View.VISIBLE else View.GONE
            offerOldPriceText.text = getString(R.string.standard_price, CustomFormatter.formatNumber(card.oldPrice))
            // A new gallery adapter on childFragmentManager is made for each bind, replacing any
            // earlier one on the pager.
            val galleryAdapter = GalleryPagerAdapter(childFragmentManager, requireContext())
            galleryAdapter.setUrls(card.gallery)
            imagePager.adapter = galleryAdapter
            pagerIndicator.attachToPager(imagePager)
            // The second argument is null for the card itself; the buttons get only the product.
            buyButtons.setProducts(card, null)
            verticalLabels.bindLabels(card, RectangleLabelClickRef(this@ProductCardFragment))
            sellerCard.bind(card) { fragment -> addFragmentToHost(fragment) }
            delivery.bindProduct(card.productId, card)
            // A credit offer is bought as the buy buttons' credit button buys it.
            creditLabels.bind(card.productId) { onBuyButtonClick(CREDIT_BUY_TYPE) }
            // The expert-online block is bound only when the card has a connect link, with a click
            // handler that does nothing.
            card.connectLink?.let { expertOnline.bind(it) { } }
            // The configurable options are laid out in the features row starting at index 0.
            ConfigurableHelper(requireActivity(), featuresRow, this@ProductCardFragment).bindConfigurable(card.configurable, 0)
            reviewsGallery.setTitle(getString(R.string.reviews_and_questions))
            // A missing rating shows as zero stars.
            reviewsBinding.ratingBar.rating = card.rating ?: 0f
            val bonus = card.loyaltyAccrueBonus
            // The bonus line shows only when needShow is true; with no bonus the text still
            // formats an amount of 0 but stays hidden.
            offerTitleText.visibility = if (bonus?.needShow == true) View.VISIBLE else View.GONE
            offerTitleText.text = getString(R.string.loyalty_accrue, bonus?.loyaltyAmount ?: 0)
            // A tap asks the view model again; its answer arrives through getInformerMessage and
            // opens a dialog titled with this text.
            offerTitleText.setOnClickListener { viewModel.reloadInformerMessage() }
            bindMenuItems(card)
            specialLabels.populateLabels(card)
            horizontalLabels.showLabels(card.labels?.productLabels, card.labels?.rectangleLabels)
            // A gift's product is opened through ProductModelHandler, and the choose action opens
            // a dialog listing the card's gifts (empty when there is no gift block).
            giftsBlock.bind(card.giftBlock, listenerOpenProduct = ProductModelHandler(this@ProductCardFragment)) {
                GiftChooseDialog.forProducts(card.giftBlock?.gifts.orEmpty(), ProductModelHandler(this@ProductCardFragment),
                    GiftSelectHandler(this@ProductCardFragment)).show(childFragmentManager, GiftChooseDialog.TAG)
            }
        }
        // The listener is told after the layout is filled, so it sees the card already on screen.
        callback?.onProductUpdated(card)
        // The chain stops at the first null; the toolbar keeps toolbarCallback, held in a field
        // because of the toolbar's weak reference.
        getToolbarManager()?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.PRODUCT_TOOLBAR, card.name)
            ?.setToolbarCallback(toolbarCallback)
        // Both toolbar buttons start from the view model's stored state for this product and
        // category.
        getToolbarManager()?.setMenuEnabled(viewModel.isInComparison(card.productId, card.categoryId))
        getToolbarManager()?.setDoneButtonVisible(viewModel.isFavorite(card.productId))
        // The products viewed before this one, then this view recorded on the device and sent to the server.
        addDisposable(ViewedProductRepoImpl.fetchViewedProductCards(viewModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewed -> getBinding().viewedProducts.setItems(viewed.product.orEmpty().filter { it.productId != card.productId }) },
                { LogUtil.logMessage(it.message) }))
        // Recorded only after the viewed list has been requested, and that list leaves this
        // product out, so the card never shows itself among viewed products.
        viewModel.addToViewedHistory(card.productId)
        viewModel.submitProductRequest(card.productId)
        viewModel.loadProductSets(card.productId)
        viewModel.loadSimilarProducts(card.productId)
        // Other offers are asked for sorted by rating, highest first.
        viewModel.loadOtherOffers(card.productId, ProductSort("rating", "desc"))
        viewModel.loadSocialProofs(card)
        viewModel.loadReviewGallery(card.productId)
        viewModel.loadReviewQuestions(card.productId)
        viewModel.loadSpecialPrice(card.productId)
        viewModel.loadSpecialInformer()
        // The first stock request passes false, unlike the one made when a city's shop changes.
        viewModel.loadInStoreStock(AppPrefs.getInstance().cityId, card.productId.toString(), false)
        // The accessory handlers mirror the similar block: open, wishlist, and reload for this
        // card's id.
        getBinding().accessories.setupView(card.image, card.name.orEmpty(), { _, product -> openRelatedProduct(product) }, { },
            { product, _ -> openRelatedProduct(product) }, { _, product -> viewModel.forwardSubscribeWishlist(product) },
            { viewModel.loadAccessories(card.productId) }, { })
        // Hidden until the accessories observer gets a non-empty list.
        getBinding().accessories.visibility = View.GONE
        viewModel.loadAccessories(card.productId)
        // The payment and warranty block comes straight from the API for this product and the
        // user's city; errors are only logged.
        addDisposable(ApiManager.getInstance().getShippingBlockData(card.productId, AppPrefs.getInstance().cityId, responseCallback)
            .subscribe({ bindPaymentWarranty(it) }, LogErrorHandler))
    }

    /**
     * The ways to pay for the product, from its shipping data.
     */
    private fun bindPaymentWarranty(data: ShippingBlockDataResponse) {
        val methods = data.paymentMethods
        // An unsuccessful answer or one without payment methods returns before the block is
        // touched, so it keeps its layout default.
        if (!data.isSuccess || methods.isNullOrEmpty()) return
        val block = PaymentWarrantyBinding.bind(getBinding().root.findViewById(R.id.payment_warranty))
        block.titleText.text = getString(R.string.str_warranty_returns)
        // Each payment method's tooltip opens in the informer dialog with its own title.
        block.warrantyItemFirst.setPaymentMethods(methods) { title, tooltip -> showInformerDialog(title, tooltip, null, null, 0, 0) }
        // The warranty, then exchange and returns, each as its title and text.
        listOf(block.warrantyItemSecond to data.guarantee, block.warrantyItemThird to data.exchangeReturns).forEach { (item, terms) ->
            item.visibility = if (terms?.text.isNullOrBlank()) View.GONE else View.VISIBLE
            // The title is set even for a hidden item, so a null terms object leaves a blank title
            // that is not shown.
            item.binding.subtitleText.text = terms?.title
            item.setDescription(terms?.text.orEmpty())
        }
        // Shown only after the items are filled, so an early return above never reveals a
        // half-filled block.
        block.root.visibility = View.VISIBLE
    }

    /**
     * The card's menu rows under its characteristics: the description, and the instruction when
     * the product has one.
     */
    private fun bindMenuItems(card: ProductCard) = with(getBinding()) {
        // The first row always opens the description.
        specItemOne.setText(R.string.description)
        specItemOne.setOnClickListener {
            CharacteristicsDescriptionFragment.createWithDescription(card).show(childFragmentManager, CHARACTERISTICS_TAG)
        }
        // The manual URL is read once at bind time; a missing or blank value hides the instruction
        // row.
        val manual = card.userManual?.value
        specItemTwo.visibility = if (manual.isNullOrBlank()) View.GONE else View.VISIBLE
        specItemTwo.setText(R.string.product_instruction)
        // The PDF dialog goes on the back stack so Back closes it before the card.
        specItemTwo.setOnClickListener {
            PDFViewerDialog.newInstance(manual.orEmpty(), getString(R.string.product_instruction))
                .show(childFragmentManager.beginTransaction().addToBackStack(PDFViewerDialog.TAG), PDFViewerDialog.TAG)
        }
    }

    /**
     * The shops of the user's city that hold the product: how many, then each with the day it can be taken.
     */
    private fun bindInStoreStock(shops: List<TtShop>) = with(getBinding()) {
        // Both lines share one visibility, so they appear and disappear together.
        sellerNameText.visibility = if (shops.isEmpty()) View.GONE else View.VISIBLE
        sellerInfoText.visibility = sellerNameText.visibility
        // The count is passed as text: three shops give "3" in the product_departments_info
        // string.
        sellerNameText.text = getString(R.string.product_departments_info, shops.size.toString())
        // One line per shop, "storeName: deliveryDateText", joined with line breaks.
        sellerInfoText.text = shops.joinToString("\n") { "${it.storeName}: ${it.deliveryDateText}" }
    }

    /**
     * The category of the product as its last breadcrumb names it; the level-up link opens that category.
     */
    private fun bindBreadcrumbs(crumbs: List<BreadcrumbsModel>) {
        // The crumbs are ordered by BreadcrumbsSortComparator and the last is taken; an empty list
        // returns before showContent, so the breadcrumb view is never shown.
        val category = crumbs.sortedWith(BreadcrumbsSortComparator()).lastOrNull() ?: return
        with(getBinding().breadcrumbs) {
            setOnLevelUpLinkText(category.label.orEmpty())
            showContent()
            // The level-up link opens the category list by the bound card's categoryId, not by the
            // crumb's.
            onLevelUpButton.setOnClickListener {
                productCard?.let { addFragmentToHost(ProductListCategoryFragment.newCategoryFragment(it.categoryId)) }
            }
        }
    }

    /**
     * Types as ProductCardPresenter sets them: 11 buys by e-mail, 10 asks to buy from another city,
     * 0 and 4 (out of stock) toggle the waiting list, any other type adds the product to the cart.
     */
    private fun onBuyButtonClick(type: Int) {
        // Every type needs a bound card; without one the click is ignored.
        val card = productCard ?: return
        when (type) {
            // E-mail buying needs an account; BuyFromEmailHandler receives the dialog's sent
            // event.
            11 -> whenSignedIn {
                val dialog = BuyCarDialog.createResult(true)
                dialog.setProduct(card)
                dialog.setOnEmailSentListener(BuyFromEmailHandler(dialog, this))
                dialog.show(childFragmentManager, BuyCarDialog.tag)
            }
            // Out of stock: the product is put on (4: taken off) the user's waiting list.
            0, 4 -> whenSignedIn { viewModel.toggleAwaitingList(card.productId) }
            // Buying from another city opens a bottom sheet without a sign-in check;
            // OrderCancelHandler gets the dialog's result.
            10 -> {
                val dialog = BuyFromOtherCityDialog.newInstance()
                dialog.setProduct(card)
                dialog.setResultListener(OrderCancelHandler(dialog, this))
                // The else branch below also covers CREDIT_BUY_TYPE (8), since 8 is none of 0, 4,
                // 10 or 11, so the credit labels add the product to the cart.
                ShowBottomSheetAction(dialog, this, BuyFromOtherCityDialog.getTag()).invoke(true)
            }
            else -> addDisposable(addProductToBasket(card)
                .doOnSubscribe(LoadingStartHandler(this))
                .subscribe(AddToCartHandler(this), AddToCartErrorLogger))
        }
    }

    /**
     * Puts the product in the comparison of its category, or takes it out; the toolbar's compare
     * button shows which.
     */
    private fun toggleComparison() {
        // Comparison is kept per product and category, so the same product id is looked up
        // together with its category.
        val card = productCard ?: return
        if (viewModel.isInComparison(card.productId, card.categoryId)) {
            viewModel.removeFromComparison(card.productId, card.categoryId)
        } else {
            viewModel.addToComparison(card.productId, card.categoryId)
            // Other shoppers' social proof counts the product as put in a comparison.
            viewModel.reportProductAdded(card.productId)
        }
        // Read again after the change so the compare button shows the stored result rather than
        // assuming the toggle worked.
        getToolbarManager()?.setMenuEnabled(viewModel.isInComparison(card.productId, card.categoryId))
    }

    /**
     * Runs a signed-in action at once, or after the user signs in.
     */
    private fun whenSignedIn(action: () -> Unit) {
        // With a user id the action runs at once.
        if (Utils.hasUserId()) {
            action()
        } else {
            // The action runs only when the dialog reports a sign-in; a dismissed dialog drops it.
            // The dialog uses the activity's fragment manager.
            AuthorizationDialog.newInstance().setOnDismissListener { signedIn -> if (signedIn) action() }
                .show(requireActivity().supportFragmentManager, AuthorizationDialog.getTag())
        }
    }

    /**
     * Buys the card with the chosen sub product as a set: a set already in the cart is removed
     * first, then the new set is stored and added.
     */
    private fun buySet(packageId: Int, subProductId: Int, subProduct: Product, position: Int) {
        // Starts from whether the card is already in the basket; each step gets this fragment, and
        // the last step also the set's package, sub product and position. Sets are bound only when
        // a card is loaded, so getProductCard() is safe to call here.
        addDisposable(Single.just(getProductCard().isInBasket)
            .map(InBasketFilter(this))
            .flatMap(InBasketRequestMapper(this))
            .flatMap(AddProductRetryMapper(this, packageId, subProductId, subProduct, position))
            .subscribe(AddToBasketResponseHandler(this, subProduct), BasketErrorLogger))
    }

    /**
     * Only the title shimmer reflects loading; true shows it, false hides it.
     */
    fun applyLoadingState(loading: Boolean) {
        if (loading) getBinding().titleShimmer.showShimmer(true) else getBinding().titleShimmer.hideShimmer()
    }

    /**
     * Handles the cart's answer to adding this card; called with the product that was added and
     * the event name for tracking.
     */
    fun processBasketResponse(response: AddProductBasketResponse, product: ProductCard, eventName: String) {
        // The progress that LoadingStartHandler showed ends with the answer.
        hideLoadingDialog()
        // Errors win over success: any error skips the success path entirely.
        val errors = response.result.errors
        if (errors.isNullOrEmpty()) {
            if (response.isSuccess) {
                showCartToast()
                // The card is passed as both root and added product, and fromCart is false because
                // the add came from the card.
                bindAttributes(product, product, response.result.hasPackages, response.result.hasAccessories,
                    response.result.hasServices, false)
                // Cart contents are fetched again after a successful add, and tracking uses them
                // with the product page as the source.
                handleCityResult { cartResponse ->
                    onBasketAdded(cartResponse.result, product, eventName, null, null, null, null, AnalyticPage.PRODUCT_PAGE)
                }
            }
        } else {
            // Only the first error with this code opens a purchase error dialog; other error codes
            // close the progress and show nothing.
            errors.firstOrNull { it.code == 120025L }?.let { showPurchaseErrorDialog(it, product, false, false) }
        }
    }

    /**
     * Forwards to onBuyWithChecks, which receives the package, accessory and service flags from
     * the cart's answer.
     */
    fun bindAttributes(
        rootProduct: Product, product: Product, hasPackages: Boolean, hasAccessories: Boolean, hasServices: Boolean,
        fromCart: Boolean
    ) = onBuyWithChecks(rootProduct, product, hasPackages, hasAccessories, hasServices, fromCart)

    /**
     * Wraps the Kotlin callback in a CartCallback for loadBasketInfo.
     */
    fun handleCityResult(onResult: (CartResponse) -> Unit) = loadBasketInfo(CartCallback { onResult(it) })

    /**
     * Forwards every argument unchanged to trackBasketProduct.
     */
    fun onBasketAdded(
        resultBasket: ResultBasket, product: Product, eventName: String, productBlock: ProductBlock?, action: String?,
        analyticElement: AnalyticElement?, label: String?, analyticPage: AnalyticPage
    ) = trackBasketProduct(resultBasket, product, eventName, productBlock, action, analyticElement, label, analyticPage)

    /**
     * The model stores the set id and the product id; since getSetId() returns the card's product
     * id, both fields hold the same value. It requires a bound card.
     */
    fun handleCartUpdate(packageId: Int, subProductId: Int, subProduct: Product, position: Int) {
        addDisposable(ProductSetRepository.save(
            ProductSetModel(getSetId(), getProductCard().productId, packageId, subProductId, subProduct, position)
        ).subscribe())
    }

    /**
     * Adds the card together with the given product to the basket and returns that request
     * unsubscribed for the caller's chain.
     */
    fun getCompareResult(productCard: ProductCard, product: Product): SingleSource<out AddProductBasketResponse> =
        addProductToBasket(productCard, product)

    /**
     * Opens the product as a new card on the host, passing the product along with its id.
     */
    fun openRelatedProduct(product: Product) {
        addFragmentToHost(newInstance(product.productId, product))
    }

    /**
     * Only rectangle labels react; other label types are ignored.
     */
    fun clickRectangleLabel(label: Label) {
        if (label is Label.RectangleLabel) {
            // A label with no tooltip of its own has its text on the server, under the label's id.
            if (label.tooltipText.isNullOrEmpty()) {
                // The title is kept from the label and sent with its id; the answer arrives
                // through the informer live data.
                viewModel.loadProductInfo(label.labelId, label.tooltipTitle.orEmpty())
            } else {
                showInformerDialog(label.tooltipTitle, label.tooltipText, null, null, 0, 0)
            }
        }
    }

    /**
     * Needs a bound card; before one is loaded a tap does nothing.
     */
    fun clickOnFeedbackButton() {
        productCard?.let { ReviewsFragment.newInstance(it).show(parentFragmentManager, ReviewsFragment.getTagName()) }
    }

    /**
     * Closing is done as a back press, so the host's back handling decides what is shown next.
     */
    fun closeFragment() {
        dispatchBackPress()
    }

    /**
     * Argument keys for the Bundle built by newInstance; the dialog tags and the credit button
     * type are kept here too.
     */
    companion object {
        private const val PRODUCT_ID = "product_id"
        private const val CATEGORY_ID = "category_id"
        private const val PROMOTION_ID = "promotion_id"
        private const val PROMOTION_NAME = "promotion_name"
        private const val SOURCE = "source"
        private const val QUERY = "query"
        private const val FROM_PROMO = "from_promo"
        private const val CHARACTERISTICS_TAG = "characteristics"
        private const val GALLERY_TAG = "reviews_gallery"
        /**
         * The buy type that the credit labels send to onBuyButtonClick.
         */
        private const val CREDIT_BUY_TYPE = 8

        /**
         * The simple class name serves as the fragment's tag.
         */
        @JvmStatic
        fun getFragmentTag(): String = ProductCardFragment::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun newInstance(productId: Int, product: Product? = null): ProductCardFragment =
            newInstance(productId, 0L, null, "", false, product)

        /**
         * Opened from search: the category and query of the search go with the card.
         */
        @JvmStatic
        fun newInstance(productId: Int, categoryId: Int, source: String, query: String?): ProductCardFragment =
            ProductCardFragment().apply {
                arguments = Bundle().apply {
                    putInt(PRODUCT_ID, productId)
                    putInt(CATEGORY_ID, categoryId)
                    putString(SOURCE, source)
                    putString(QUERY, query)
                }
            }

        /**
         * Writes the product, promotion and source keys; the search variant writes category and
         * query instead, so no Bundle carries both sets.
         */
        @JvmStatic
        fun newInstance(
            productId: Int, promotionId: Long, promotionName: String?, source: String, fromPromo: Boolean,
            product: Product?
        ): ProductCardFragment = ProductCardFragment().apply {
            arguments = Bundle().apply {
                putInt(PRODUCT_ID, productId)
                putLong(PROMOTION_ID, promotionId)
                putString(PROMOTION_NAME, promotionName)
                putString(SOURCE, source)
                putBoolean(FROM_PROMO, fromPromo)
            }
        }
    }
}
