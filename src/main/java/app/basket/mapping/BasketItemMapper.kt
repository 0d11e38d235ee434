/*
 * Converts between basket entries (ProductAkaItem) and product-card Product objects in both
 * directions; any field not set here keeps the target's default.
 */
package app.basket.mapping

import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.productCard.Product

class BasketItemMapper {

    fun toProduct(basketItem: ProductAkaItem): Product {
        return Product().apply {
            // A positive simpleProductId takes precedence, so simpleProductId 0 with id 57 gives
            // productId 57.
            productId = if (basketItem.simpleProductId > 0) {
                basketItem.simpleProductId.toInt()
            } else {
                basketItem.id
            }
            price = basketItem.price
            oldPrice = basketItem.oldPrice
            name = basketItem.name
            label = basketItem.label
            sku = basketItem.sku
            // Null or non-numeric category and brand strings become 0.
            categoryId = basketItem.category?.toIntOrNull() ?: 0
            brand = basketItem.brand?.toIntOrNull() ?: 0
            thumbnailUrl = basketItem.img
            isInBasket = true
            setIsInStock(basketItem.getIsInStock())
            // A null suite maps to package 0.
            packageId = basketItem.suite ?: 0
        }
    }

    fun toBasketItem(product: Product): ProductAkaItem {
        return ProductAkaItem().apply {
            id = product.productIdDependOnType
            category = product.categoryId.toString()
            itemId = -1
            img = product.thumbnailUrl
            name = product.name
            label = product.label
            qty = product.quantity.toInt()
            price = product.price
            oldPrice = product.oldPrice
            setInStock(product.isInStock())
            loyaltyAccrueBonus = product.loyaltyAccrueBonus
            labels = product.labels
            seller = product.seller
            // timeLeft stays null when the product has no promo.
            timeLeft = product.promo?.timeLeft
        }
    }
}
