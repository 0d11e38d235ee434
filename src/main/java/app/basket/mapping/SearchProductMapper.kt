/*
 * Maps a search result Product to the product-card Product, converting numeric ids and prices;
 * both classes have the same simple name, so each is fully qualified.
 */
package app.basket.mapping

class SearchProductMapper {
    fun toProduct(searchProduct: allo.ua.data.models.search.Product): allo.ua.data.models.productCard.Product {
        return allo.ua.data.models.productCard.Product().apply {
            name = searchProduct.name
            productId = searchProduct.entityID.toInt()
            sku = searchProduct.sku
            oldPrice = (searchProduct.oldPrice ?: 0L).toDouble()
            price = searchProduct.price.toDouble()
            // priceDifference is set only when there is an old price: an old price of 1200 and a
            // price of 999 give 201, while a null old price becomes 0 and leaves it unset.
            if(oldPrice > 0) {
                priceDifference = (oldPrice - price).toInt()
            }
            thumbnailUrl = searchProduct.image
            brand = searchProduct.brand.toInt()
            categoryId = searchProduct.categoryID.toInt()
        }
    }
}
