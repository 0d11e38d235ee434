/*
 * Chooses which purchase state a product card shows by checking cart, wishlist and stock status,
 * then calling the view once. bind() recomputes inCart and inWishlist on each call and tests
 * conditions in a fixed order where the first match wins. An alternate product outranks stock
 * status, which in turn outranks cart membership and the later options.
 */
package productcard2

import allo.ua.data.models.productCard.Product
import allo.ua.utils.DateUtils
import allo.ua.utils.LogUtil
import app.cart.CartRepository
import app.database.DatabaseManager
import app.prefs.AppPrefs
import productview.ProductCardView
import java.text.ParseException

class ProductCardPresenter(
    private val view: ProductCardView?,
    private val product: Product?,
    private val alternateProduct: Product?
) : ProductCardBinder {

    /**
     * Wishlist lookups use the database instance taken when the presenter is built.
     */
    private val wishlistStore = DatabaseManager.peekInstance()
    private var inCart = false
    private var inWishlist = false

    override fun bind() {
        // Without a product, bind() writes a log line and leaves the view untouched.
        val product = this.product ?: run {
            LogUtil.logMessage("Setup card before call")
            return
        }

        inCart = CartRepository.containsProduct(
            product.productId
        )
        inWishlist = wishlistStore.isProductAwaitedByUser(AppPrefs.getInstance().userEmail, product.productId)

        when {
            alternateProduct != null -> {
                // Type 6 needs both the main product and the alternate product's suite (its id
                // plus packageId) to be in the cart; otherwise the type is 5.
                if (inCart && CartRepository.containsProductSuite(
                        alternateProduct.productId,
                        alternateProduct.packageId
                    )) {
                    view?.setViewType(6)
                } else {
                    view?.setViewType(5)
                }
            }

            // Stock status 0 or 4 is checked before cart membership, so such a product never gets
            // the in-cart type 3.
            product.getIsInStock() == 0 || product.getIsInStock() == 4 -> {
                if (inWishlist) {
                    view?.setViewType(4)
                } else {
                    view?.setViewType(0)
                }
            }

            inCart -> {
                view?.setViewType(3)
            }

            product.isEmailForBuy -> {
                view?.setViewType(11)
            }

            product.isCanBuyFromOtherCity && AppPrefs.getInstance().isBuyFromOtherCity -> {
                view!!.setViewType(10)
            }

            product.getIsInStock() == 3 -> {
                if (product.availableFrom.isNotEmpty()) {
                    // If availableFrom does not parse with this pattern, the raw string is shown
                    // instead.
                    var date = try {
                        DateUtils.reformatDate(product.availableFrom, "yyyy-MM-dd hh:mm:ss", "dd.MM")
                    } catch (e: ParseException) {
                        product.availableFrom
                    }

                    view?.showAvailability(1, date, false)
                } else if (product.preorder != null && !product.preorder!!.buttonName.isNullOrEmpty()) {
                    view?.showAvailability(1, product.preorder?.buttonName, true)
                } else {
                    view?.setViewType(1)
                }
            }

            product.getIsInStock() == 1 -> {
                view?.setViewType(2)
            }

            // Status 2 gets the same type 2 as status 1 only when isOnTT is set; any status not
            // listed leaves the view unchanged.
            product.getIsInStock() == 2 -> {
                if (product.isOnTT) {
                    view?.setViewType(2)
                } else {
                    view?.setViewType(9)
                }
            }

        }
    }

}
