package allo.ua.ui.product_card

import allo.ua.data.api.ApiManager
import java.io.Serializable
import pd.B_2
import pd.x

internal class InBasketRequestMapper(
    private val fragment: ProductCardFragment
) : (Boolean) -> B_2<out Serializable> {
    override fun invoke(inBasket: Boolean): B_2<out Serializable> {
        // Only a product already in the basket triggers a delete request for its productId.
        return if (inBasket) {
            val product = fragment.getProductCard()
            ApiManager.getInstance()
                .deleteProductFromBasket2(null, product.productId, fragment.responseCallback)
        } else {
            // No request is made when the product is not in the basket.
            x.x("")
        }
    }
}
