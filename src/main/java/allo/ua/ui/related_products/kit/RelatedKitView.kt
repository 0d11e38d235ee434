/*
 * A compound view that shows two related products, left and right, filled in by bindProducts, and
 * that runs a fade-and-slide effect. The left product gets a name, image and price. The right
 * product also gets an optional struck-through old price, a compatibility label and a top badge.
 * captureLeftEdge must run after layout, because it records the left view's right edge and hides
 * the group; setViewAlpha then fades the group in and slides the left view back from that offset.
 */
package allo.ua.ui.related_products.kit

import relative.RelativeWrapperModel
import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomFormatter
import allo.ua.utils.ImageLoaderHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ProfileHeaderBinding
import com.bumptech.glide.Glide
import extensions.setGroupAlpha
import extensions.setGone
import extensions.setVisible

class RelatedKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ProfileHeaderBinding

    /**
     * Stays 0 until captureLeftEdge runs, so setViewAlpha called before that only fades and never
     * moves the left view.
     */
    private var leftEdgeX: Float = 0f

    /**
     * Both colours are resolved once from the application context when the view is constructed.
     */
    private val saleColor = ContextCompat.getColor(
        AlloApplication.getAppContext(),
        R.color.product_card_price_old
    )
    private val regularColor = ContextCompat.getColor(
        AlloApplication.getAppContext(),
        R.color.text_secondary
    )

    init {
        val inflater = LayoutInflater.from(context)

        binding = ProfileHeaderBinding.inflate(inflater, this, true)
    }

    fun getAnchorView(): View = binding.dividerLine

    fun getLeftView(): View = binding.emptyView

    // Remembers how far the left card slides in and hides it
    fun captureLeftEdge() {
        // right is 0 before the view has been laid out, which would make the later slide distance
        // zero.
        leftEdgeX = binding.emptyView.right.toFloat()
        setViewAlpha(0f)
    }

    fun bindProducts(leftProductWrap: RelativeWrapperModel<Product>, rightProductWrap: RelativeWrapperModel<Product>) {
        val leftProduct = leftProductWrap.item
        val rightProduct = rightProductWrap.item

        with(binding) {
            val context = root.context

            priceText.text = leftProduct.name
            ratingText.text = rightProduct.name

            // Uses the thumbnail unless it is null or blank, then the first gallery entry, and
            // null if the gallery is null or empty.
            val imageLeftUrl =
                if (!leftProduct.thumbnailUrl.isNullOrBlank()) leftProduct.thumbnailUrl else leftProduct.gallery?.firstOrNull()
            val imageRightUrl =
                if (!rightProduct.thumbnailUrl.isNullOrBlank()) rightProduct.thumbnailUrl else rightProduct.gallery?.firstOrNull()

            // Both images are requested with the "300x300" cache size path and with no placeholder
            // drawable.
            Glide.with(context).load(ImageLoaderHelper.insertCacheSizePath(imageLeftUrl, "300x300"))
                .placeholder(null)
                .into(avatarImage)

            Glide.with(context)
                .load(ImageLoaderHelper.insertCacheSizePath(imageRightUrl, "300x300"))
                .placeholder(null)
                .into(coverImage)

            discountText.text = CustomFormatter
                .formatNumber(leftProduct.price)
                .run {
                    CustomFormatter.formatPriceWithSize(
                        this,
                        17
                    )
                }


            // The branch sets the old-price visibility and also returns the current-price colour.
            // For example, oldPrice 0.0 hides actionText and uses regularColor, while any positive
            // oldPrice shows it struck through at size 14 and uses saleColor.
            stockText.setTextColor(
                if (rightProduct.oldPrice > 0.0) {
                    actionText.setVisible()
                    actionText.text = CustomFormatter
                        .formatNumber(rightProduct.oldPrice)
                        .run {
                            CustomFormatter.formatStrikethroughPrice(
                                this,
                                14
                            )
                        }
                    saleColor
                } else {
                    actionText.setGone()
                    regularColor
                }
            )

            stockText.text = CustomFormatter
                .formatNumber(rightProduct.price)
                .run {
                    CustomFormatter.formatPriceWithSize(
                        this,
                        17
                    )
                }


            // A null or blank label hides titleText entirely instead of showing the format string
            // with an empty value.
            if (!rightProduct.label.isNullOrBlank()) {
                titleText.setVisible()
                titleText.text = context.getString(
                    R.string.product_card_compatibility,
                    rightProduct.label
                )
            } else {
                titleText.setGone()
            }

            // The badge and the header divider depend only on the right product's isTop flag.
            if (rightProductWrap.isTop) {
                badgeImage.setVisible()
                headerDivider.setVisible()
            } else {
                badgeImage.setGone()
                headerDivider.setGone()
            }
        }
    }

    /**
     * Fades the group and slides the left view together. With leftEdgeX 200, alpha 0.25 gives
     * translationX -150, and alpha 1 gives 0.
     */
    fun setViewAlpha(alpha: Float) {
        binding.summaryGroup.setGroupAlpha(alpha)
        binding.emptyView.translationX = -leftEdgeX * (1f - alpha)
    }
}
