/*
 * Contract for receiving a Product after it has been updated.
 */
package app.productcard

import allo.ua.data.models.productCard.Product

interface ProductListener {
    fun onProductUpdated(product: Product)
}
