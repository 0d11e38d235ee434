/*
 * Shows a product's seller block on the product card: name, logo, optional rating and review
 * count, an info icon, and a row of action buttons. bind fills the inflated layout from
 * Product.seller and hides everything when there is no seller. Navigation goes back to the caller
 * through the listener lambda, which receives the fragment to open. The info icon fetches an
 * informer message on a background thread and shows it on the main thread through the host
 * MainActivity. Subscriptions live in a CompositeDisposable that is cleared on detach and
 * recreated on attach, and layout-change listeners place the info icon just after the end of the
 * name once it is measured.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.all_products_seller.view.AddReviewSellerFragment
import allo.ua.ui.products.ProductListCategoryFragment
import allo.ua.ui.review_and_questions.views.AddReviewsFragment
import allo.ua.ui.widget.SellerButton
import allo.ua.utils.LogUtil
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.deeplink.DeepLinkHandler
import app.productcard.ProductCardApiImpl
import app.error.ErrorCallback
import app.ui.binding.RatingDetailBinding
import app.ui.cart.BaseCartFragment
import app.schedulers.AndroidSchedulers
import badges.SellerType
import disposables.CompositeDisposable
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.schedulers.Schedulers

class SellerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout becomes this view's child.
     */
    private val binding = RatingDetailBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A var because a disposed composite can't keep new subscriptions; onAttachedToWindow swaps in
     * a fresh one.
     */
    private var disposables = CompositeDisposable()
    private var listener: ((BaseCartFragment) -> Unit)? = null

    init {
        // Hidden until bind finds a seller, so an unbound view takes no space.
        binding.root.visibility = View.GONE
    }

    /**
     * Error callback for the informer request, taken from a BaseActivity host; any other non-null
     * context makes the getter throw ClassCastException.
     */
    private val responseCallback: ErrorCallback?
        get() = when (val hostContext = context) {
            is BaseActivity -> hostContext.responseCallback
            null -> null
            else -> throw ClassCastException((hostContext as Activity).localClassName)
        }

    /**
     * Casts the context to MainActivity, so it throws for any other host; a null seller name
     * becomes an empty string, and the acquiring and card-count values default to 0.
     */
    private fun showInformer(
        sellerName: String?, message: String,
        acquiringPercentForPartner: Int = 0, partnerCardCount: Int = 0,
    ) =
        (context as MainActivity).showInformerDialog(
            sellerName.orEmpty(),
            message,
            null,
            null,
            acquiringPercentForPartner,
            partnerCardCount,
        )

    /**
     * Restores a usable composite after an earlier detach disposed it, e.g. when the same view is
     * attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing cancels running informer requests; dispose then stops later additions from
        // being kept, which is why attach must replace it.
        disposables.clear()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Touches views, so it runs on the main thread; with a null seller it only hides the view.
     */
    fun bind(product: Product, listener: (BaseCartFragment) -> Unit) {
        this.listener = listener
        val seller = product.seller
        if (seller == null) {
            binding.root.visibility = View.GONE
            return
        }
        with(binding) {
            textOne.text = seller.sellerName

            val displayMetrics = resources.displayMetrics
            // Screen width in dp, e.g. 1080 px at density 3.0 gives 360 dp.
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density
            // Chooses the name's maximum width: below 480 dp (the 360..480 range includes both
            // ends) gets the small dimension, wider screens the large one; 360 dp resolves to
            // small, 548 dp (1440 px at 2.625) to large.
            val width = if (dpWidth < 360) {
                resources.getDimension(R.dimen.seller_view_max_name_size_small)
            } else if (dpWidth in 360.00..480.00) {
                resources.getDimension(R.dimen.seller_view_max_name_size_small)
            } else if (dpWidth in 480.00..600.00) {
                resources.getDimension(R.dimen.seller_view_max_name_size_large)
            } else {
                resources.getDimension(R.dimen.seller_view_max_name_size_large)
            }

            textOne.maxWidth = width.toInt()

            // The logo is loaded only while attached; otherwise, or with no logo, the placeholder
            // is shown.
            if (!seller.logo.isNullOrEmpty() && isAttachedToWindow) {
                Glide.with(context).load(seller.logo).into(imageFour)
            } else {
                imageFour.setImageResource(R.drawable.ic_partner_logo_placeholder)
            }

            // Place the description icon right after the last character of the seller name
            if (!textOne.isLaidOut || textOne.isLayoutRequested) {
                // Runs on the name's next layout and removes itself so it fires once; if layout is
                // still pending it registers a TextEndPositionListener to try on the following
                // layout.
                textOne.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        if (!binding.textOne.isLaidOut || binding.textOne.isLayoutRequested) {
                            binding.textOne.addOnLayoutChangeListener(TextEndPositionListener(this@SellerView))
                            return
                        }
                        // getLineEnd of the last line is the offset after the final character, and
                        // getPrimaryHorizontal gives its x inside the text; e.g. textOne.x 16,
                        // text width 120 and margin 8 put the icon at 144.
                        val layout = binding.textOne.layout ?: return@onLayoutChange
                        val lastLineEndIndex = layout.getLineEnd(layout.lineCount - 1)
                        val margin = resources.getDimension(R.dimen.cart_one_click_margin)
                        val textWidth = layout.getPrimaryHorizontal(lastLineEndIndex)
                        binding.imageThree.x = binding.textOne.x + textWidth + margin
                    }
                })
            } else {
                // The name is already measured, so the icon is positioned at once with the same
                // calculation.
                val layout = textOne.layout
                if (layout != null) {
                    val lastLineEndIndex = layout.getLineEnd(layout.lineCount - 1)
                    val margin = resources.getDimension(R.dimen.cart_one_click_margin)
                    val textWidth = layout.getPrimaryHorizontal(lastLineEndIndex)
                    imageThree.x = textOne.x + textWidth + margin
                }
            }

            // The info icon appears only for a MainActivity host with isDescription equal to 1.
            if (context is MainActivity && seller.isDescription != null && seller.isDescription == 1) {
                imageThree.setOnClickListener {
                    // Each tap starts a new request, kept in disposables so a detach cancels it; a
                    // null response or message shows nothing, and errors are only logged.
                    disposables.add(ProductCardApiImpl.getInformerForProduct(
                        product.productId,
                        responseCallback
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ informerMessage ->
                            informerMessage?.informerMessage?.let { message ->
                                showInformer(product.seller?.sellerName, message)
                            }
                        }, { throwable ->
                            LogUtil.logException(throwable)
                        }))
                }
                imageThree.visibility = View.VISIBLE
            } else {
                imageThree.visibility = View.GONE
            }
            // Seller id 0 hides both groups and adds no click handlers or buttons.
            if (seller.sellerId == 0) {
                groupOne.visibility = View.GONE
                groupTwo.visibility = View.GONE
            } else {
                imageFour.setOnClickListener {
                    // Logo and name open the partner URL through the deep-link handler; a null URL
                    // does nothing.
                    seller.urlPartner?.let { DeepLinkHandler(context).openUrl(it) }
                }
                textOne.setOnClickListener {
                    seller.urlPartner?.let { DeepLinkHandler(context).openUrl(it) }
                }
                groupTwo.visibility = View.GONE
                extraGroup.visibility = View.GONE
                if (seller.isVisibilityRatings == true) {
                    // A null rating shows as "0.0" with an empty bar.
                    textTwo.text = (seller.rating ?: 0f).toString()
                    ratingBar.rating = seller.rating ?: 0f
                    groupTwo.visibility = View.VISIBLE
                } else {
                    groupTwo.visibility = View.GONE
                }
                if (seller.isVisibilityReviews == true) {
                    textThree.text = seller.reviewCount.toString()
                    extraGroup.visibility = View.VISIBLE
                } else {
                    extraGroup.visibility = View.GONE
                }
                // Any count other than 0, null included, opens the seller review list; a count of
                // 0 opens the form to add a partner review.
                separatorView.setOnClickListener {
                    // The separator is disabled for 200 ms after a tap to absorb double taps.
                    separatorView.isEnabled = false
                    separatorView.postDelayed({
                        separatorView.isEnabled = true
                    }, 200L)
                    if (seller.reviewCount != 0) {
                        val fragment =
                            AddReviewSellerFragment.newInstance(product.partnerId, seller.sellerName)
                        listener.invoke(fragment)
                    } else {
                        val fragment =
                            AddReviewsFragment.newInstanceWithType(product.partnerId, SellerType.PARTNER)
                        listener.invoke(fragment)
                    }
                }
                // This params object gets the start margin for the catalog button and is reused
                // later for the last tab's end margin.
                val layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                val marginStart = resources.getDimension(R.dimen.seller_button_margin_start).toInt()
                val marginEnd = resources.getDimension(R.dimen.seller_button_margin_end).toInt()
                val button = SellerButton(context)
                layoutParams.setMargins(marginStart, 0, 0, 0)
                button.layoutParams = layoutParams
                button.setText(context.getString(R.string.seller_catalog))
                button.setClickListener {
                    val fragment = ProductListCategoryFragment.newPartnerTitleFragment(
                        product.partnerId,
                        seller.sellerName
                    )
                    listener.invoke(fragment)
                }
                // Buttons are appended in order: catalog, reviews, then one per seller tab.
                linearContent.addView(button)
                val reviewsButton = SellerButton(context)
                // The label carries the review count only when reviews are visible.
                reviewsButton.setText(if (seller.isVisibilityReviews == true) {
                    context.getString(R.string.seller_partner_reviews_with_count, seller.reviewCount)
                } else {
                    context.getString(R.string.reviews_and_questions)
                })
                reviewsButton.setClickListener {
                    reviewsButton.isEnabled = false
                    reviewsButton.postDelayed({
                        reviewsButton.isEnabled = true
                    }, 200L)
                    // Here null and 0 both open the add-review form; any other count opens the
                    // seller review list.
                    if (seller.reviewCount != null && seller.reviewCount != 0) {
                        val fragment =
                            AddReviewSellerFragment.newInstance(product.partnerId, seller.sellerName)
                        listener.invoke(fragment)
                    } else {
                        val fragment =
                            AddReviewsFragment.newInstanceWithType(product.partnerId, SellerType.PARTNER)
                        listener.invoke(fragment)
                    }
                }
                linearContent.addView(reviewsButton)
                seller.sellerTabs?.let {
                    it.forEach { tab ->
                        val sellerButton = SellerButton(context)
                        // Compared by equality, so any tab equal to the last one also takes the
                        // end margin.
                        if (tab == it.last()) {
                            layoutParams.setMargins(0, 0, marginEnd, 0)
                            sellerButton.layoutParams = layoutParams
                        }
                        sellerButton.setText(tab.title)
                        sellerButton.setClickListener {
                            // Shows the tab's title and description (empty if null) in the
                            // informer, which needs a MainActivity host.
                            showInformer(tab.title, tab.description.orEmpty())
                        }
                        linearContent.addView(sellerButton)
                    }
                }
                groupOne.visibility = View.VISIBLE
            }
        }
        // Reached for both zero and nonzero seller ids; only the null-seller path leaves the view
        // hidden.
        binding.root.visibility = View.VISIBLE
    }

    /**
     * Second-chance positioner: holds the SellerView to read its binding, removes itself after one
     * call, and skips positioning if the name still has no layout.
     */
    private class TextEndPositionListener(private val sellerView: SellerView) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v?.removeOnLayoutChangeListener(this)
            val layout = sellerView.binding.textOne.layout ?: return
            val lastLineEndIndex = layout.getLineEnd(layout.lineCount - 1)
            val margin = sellerView.resources.getDimension(R.dimen.cart_one_click_margin)
            val textWidth = layout.getPrimaryHorizontal(lastLineEndIndex)
            sellerView.binding.imageThree.x =
                sellerView.binding.textOne.x + textWidth + margin
        }
    }
}
