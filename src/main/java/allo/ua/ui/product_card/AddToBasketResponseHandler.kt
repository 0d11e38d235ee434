/*
 * Handles an add-to-basket response. On success, it puts the fragment into its loading state and
 * rebinds the card's attributes with the package, accessory and service flags from the response.
 * It then asks for the city result and reports the basket addition. On failure, it only logs the
 * server error.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.basket_cart.AddProductBasketResponse
import allo.ua.data.models.basket_cart.CartResponse
import allo.ua.data.models.productCard.Product
import allo.ua.utils.LogUtil
import analytics2.AnalyticPage
import analytics2.ProductBlock

internal class AddToBasketResponseHandler(
    private val fragment: ProductCardFragment,
    private val product: Product
) : (AddProductBasketResponse) -> Unit {
    override fun invoke(addProductBasketResponse: AddProductBasketResponse) {
        if (addProductBasketResponse.isSuccess) {
            fragment.applyLoadingState(true)

            val productCard = fragment.getProductCard()

            // The last argument is always false in this call.
            fragment.bindAttributes(
                productCard,
                product,
                addProductBasketResponse.result.hasPackages,
                addProductBasketResponse.result.hasAccessories,
                addProductBasketResponse.result.hasServices,
                false
            )

            // The callback reads the product card again when it runs instead of reusing the value
            // above, so it reports the card as it is at that moment.
            fragment.handleCityResult { cartResponse: CartResponse ->
                fragment.onBasketAdded(
                    cartResponse.result,
                    fragment.getProductCard(),
                    "Add to cart",
                    ProductBlock.GREAT_VALUE_SET,
                    null,
                    null,
                    null,
                    AnalyticPage.COMPLETE_SET
                )
            }
        } else {
            LogUtil.logMessage("Basket from server error = " + addProductBasketResponse.error)
        }
    }
}
