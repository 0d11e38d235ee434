/*
 * A product card block that pairs a main product with one chosen companion product, shows both
 * prices and their sum, and offers a buy-or-open-cart action. bind stores the main product, the
 * category list and three callbacks, picks the starting companion from the repository or the
 * category list, then fills both halves and wires the clicks. The picker dialog reports a new
 * choice back through bindSubProduct, which ends by calling updateBuyButton. updateBuyButton asks
 * the repository whether this pairing is already saved, then swaps two labels and starts or stops
 * an animated gradient border on titleBar. bind must run first, because the lateinit fields are
 * read by every other path.
 */
package allo.ua.ui.product_card.set

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productSets.ProductSetCategoryWithSets
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.CustomFormatter
import allo.ua.utils.ImageLoaderHelper
import allo.ua.utils.TextViewUtil
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.ui.binding.ShimmerPlaceholderBinding9
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import extensions.setOnDebouncedClickListener
import productset.ProductSetRepository
import productset.ProductSetSource
import promo.GradientBorderDrawable

class ProductSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ShimmerPlaceholderBinding9 = ShimmerPlaceholderBinding9.inflate(LayoutInflater.from(context), this, true)

    private val setRepository: ProductSetSource = ProductSetRepository

    private var borderAnimator: ValueAnimator? = null
    /**
     * Captured once at construction, before any gradient drawable replaces it, so
     * stopRainbowAnimation can put the plain background back.
     */
    private var originalBackground: Drawable? = binding.titleBar.background

    private lateinit var mainProduct: Product
    private lateinit var subProduct: Product
    /**
     * Position of the companion within the picker's categories, handed to the picker and to
     * buyListener; it is reset to 0 whenever the fallback companion is used.
     */
    private var subProductIndex: Int = 0

    private lateinit var categories: List<ProductSetCategoryWithSets>
    private lateinit var buyListener: (packageId: Int, mainProductId: Int, subProduct: Product, subPosition: Int) -> Unit
    private lateinit var openCartListener: () -> Unit
    private lateinit var openProductListener: (goToProduct: Product) -> Unit


    private fun bindMainProduct() {
        binding.cardTitle.text = mainProduct.name
        binding.cardSubtitle.text = context.getString(R.string.product_set_view_card_subtitle_text, CustomFormatter.formatNumber(mainProduct.price))
        if (mainProduct.gallery.isNotEmpty()) {
            Glide.with(context)
                .load(ImageLoaderHelper.insertCacheSizePath(mainProduct.gallery[0], "150x150"))
                .override(150, 150)
                .into(binding.cardImage)
        }

    }

    /**
     * Needs bind to have set categories and mainProduct. A null argument resets the index to 0 and
     * falls back to the first product of the first category whose id is 0.
     */
    fun bindSubProduct(subProduct: Product?, subPosition: Int) {
        if (subProduct != null) {
            this.subProductIndex = subPosition
        } else {
            this.subProductIndex = 0
        }
        val product = subProduct ?: categories.filter { it.category.categoryId == 0 }[0].products?.get(0)

        if (product != null) {
            this.subProduct = product
            Glide.with(context)
                .load(ImageLoaderHelper.insertCacheSizePath(product.thumbnailUrl, "150x150"))
                .override(150, 150)
                .into(binding.thumbnail)
            binding.priceText.text = this.subProduct.name

            if (!this.subProduct.label.isNullOrEmpty()) {
                TextViewUtil.setHtmlText(binding.thirdLine, this.subProduct.label)
                binding.thirdLine.visibility = VISIBLE
            } else {
                binding.thirdLine.visibility = GONE
            }

            // The colour depends only on whether a discount exists: an oldPrice of 0 gives
            // product_set_view_color, and any positive oldPrice gives product_set_view_color_2.
            val color = if (this.subProduct.oldPrice > 0) R.color.product_set_view_color_2 else R.color.product_set_view_color
            binding.ratingText.setTextColor(ContextCompat.getColor(context, color))
            binding.ratingText.text = context.getString(R.string.product_set_view_card_subtitle_text, CustomFormatter.formatNumber(this.subProduct.price))

            val oldPrice = this.subProduct.oldPrice
            if (oldPrice > 0) {
                TextViewUtil.setHtmlText(binding.reviewText, context.getString(R.string.product_set_view_text_view_util_html_text, CustomFormatter.formatNumber(oldPrice)))
                binding.reviewText.visibility = VISIBLE
                binding.stockText.visibility = VISIBLE
                binding.secondLine.text = context.getString(R.string.product_set_view_second_line_text)
            } else {
                binding.reviewText.visibility = GONE
                binding.stockText.visibility = GONE
            }


            // The total is the plain sum of both prices, formatted through the same template as
            // the single prices, so 1000 + 250 is shown as the formatted 1250.
            val totalPrice =
                context.getString(R.string.product_set_view_card_subtitle_text, CustomFormatter.formatNumber(mainProduct.price + this.subProduct.price))

            // shrink the last character of the total price
            val spannableString = SpannableString(totalPrice)
            spannableString.setSpan(
                RelativeSizeSpan(0.67f), spannableString.lastIndex, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.shippingText.text = spannableString

            // A newly chosen companion may or may not already be saved as a set, so the button
            // state is checked again after each rebind.
            updateBuyButton()
        }

    }

    /**
     * A set saved in the repository for this main product takes priority and also overwrites
     * subProductIndex as a side effect. Otherwise the first product of category id 0 is used, and
     * an empty Product() is used when there is none.
     */
    private fun getSubProduct(): Product {
        val selectedProductSet = setRepository.getById(mainProduct.productId)
        val product = if (selectedProductSet != null) {
            this.subProductIndex = selectedProductSet.productSetCategoryIndex
            selectedProductSet.subProduct
        } else {
            categories.firstOrNull { it.category?.categoryId == 0 }
                ?.products?.getOrNull(0) ?: Product()
        }
        return product
    }

    /**
     * The picker opens only when the context is a MainActivity; in any other context the tap does
     * nothing. The picker is given the current companion and index, and its selection callback
     * rebinds the lower half.
     */
    private fun showSetPicker() {
        val activity = context as? MainActivity
        activity?.let {
            CalmeViaFragment.newInstance(
                mainProduct.productId, categories, subProduct, subProductIndex,
                { goToProduct: Product ->
                    openProductListener(goToProduct)
                }) { product: Product, position: Int ->
                subProductIndex = position
                bindSubProduct(product, subProductIndex)
            }.show(activity.supportFragmentManager, CalmeViaFragment.TAG)
        }
    }

    private fun bindClickListeners() {

        // If the repository already holds this main/package/product combination, the tap opens the
        // cart. Otherwise buyListener gets the companion's packageId, the companion's productId,
        // the companion itself and its index, in that order.
        binding.actionBar.setOnDebouncedClickListener {
            if (ProductSetRepository.containsSet(
                    mainProduct.productId, subProduct.packageId, subProduct.productId
                )
            ) {
                openCartListener()
            } else {
                buyListener(
                    subProduct.packageId, subProduct.productId, subProduct, subProductIndex
                )
            }
        }

        binding.firstLine.setOnDebouncedClickListener {
            showSetPicker()
        }
        binding.chipOne.setOnDebouncedClickListener {
            showSetPicker()
        }

        binding.chipTwo.setOnDebouncedClickListener {
            openProductListener(subProduct)
        }

    }

    fun stopRainbowAnimation() {
        borderAnimator?.cancel()
        borderAnimator = null
        binding.titleBar.background = originalBackground
    }

    /**
     * Each call builds a new drawable and cancels any running animator, so repeated calls from
     * updateBuyButton never stack animations. Sizes are in dp, so at density 3 the stroke is 3 px
     * and the corner radius 60 px.
     */
    fun startRainbowAnimation() {

        val rainbowColors = resources.getIntArray(R.array.rainbow_colors)

        val density = resources.displayMetrics.density
        val strokeWidth = 1f * density
        val cornerRadius = 20f * density
        val drawable = GradientBorderDrawable(rainbowColors, strokeWidth, cornerRadius)

        binding.titleBar.background = drawable
        borderAnimator?.cancel()

        // Progress runs linearly from 0 to 1 over 15 seconds and then jumps back to 0 forever.
        // Each frame is passed to the drawable.
        borderAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 15000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                drawable.setProgress(progress)
            }
            start()
        }
    }

    /**
     * The fields are assigned before anything is bound, because getSubProduct and both bind
     * methods read them. getSubProduct runs before bindSubProduct so the stored index is already
     * set. The header replaces the shimmer placeholder only at the end.
     */
    fun bind(
        mainProduct: Product,
        list: List<ProductSetCategoryWithSets>,
        buyButtonListener: (packageId: Int, mainProductId: Int, subProduct: Product, subPosition: Int) -> Unit,
        goToCartListener: () -> Unit,
        goToProductCardListener: (goToProduct: Product) -> Unit
    ) {
        this.mainProduct = mainProduct
        this.categories = list
        this.buyListener = buyButtonListener
        this.openCartListener = goToCartListener
        this.openProductListener = goToProductCardListener
        this.subProduct = getSubProduct()


        bindMainProduct()
        bindSubProduct(subProduct, subProductIndex)
        bindClickListeners()
        binding.headerLayout.visibility = VISIBLE
        binding.shimmerLayout.visibility = GONE
    }


    /**
     * The animator repeats forever, so it is cancelled here. Otherwise it would keep updating a
     * view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRainbowAnimation()
    }

    /**
     * Returns early until bind has run. This makes the method safe to call from outside before the
     * card is populated. INVISIBLE rather than GONE keeps the swapped labels' space, so the layout
     * does not shift.
     */
    fun updateBuyButton() {
        if (!::categories.isInitialized) return
        if (setRepository.containsSet(
                mainProduct.productId, subProduct.packageId, subProduct.productId
            )
        ) {
            binding.nameText.visibility = INVISIBLE
            binding.titleText.visibility = VISIBLE

            stopRainbowAnimation()
        } else {
            binding.nameText.visibility = VISIBLE
            binding.titleText.visibility = INVISIBLE
            startRainbowAnimation()
        }
    }


}
