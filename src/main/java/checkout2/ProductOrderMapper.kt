/*
 * Builds a new Product from an order line, copying sku, id, thumbnail, price, name and gift flag.
 */
package checkout2

import allo.ua.data.models.order.ProductOrder
import allo.ua.data.models.productCard.Product

class ProductOrderMapper {

  fun toProduct(productOrder: ProductOrder?): Product? {
    // Null input returns null.
    return productOrder?.let {
      Product().apply {
        sku = it.sku
        productId = it.entityID
        thumbnailUrl = it.thumbnail
        price = it.price
        name = it.name
        setIsGift(it.isGift)
      }
    }
  }
}
