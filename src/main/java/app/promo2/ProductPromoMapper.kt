package app.promo2

import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.proxy.ProductPromoProxy

/**
 * Copies a Product into a ProductPromoProxy one field at a time. A Product field not listed here
 * never reaches the proxy.
 */
class ProductPromoMapper {

    /**
     * Some names differ between the two types. cityTTAvailability, preorder, configurable and
     * isInBasket land in cityTtAvailability, isPreorder, isConfigurable and inBasket. Gift block,
     * attributes and description page URL go through setters rather than property assignment.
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
            setmAttributes(product.attributes)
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
     * Because the class is sealed, a when over ProductIcon can be exhaustive without an else.
     * Adding a subtype makes every such when handle it.
     */
    sealed class ProductIcon {
        data class Drawable(val drawableRes: Int) : ProductIcon()
        data class Color(val colorRes: Int) : ProductIcon()
    }

    // Maps a label type to (string resource, drawable resource, icon)
    fun getIconSpec(label: Int): Triple<Int, Int, ProductIcon> {
        // Only 1, 2, 6, 8, 9, 11, 12, 14, 16 and 17 are mapped. Any other code, such as 3, 5 or
        // 15, takes the fallback, whose drawable is 0. 0 is not a valid Android resource id, so a
        // caller should check for it before loading.
        return when (label) {
            1 -> Triple(
                2131952874, 2131231479,
                ProductIcon.Drawable(2131231365)
            )

            2 -> Triple(
                2131952883, 2131231559,
                ProductIcon.Color(2131100736)
            )

            6 -> Triple(
                2131952642, 2131231544,
                ProductIcon.Color(2131099716)
            )

            14 -> Triple(
                2131952888, 2131231546,
                ProductIcon.Color(2131100807)
            )

            8 -> Triple(
                2131951718, 2131231542,
                ProductIcon.Drawable(2131231366)
            )

            9 -> Triple(
                2131952869, 2131231541,
                ProductIcon.Color(2131099798)
            )

            11 -> Triple(
                2131952865, 2131231545,
                ProductIcon.Color(2131099729)
            )

            12 -> Triple(
                2131952259, 2131231547,
                ProductIcon.Color(2131099791)
            )

            16 -> Triple(
                2131952350, 2131231211,
                ProductIcon.Color(2131099798)
            )

            // Label 17 uses a different drawable here than in getLabelAndIcon. The string is the
            // same in both.
            17 -> {
                Triple(
                    2131952365, 2131231657,
                    ProductIcon.Color(2131099984)
                )
            }

            else -> Triple(
                2131952896, 0,
                ProductIcon.Color(2131099950)
            )
        }
    }

    // Maps a label type to (string resource, drawable resource)
    fun getLabelAndIcon(label: Int): Pair<Int, Int> {
        // This has the same label codes and string/drawable pairs as getIconSpec, except label
        // 17's drawable and the fallback string. Change both tables together when adding a label.
        return when (label) {
            1 -> 2131952874 to 2131231479
            2 -> 2131952883 to 2131231559
            6 -> 2131952642 to 2131231544
            14 -> 2131952888 to 2131231546
            8 -> 2131951718 to 2131231542
            9 -> 2131952869 to 2131231541
            11 -> 2131952865 to 2131231545
            12 -> 2131952259 to 2131231547
            16 -> 2131952350 to 2131231211
            17 -> 2131952365 to 2131231543
            else -> 2131952899 to 0
        }
    }
}
