/*
 * Turns a product card model into a promo proxy by copying its fields one to one. It also maps
 * numeric label codes to the string, drawable and icon resources used to show a label. The mapper
 * holds no state, so one instance can serve any number of calls in any order. The two label
 * lookups recognise the same ten codes: 1, 2, 6, 8, 9, 11, 12, 14, 16 and 17. For any other code
 * they return 0 as the drawable, together with a fallback string.
 */
package app.promo2

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.proxy.ProductPromoProxy

class ProductPromoMapper {

    /**
     * Builds a fresh proxy and assigns each value from product inside apply. No value is
     * converted, checked or defaulted, so null or empty fields in product carry over as they are.
     * Adding a field to both models means adding a line here, or the proxy keeps that field's
     * default.
     */
    fun toPromoProxy(product: Product): ProductPromoProxy =
        ProductPromoProxy().apply {
            isAvailableInCity = product.isAvailableInCity
            sku = product.sku
            productId = product.productId
            id = product.id
            typeId = product.typeId
            name = product.name
            oldPrice = product.oldPrice
            price = product.price
            priceMax = product.priceMax
            thumbnailUrl = product.thumbnailUrl
            attributeSetId = product.attributeSetId
            rating = product.rating
            reviewCount = product.reviewCount
            youtubeLink = product.youtubeLink
            youtubeLinks = product.youtubeLinks
            // A few values go through setter calls instead of property syntax. Here the name the
            // proxy exposes differs from the product getter, as with getIsInStock and
            // setIsInStock.
            setIsInStock(product.getIsInStock())
            suite = product.suite
            categoryId = product.categoryId
            isFavourite = product.isFavourite
            urlToProduct = product.urlToProduct
            packageId = product.packageId
            subProductId = product.subProductId
            label = product.label
            setIsPriceForMobileAppOnly(product.getIsPriceForMobileAppOnly())
            oldPriceMain = product.oldPriceMain
            priceMain = product.priceMain
            availableFrom = product.availableFrom
            // The setter spells the name with a lower-case t (setCityTtAvailability), while the
            // product property is cityTTAvailability.
            setCityTtAvailability(product.cityTTAvailability)
            categoryDeepLink = product.categoryDeepLink
            brand = product.brand
            differentSellerId = product.differentSellerId
            loyaltyAccrueBonus = product.loyaltyAccrueBonus
            preorder = product.preorder
            userManual = product.userManual
            markdown = product.markdown
            markdownDescription = product.markdownDescription
            priceDifference = product.priceDifference
            creditRating = product.creditRating
            shortDescription = product.shortDescription
            loyaltyAmount = product.loyaltyAmount
            offersCount = product.offersCount
            isGift = product.isGift
            labels = product.labels
            gallery = product.gallery
            seller = product.seller
            feedbackBlock = product.feedbackBlock
            configurable = product.configurable
            setGiftBlock(product.giftBlock)
            shipping = product.shipping
            momentDiscount = product.momentDiscount
            deliveryPeriod = product.deliveryPeriod
            mediaGallery = product.mediaGallery
            setAttributes(product.attributes)
            promo = product.promo
            setDescriptionPageUrl(product.descriptionPageUrl)
            reviewThreeLink = product.reviewThreeLink
            creditInfo = product.creditInfo
            differenceSellers = product.differenceSellers
            detailEstimateBloc = product.detailEstimateBloc
            partnerId = product.partnerId
            connectLink = product.connectLink
            flexibleGiftCard = product.flexibleGiftCard
            isEmailForBuy = product.isEmailForBuy
            accessoriesCount = product.accessoriesCount
            packagesCount = product.packagesCount
            isHasAccessories = product.isHasAccessories
            isHasPackages = product.isHasPackages
            isHasServices = product.isHasServices
            isHasGifts = product.isHasGifts
            isCanBuyFromOtherCity = product.isCanBuyFromOtherCity
            isExtendedDescription = product.isExtendedDescription
            isInBasket = product.isInBasket
            isAwait = product.isAwait
            viewedDate = product.viewedDate
            loader = product.loader
            isPreorderWithoutPrice = product.isPreorderWithoutPrice
            quantity = product.quantity
            promotionId = product.promotionId
            promotionName = product.promotionName
            discount = product.discount
            needHideReviews = product.needHideReviews
            giftSelectedId = product.giftSelectedId
            calraTor = product.calraTor
        }

    /**
     * Tells the caller whether the third value from getIconSpec is a drawable to draw or a color
     * resource to tint with. Because the class is sealed, a when over these two cases needs no
     * else branch.
     */
    sealed class ProductIcon {
        data class Drawable(val drawableRes: Int) : ProductIcon()
        data class Color(val colorRes: Int) : ProductIcon()
    }

    // Maps a label type to (string resource, drawable resource, icon)
    fun getIconSpec(label: Int): Triple<Int, Int, ProductIcon> {
        // Each branch matches an exact value, so the order of the cases has no effect, and codes
        // such as 3, 4 or 5 fall through to else. For example, label 2 gives the label_2 string
        // and drawable with a Color icon of color_6. Only codes 1 and 8 give a Drawable icon. An
        // unknown code gets the else string, drawable id 0 (which Android treats as no resource)
        // and a color_4 icon.
        return when (label) {
            1 -> Triple(
                R.string.product_promo_mapper_label_1, R.drawable.product_promo_mapper_label_1,
                ProductIcon.Drawable(R.drawable.product_promo_mapper_drawable)
            )

            2 -> Triple(
                R.string.product_promo_mapper_label_2, R.drawable.product_promo_mapper_label_2,
                ProductIcon.Color(R.color.product_promo_mapper_color_6)
            )

            6 -> Triple(
                R.string.product_promo_mapper_label_6, R.drawable.product_promo_mapper_label_6,
                ProductIcon.Color(R.color.product_promo_mapper_color)
            )

            14 -> Triple(
                R.string.product_promo_mapper_label_14, R.drawable.product_promo_mapper_label_14,
                ProductIcon.Color(R.color.product_promo_mapper_color_7)
            )

            8 -> Triple(
                R.string.product_promo_mapper_label_8, R.drawable.product_promo_mapper_label_8,
                ProductIcon.Drawable(R.drawable.product_promo_mapper_drawable_2)
            )

            // Codes 9 and 16 share the same icon color, color_3, while each keeps its own string
            // and drawable.
            9 -> Triple(
                R.string.product_promo_mapper_label_9, R.drawable.product_promo_mapper_label_9,
                ProductIcon.Color(R.color.product_promo_mapper_color_3)
            )

            // Code 11 takes its icon color from a resource named for the reviews screen's cancel
            // button text, not from a promo mapper color.
            11 -> Triple(
                R.string.product_promo_mapper_label_11, R.drawable.product_promo_mapper_label_11,
                ProductIcon.Color(R.color.reviews_fragment_button_cancel_text_text_color)
            )

            12 -> Triple(
                R.string.product_promo_mapper_label_12, R.drawable.product_promo_mapper_label_12,
                ProductIcon.Color(R.color.product_promo_mapper_color_2)
            )

            16 -> Triple(
                R.string.product_promo_mapper_label_16, R.drawable.product_promo_mapper_label_16,
                ProductIcon.Color(R.color.product_promo_mapper_color_3)
            )

            // Code 17 uses the label_17_2 drawable here, while getLabelAndIcon returns label_17
            // for the same code. The two lookups can therefore show different images for this
            // label.
            17 -> {
                Triple(
                    R.string.product_promo_mapper_label_17, R.drawable.product_promo_mapper_label_17_2,
                    ProductIcon.Color(R.color.product_promo_mapper_color_5)
                )
            }

            else -> Triple(
                R.string.product_promo_mapper_else, 0,
                ProductIcon.Color(R.color.product_promo_mapper_color_4)
            )
        }
    }

    // Maps a label type to (string resource, drawable resource)
    fun getLabelAndIcon(label: Int): Pair<Int, Int> {
        // Covers the same codes as getIconSpec but without the icon. An unknown code falls back to
        // the else_2 string, which differs from the else string that getIconSpec uses. It also
        // returns drawable 0, so a caller that loads the image must handle 0.
        return when (label) {
            1 -> R.string.product_promo_mapper_label_1 to R.drawable.product_promo_mapper_label_1
            2 -> R.string.product_promo_mapper_label_2 to R.drawable.product_promo_mapper_label_2
            6 -> R.string.product_promo_mapper_label_6 to R.drawable.product_promo_mapper_label_6
            14 -> R.string.product_promo_mapper_label_14 to R.drawable.product_promo_mapper_label_14
            8 -> R.string.product_promo_mapper_label_8 to R.drawable.product_promo_mapper_label_8
            9 -> R.string.product_promo_mapper_label_9 to R.drawable.product_promo_mapper_label_9
            11 -> R.string.product_promo_mapper_label_11 to R.drawable.product_promo_mapper_label_11
            12 -> R.string.product_promo_mapper_label_12 to R.drawable.product_promo_mapper_label_12
            16 -> R.string.product_promo_mapper_label_16 to R.drawable.product_promo_mapper_label_16
            17 -> R.string.product_promo_mapper_label_17 to R.drawable.product_promo_mapper_label_17
            else -> R.string.product_promo_mapper_else_2 to 0
        }
    }
}
